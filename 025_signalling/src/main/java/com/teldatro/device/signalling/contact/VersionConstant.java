/*
 * Assigns integer ids to device types and groups them in lists of ids. An id may sit in several
 * lists: YS_IPC (62), for example, is in ipc, ys, yingshiDev and others. The lists are final
 * references to anonymous ArrayList subclasses filled in instance initialisers, so their contents
 * stay mutable and any change is seen process-wide. Besides the device ids, the class holds
 * access-type codes, a 0-based category numbering and one list of model name strings.
 */
package com.teldatro.device.signalling.contact;

import java.util.ArrayList;
import java.util.List;

// 从 DEV_VER 挑选函数请求的id 进而进行版本分流
public class VersionConstant {

    /**
     * 海康
     */
    public static final int HDIP_CAM = 1;
    /**
     * 海康 Box
     */
    public static final int NVR = 2;
    /**
     * pc2 cam
     */
    public static final int PC2_CAM = 3;
    /**
     * pc2 box
     */
    public static final int PC2_BOX = 4;
    /**
     * hs1 ipcam
     */
    public static final int HS1_IPCAM = 5;
    /**
     * hs1 box
     */
    public static final int HS1_BOX = 6;
    /**
     * pc4----arm
     */
    public static final int PC4 = 7;
    /**
     * smart_box
     */
    public static final int SMART_BOX = 8;
    /**
     * smart_cam
     */
    public static final int SMART_CAM = 9;
    /**
     * FR3 (11) and FR4 (31) make up the face list; FR3 also appears in allDeviceStatus and others.
     */
    public static final int FR3 = 11;
    /**
     * SC1 (12) and ANDROID (13) are grouped with CPD (28) in the cpd list, and SC1 is also in
     * others.
     */
    public static final int SC1 = 12;
    public static final int ANDROID = 13;
    /**
     * NVR_YUSHI goes in box and IPC_YUSHI in ipc; YUSHI_O3PS below goes in wgIpc and others
     * instead.
     */
    public static final int NVR_YUSHI = 20;
    public static final int IPC_YUSHI = 21;
    /**
     * 育世 NVR 接入的子球机
     */
    public static final int YUSHI_O3PS = 22;
    /**
     * mjp project of robot
     */
    public static final int PC5 = 27;
    /**
     * cpd project of robot
     */
    public static final int CPD = 28;
    /**
     * 斑马球
     */
    public static final int PC6 = 29;
    /**
     * fr4 arm fr4
     */
    public static final int FR4 = 31;
    public static final int IPC_LIVE = 41;
    /**
     * GB_NVR is in box and GB_IPC in ipc; GB_CHILD is in ipc too, while GB_MASTER (55) is in no
     * list of this class.
     */
    public static final int GB_NVR = 50;
    public static final int GB_IPC = 51;
    /**
     * PC8_A (52) is in allDeviceStatus, alg and others; PC_R1 (53) is in alg, others and
     * noPlatforms but not in allDeviceStatus.
     */
    public static final int PC8_A = 52;
    public static final int PC_R1 = 53;
    public static final int GB_MASTER = 55;
    /**
     * through 50 channel connection
     */
    public static final int GB_CHILD = 56;

    /**
     *  机器人 数字设备
     */
    public static final int JHDX=60;




    /**
     * A1 (61) differs from GC_A1 (150): A1 is in alg and others, GC_A1 in box, others and iotDev.
     */
    public static final int A1 = 61;


    /**
     * YS_IPC and YS_NVR make up both ys and yingshiDev, which hold the same two ids.
     */
    public static final int YS_IPC = 62;
    public static final int YS_NVR = 63;

    /**
     * 设备id 【不论具体的dev_type】
     */
    public static final int LC_CHENG = 64;

    /**
     * 设备id
     */
    public static final int QLY_IPC = 65;/**
     * 设备id
     */
    public static final int QLY_NVR = 66;


    /**
     * Access-type codes, not device ids: 1 and 2 equal HDIP_CAM and NVR, so an int alone does not
     * show which meaning it carries.
     */
    public static final int ACCESS_TYPE_VSIP = 1;
    public static final int ACCESS_TYPE_ONVIF = 2;
    /**
     * 海康设备
     */
    public static final int DS_2CD7A47FWD_LZS = 111;


