/*
 * Defines integer device-type codes and groups them into lists that classify devices as boxes,
 * cameras, face, algorithm, IoT and other kinds, plus one list of model name strings. Codes are
 * neither contiguous nor declared in order (A1 is 61 after QLY_NVR 66). The lists overlap, so one
 * code can sit in several groups; GC_A1 is in box, others, iotDev and iot. Each list is a public
 * static ArrayList filled by double-brace initialisation.
 */
package com.teldatro.device.thirdparty.ovoIot.util;

import java.util.ArrayList;
import java.util.List;

public class VersionConstant {
    public static final int HDIP_CAM = 1;
    public static final int NVR = 2;
    public static final int PC2_CAM = 3;
    public static final int PC2_BOX = 4;
    public static final int HS1_IPCAM = 5; //这个是D11的摄像机，iot 以及dcs逻辑以1代表的HDIP为主。
    public static final int HS1_BOX = 6;
    public static final int PC4 = 7;
    public static final int SMART_BOX = 8;
    public static final int SMART_CAM = 9;
    public static final int FR3 = 11;
    public static final int SC1 = 12;
    public static final int ANDROID = 13;
    public static final int NVR_YUSHI = 20; //此处的nvr 是 大dvr
    public static final int IPC_YUSHI = 21;
    public static final int YUSHI_O3PS = 22;
    public static final int PC5 = 27;
    public static final int CPD = 28;
    public static final int PC6 = 29;
    public static final int FR4 = 31;
    public static final int IPC_LIVE = 41;
    public static final int GB_NVR = 50; //国标nvr
    public static final int GB_IPC = 51;
    public static final int PC8_A = 52;
    public static final int PC_R1 = 53;
    public static final int GB_MASTER = 55; //国标盒子自身
    public static final int GB_CHILD = 56;// 国标盒子设备
    public static final int JHDX = 60; //金华滚动播报设备
    public static final int YS_IPC = 62;
    public static final int YS_NVR = 63;
    public static final int LC_CHENG = 64; //服务器版本
    public static final int QLY_IPC = 65;
    public static final int QLY_NVR = 66;
    public static final int A1 = 61; //A1 动捕
    /**
     * Same values as DeviceStatusConstant.ACCESS_TYPE_VSIP and ACCESS_TYPE_ONVIF; these are
     * access-method codes, so 1 and 2 collide numerically with HDIP_CAM and NVR.
     */
    public static final int ACCESS_TYPE_VSIP = 1;
    public static final int ACCESS_TYPE_ONVIF = 2;
    public static final int DS_2CD7A47FWD_LZS = 111;
    public static final int AIBOX_16 = 112;
    public static final int PC6_D1 = 114;
    public static final int EdgeServer = 120;
    /**
     * hik and uluc appear in none of the lists below.
     */
    public static final int hik = 200; //IPC NVR 设备
    public static final int uluc = 201; //IPC NVR 设备
    public static final int GC_A1 = 150;
    public static final int IOT_CHILD = 160;
    public static final int OvoBox = 180;
    public static final int CLOUD_GUARD = 181;
    public static final int ROBOT_R1 = 190;
    public static final int SWITCH = 195;
    public static final int tyx_kk = 192;
    public static final int tyx_kk_child = 193;
    public static final int CloudPos = 240;
    //0代表IPC，1代表PC2，2代表HS1，3代表smartBox
    public static final int IPC_TYPE = 0;
    public static final int PC2_TYPE = 1;
    public static final int HS1_TYPE = 2;
    public static final int SMART_TYPE = 3;

    /**
     * final fixes only the reference: any caller can add or remove entries, and every reader sees
     * the change. The list holds 25 codes; types such as PC_R1, YS_IPC, GB_CHILD or the IoT codes
     * are absent, so contains() is false for them.
     */
    public static final List<Integer> allDeviceStatus = new ArrayList<Integer>() {
        // Each list is an anonymous subclass of the Serializable ArrayList, hence the explicit
        // serialVersionUID.
        private static final long serialVersionUID = 1L;

        {
            add(VersionConstant.HDIP_CAM);
            add(VersionConstant.NVR);
            add(VersionConstant.PC2_CAM);
            add(VersionConstant.PC2_BOX);
            add(VersionConstant.HS1_IPCAM); //这个是D11的摄像机，iot 以及dcs逻辑以1代表的HDIP为主。
            add(VersionConstant.HS1_BOX);
            add(VersionConstant.PC4);
            add(VersionConstant.SMART_BOX);
            add(VersionConstant.SMART_CAM);
            add(VersionConstant.FR3);
            add(VersionConstant.SC1);
            add(VersionConstant.ANDROID);
            add(VersionConstant.NVR_YUSHI); //此处的nvr 是 大dvr
            add(VersionConstant.IPC_YUSHI);
            add(VersionConstant.YUSHI_O3PS);
            add(PC5);
            add(CPD);
            add(PC6);
            add(FR4);
            add(IPC_LIVE);
            add(GB_NVR); //国标nvr
            add(GB_IPC);
            add(PC8_A);
            add(DS_2CD7A47FWD_LZS);
            add(AIBOX_16);
        }
    };

