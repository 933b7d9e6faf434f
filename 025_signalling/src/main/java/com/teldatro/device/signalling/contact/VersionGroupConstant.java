/*
 * Holds three fixed groups of integer device model numbers as public static lists, so calling code
 * can test a model against a group with contains.
 */
package com.teldatro.device.signalling.contact;

import java.util.ArrayList;
import java.util.List;

/**
 * 版本常量
 *
 */
public class VersionGroupConstant {


    /**
     * 拉域型设备型号
     */
    public final static List<Integer> noPlatformsDev = new ArrayList<Integer>(){
        // Double-brace initialization makes each list an anonymous ArrayList subclass, which
        // declares its own serialVersionUID because ArrayList is Serializable; the instance block
        // below adds the entries once, when the class initializes.
        private static final long serialVersionUID = 1L;

        {
            add(111);
            add(112);
            add(53);
            add(114);
        }
    };
    /**
     * 萤石型号
     */
    public final static List<Integer> yingShiDev = new ArrayList<Integer>(2){
        // An initial capacity of 2 matches the two entries, so filling the list causes no resize.
        private static final long serialVersionUID = 1L;

        {
            add(62);
            add(63);
        }
    };
    /**
     * 网关相机型号
     */
    public final static List<Integer> wgIpc = new ArrayList<Integer>() {
        private static final long serialVersionUID = 1L;

        {
            add(22);
        }
    };


}