    /**
     * AI盒子  16路
     */
    public static final int AIBOX_16 = 112;
    /**
     * PC6_D1 (114) is in alg, others and noPlatforms.
     */
    public static final int PC6_D1 = 114;


    /**
     * 模拟测试 边缘盒子
     */
    public static final int EdgeServer=120;

    /**
     * A1主机
     */
    public static final int GC_A1 = 150;



    //-----------------------------------分类 的通过dev_type 来进行区分的--------------------------------------
    public static final int IOT_CHILD=160;

    /**
     * OVO盒子
     */
    public static final int OvoBox = 180;

    /**
     * 云卫士
     */
    public static final int CLOUD_GUARD = 181;

    /**
     *  轮式盒子
     */
    public static final int ROBOT_R1 = 190;

    //-----------------------------------分类 的通过dev_type 来进行区分的--------------------------------------



    /**
     *  tyx_kk 设备
     */
    public static final int tyx_kk = 192;

    /**
     *  tyx_kk 子设备
     */
    public static final int tyx_kk_child = 193;

    /**
     * 安全云交换机设备
     */
    public static final int SWITCH = 195;


    /**
     * 海康
     */
    public static final int hik=200;
    /**
     * uluc
     */
    public static final int uluc=201;


    /**
     * sbc_yygp
     */
    public static final int sbc_yygp = 202;


    /**
     * pos
     */
    public static final int pos = 240;




    private static final int NVR_Display = 301;

    private static final int NVR_DOOR = 302;

    private static final int NVR_Microphone = 303;

    private static final int NVR_loudspeaker = 304;
    /**
     * A separate category numbering from 0 to 3; its values 1 to 3 coincide with HDIP_CAM, NVR and
     * PC2_CAM.
     */
    public static final int IPC_TYPE = 0;
    public static final int PC2_TYPE = 1;
    public static final int HS1_TYPE = 2;
    public static final int SMART_TYPE = 3;

    /**
     * 识别所有设备类型
     */
    public static final List<Integer> allDeviceStatus = new ArrayList<Integer>() {
        // Fixes the serialization id of this anonymous ArrayList subclass instead of leaving it to
        // be computed from the class; each list below repeats this line.
        private static final long serialVersionUID = 1L;

        {
            // The instance initialiser runs when the static field is initialised and adds the ids
            // in this order, 25 in all.
            add(HDIP_CAM);
            add(NVR);
            add(PC2_CAM);
            add(PC2_BOX);
            add(HS1_IPCAM);
            add(HS1_BOX);
            add(PC4);
            add(SMART_BOX);
            add(SMART_CAM);
            add(FR3);
            add(SC1);
            add(ANDROID);
            add(NVR_YUSHI);
            add(IPC_YUSHI);
            add(YUSHI_O3PS);
            add(PC5);
            add(CPD);
            add(PC6);
            add(FR4);
            add(IPC_LIVE);
            add(GB_NVR);
            add(GB_IPC);
            add(PC8_A);

            add(DS_2CD7A47FWD_LZS);
            add(AIBOX_16);

        }
    };
    /**
     * 解析box盒子，并放在设备列表中展示 countType=1
     */
    public static final List<Integer> box = new ArrayList<Integer>() {
        private static final long serialVersionUID = 1L;

        {
            // Elements are boxed Integer, so contains(2) finds NVR by value, but remove(2) would
            // remove the element at index 2.
            add(NVR);
            add(NVR_YUSHI);
            add(PC2_BOX);
            add(HS1_BOX);
            add(SMART_BOX);

            add(GB_NVR);
            add(YS_NVR);

            add(GC_A1);



            add(tyx_kk);


        }
    };


    /**
     * 解析IPC
     */
    public static final List<Integer> ipc = new ArrayList<Integer>() {
        private static final long serialVersionUID = 1L;

        {
            // ipc also takes SWITCH (195) and QLY_IPC; QLY_NVR is in no list, while YS_NVR is in
            // box.
            add(HDIP_CAM);
            add(IPC_YUSHI);
            add(PC2_CAM);
            add(HS1_IPCAM);
            add(SMART_CAM);
            add(GB_IPC);
            add(GB_CHILD);
            add(YS_IPC);
            add(QLY_IPC);
            add(SWITCH);

        }
    };