    /**
     * GC_A1 and tyx_kk here are also members of the iot list.
     */
    public static final List<Integer> box = new ArrayList<Integer>() {
        private static final long serialVersionUID = 1L;

        {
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
     * Unlike allDeviceStatus, this list includes GB_CHILD, YS_IPC and QLY_IPC, but it leaves out
     * IPC_LIVE.
     */
    public static final List<Integer> ipc = new ArrayList<Integer>() {
        private static final long serialVersionUID = 1L;

        {
            add(VersionConstant.HDIP_CAM);
            add(VersionConstant.IPC_YUSHI);
            add(VersionConstant.PC2_CAM);
            add(VersionConstant.HS1_IPCAM);
            add(VersionConstant.SMART_CAM);
            add(GB_IPC);
            add(GB_CHILD);
            add(YS_IPC);
            add(QLY_IPC);
        }
    };
    public static final List<Integer> face = new ArrayList<Integer>() {
        private static final long serialVersionUID = 1L;

        {
            add(VersionConstant.FR3);
            add(FR4);
        }
    };
    /**
     * All seven entries are also in others.
     */
    public static final List<Integer> alg = new ArrayList<Integer>() {
        private static final long serialVersionUID = 1L;

        {
            add(VersionConstant.PC4);
            add(VersionConstant.PC5);
            add(VersionConstant.PC6);
            add(VersionConstant.PC8_A);
            add(VersionConstant.PC_R1);
            add(A1);
            add(PC6_D1);
        }
    };
    /**
     * Holds the same two codes as yingshiDev.
     */
    public static final List<Integer> ys = new ArrayList<Integer>() {
        private static final long serialVersionUID = 1L;

        {
            add(YS_IPC);
            add(YS_NVR);
        }
    };
    /**
     * SC1 and ANDROID sit here beside CPD; SC1 is also in others and allDeviceStatus.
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
     * Eighteen codes; every entry of face, alg and noPlatforms is also here.
     */
    public static final List<Integer> others = new ArrayList<Integer>() {
        private static final long serialVersionUID = 1L;

        {
            add(VersionConstant.PC4);
            add(VersionConstant.PC5);
            add(VersionConstant.PC6);
            add(VersionConstant.PC6_D1);
            add(VersionConstant.FR3);
            add(VersionConstant.FR4);
            add(VersionConstant.SC1);
            add(VersionConstant.PC8_A);
            add(VersionConstant.IPC_LIVE);
            add(VersionConstant.YUSHI_O3PS);
            add(VersionConstant.DS_2CD7A47FWD_LZS);
            add(VersionConstant.AIBOX_16);
            add(VersionConstant.PC_R1);
            add(VersionConstant.A1);
            add(VersionConstant.YS_IPC);
            add(VersionConstant.GC_A1);
            add(VersionConstant.OvoBox);
            add(VersionConstant.LC_CHENG);
        }
    };

    /**
     * Unlike the other lists, this one holds model name strings; List.contains uses equals, so
     * matching is exact and case-sensitive, and "o1p" or "O1P " does not match.
     */
    public static final List<String> hikIpc = new ArrayList<String>() {
        private static final long serialVersionUID = 1L;

        {
            add("O1P");
            add("O1P-W");
            add("O3P");
            add("O4");
            add("O4-A");
            add("ONVIF");
        }
    };
    /**
     * Its single entry, YUSHI_O3PS, is also in allDeviceStatus and others.
     */
    public static final List<Integer> wgIpc = new ArrayList<Integer>() {
        private static final long serialVersionUID = 1L;

        {
            add(VersionConstant.YUSHI_O3PS);
        }
    };

    /**
     * Initial capacity 2 matches its two entries.
     */
    public static final List<Integer> yingshiDev = new ArrayList<Integer>(2) {
        private static final long serialVersionUID = 1L;

        {
            add(VersionConstant.YS_IPC);
            add(VersionConstant.YS_NVR);
        }
    };

    //不接入平台的设备
    public static final List<Integer> noPlatforms = new ArrayList<Integer>() {
        private static final long serialVersionUID = 1L;

        {
            add(DS_2CD7A47FWD_LZS);
            add(AIBOX_16);
            add(PC_R1);
            add(PC6_D1);
        }
    };


    public static final List<Integer> robotDev = new ArrayList<Integer>() {
        private static final long serialVersionUID = 1L;

        {
            add(ROBOT_R1);
        }
    };

    /**
     * ROBOT_R1 is in robotDev and iotDev but not in iot, and GC_A1 is the only code shared by
     * iotDev and iot.
     */
    public static final List<Integer> iotDev = new ArrayList<Integer>() {
        private static final long serialVersionUID = 1L;

        {
            add(ROBOT_R1);
            add(GC_A1);
        }
    };
    /**
     * IOT_CHILD and tyx_kk_child appear in no other list.
     */
    public static final List<Integer> iot = new ArrayList<Integer>() {
        private static final long serialVersionUID = 1L;

        {
            add(IOT_CHILD);
            add(GC_A1);
            add(tyx_kk);
            add(tyx_kk_child);
        }
    };
}