    /**
     * 解析FR3\FR4 (单目、双目相机)
     */
    public static final List<Integer> face = new ArrayList<Integer>() {
        private static final long serialVersionUID = 1L;

        {
            add(FR3);
            add(FR4);
        }
    };
    /**
     * 解析算法
     */
    public static final List<Integer> alg = new ArrayList<Integer>() {
        private static final long serialVersionUID = 1L;

        {
            // Every id here except PC_R1, A1 and PC6_D1 also appears in allDeviceStatus.
            add(PC4);
            add(PC5);
            add(PC6);
            add(PC8_A);
            add(PC_R1);
            add(A1);
            add(PC6_D1);

        }
    };


    /**
     * ys 设备
     */
    public static final List<Integer> ys = new ArrayList<Integer>() {
        private static final long serialVersionUID = 1L;

        {
            // Same contents as yingshiDev below; a change to one does not update the other.
            add(YS_IPC);
            add(YS_NVR);

        }
    };


    /**
     * cpd 设备
     */
    public static final List<Integer> cpd = new ArrayList<Integer>() {
        private static final long serialVersionUID = 1L;

        {
            add(CPD);
            add(SC1);
            add(ANDROID);

        }
    };


    /**
     * 被解析的其他设备
     */
    public static final List<Integer> others = new ArrayList<Integer>() {
        private static final long serialVersionUID = 1L;

        {
            // PC4
            add(PC4);
            //	MJP
            add(PC5);
            //	PC6
            add(PC6);
            //	PC6_D1
            add(PC6_D1);
            // FR3
            add(FR3);
            //FR4
            add(FR4);
            // SC1
            add(SC1);
            // PC8_A
            add(PC8_A);
            // IPC_LIVE
            add(IPC_LIVE);
            // YUSHI_O3PS
            add(YUSHI_O3PS);
            add(DS_2CD7A47FWD_LZS);
            add(AIBOX_16);

            add(PC_R1);

            add(A1);
            // YS_IPC is in others but YS_NVR is not.
            add(YS_IPC);
            add(GC_A1);
            add(tyx_kk);

            // From OvoBox down, each id added here is in no other list of this class.
            add(OvoBox);

            add(LC_CHENG);

            add(hik);

            add(uluc);

            add(sbc_yygp);

            // pos
            add(pos);

            add(EdgeServer);
        }
    };




    /**
     * 海康设备
     */
    public static final List<String> hikIpc = new ArrayList<String>() {
        private static final long serialVersionUID = 1L;

        {
            // Unlike every other list, this one holds model name strings, which contains compares
            // with String.equals, so case matters.
            add("O1P");
            add("O1P-W");
            add("O3P");
            add("O4");
            add("O4-A");
            add("ONVIF");
        }
    };

    /**
     * wg IPC
     */
    public static final List<Integer> wgIpc = new ArrayList<Integer>() {
        private static final long serialVersionUID = 1L;

        {
            add(YUSHI_O3PS);
        }
    };
    /**
     * 萤石云设备标识
     */
    public static final List<Integer> yingshiDev = new ArrayList<Integer>(2) {
        // The 2 is only an initial capacity; the list still grows if more ids are added.
        private static final long serialVersionUID = 1L;

        {
            add(YS_IPC);
            add(YS_NVR);
        }
    };
    /**
     * 无法兼容组网的设备型号
     */
    public static final List<Integer> noPlatforms = new ArrayList<Integer>() {
        private static final long serialVersionUID = 1L;

        {
            // Every id here is also in others.
            add(DS_2CD7A47FWD_LZS);
            add(AIBOX_16);

            add(PC_R1);
            add(PC6_D1);

        }
    };
    /**
     * 机器人设备
     */
    public static final List<Integer> robotDev = new ArrayList<Integer>() {
        private static final long serialVersionUID = 1L;

        {
            // ROBOT_R1 (190) is in robotDev and iotDev only.
            add(ROBOT_R1);

        }
    };
    /**
     * 物联网设备
     */
    public static final List<Integer> iotDev = new ArrayList<Integer>() {
        private static final long serialVersionUID = 1L;

        {
            // iotDev overlaps robotDev on ROBOT_R1 and box on GC_A1.
            add(ROBOT_R1);
            add(GC_A1);
        }
    };

}
