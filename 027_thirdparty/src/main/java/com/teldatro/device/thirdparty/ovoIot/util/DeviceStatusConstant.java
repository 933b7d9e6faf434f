/*
 * Integer and string codes for device capacities, access methods and live-play transports, grouped
 * only by name prefix such as CAPACITY_POS, CAPACITY_FR3 or NVR. Numbers repeat across these
 * groups, so a value like 5 or 24 has no single meaning on its own.
 */
package com.teldatro.device.thirdparty.ovoIot.util;

public class DeviceStatusConstant {
    /**
     * 0 is also CAPACITY_FR3_SNAPSHOT, and 5 is both CAPACITY_POS_UPGRADE_IPC and
     * CAPACITY_FR3_DETECT_YAW, so a number cannot be mapped back to just one name.
     */
    public static final int CAPACITY_POS_TSPLAY = 0; //云屏播放

    public static final int CAPACITY_POS_SNAPSHOT = 1; //抓拍

    public static final int CAPACITY_POS_PTZ = 2; //云台控制

    public static final int CAPACITY_POS_CTRL = 3; //控制

    public static final int CAPACITY_POS_ADD_ONVIF = 4; //添加onvif

    public static final int CAPACITY_POS_UPGRADE_IPC = 5; //升级ipc

    public static final int CAPACITY_FR3_DETECT_YAW = 5; //检测yaw

    public static final int CAPACITY_FR3_MULTI_AREA = 6; //多区域

    public static final int CAPACITY_POS_PC4SNAPSHOT = 7; //pc4抓拍

    public static final int CAPACITY_FR3_SNAPSHOT = 0; //fr3抓拍

    public static final int CAPACITY_FR3_RTMP_PUSH = 8; //rtmp推流,暂定

    public static final int CAPACITY_FR3_FILTER_SCORE = 9; //过滤分数线

    public static final int CAPACITY_FR3_FACE_GROUP = 16; //多组人脸库

    public static final int CAPACITY_PC8_CLERK_CORRECT = 24; //PC8服务员剔除

    public static final int CAPACITY_PC8_OUTSIDEPF = 25; //pc8配合外部平台


    public static final int CAPACITY_TOUR_KEEPING = 10; //巡店保持连接

    public static final int CAPACITY_AUDIO_ACCESS = 11; //型号为音频超越

    public static final int CAPACITY_XVR_ACCESS = 12; //型号为VXR超越

    public static final int CAPACITY_RTSP_ACCESS = 13; //接入型号为rtsp的

    public static final int CAPACITY_ONVIF_OSD = 15; //onvif设置osd

    public static final int CAPACITY_PLAY_RATE = 18; //pc1远程回放倍速

    public static final int CAPACITY_ONVIF_WATCH = 20; //激活onvif

    public static final int CAPACITY_RTSP_STREAM = 21; //rtsp百变流

    public static final int CAPACITY_NVR_VIDEO = 22; //NVR录像源数据分享

    public static final int CAPACITY_NEW_SNAPSHOT = 23; //新版本抓拍

    /**
     * Access types run 0 to 3 (RTSP, VSIP, ONVIF, RTSP_UP); VersionConstant declares VSIP as 1 and
     * ONVIF as 2 with the same values.
     */
    public static final int ACCESS_TYPE_RTSP = 0; //rtsp接入

    /**
     * Shares 0 with ACCESS_TYPE_RTSP and REAL_PLAY_TYPE_UDP; each belongs to a separate code set.
     */
    public static final int RECORD_PLAY_TYPE_OLD = 0;

    public static final int ACCESS_TYPE_VSIP = 1;

    public static final int ACCESS_TYPE_ONVIF = 2; // onvif接入

    public static final int ACCESS_TYPE_RTSP_UP = 3; //主动上报ipc， onvif明确能力

    public static final int CAPACITY_FR3_SHARPNESS_OPTYPE = 3;

    public static final int CAPACITY_FR3_OSD_PARAM = 4;

    public static final int CAPACITY_FR3_SCALE = 10;

    /**
     * Transport codes are UDP 0 and TCP 1 here, with REAL_UDP 2 and REAL_SRT 3 declared further
     * down.
     */
    public static final int REAL_PLAY_TYPE_UDP = 0;

    public static final int REAL_PLAY_TYPE_TCP = 1;

    public static final int CAPACITY_FR3_WDR = 1;

    public static final int CAPACITY_FR3_PTZ_ZOOM = 13; //云台变焦

    public static final int CAPACITY_FR3_LUMIN_CPS = 2; //补光灯压缩

    public static final int CAPACITY_STREAM_DOWNLOAD = 11;

    public static final int CAPACITY_RTMP_STREAM = 19;

    /**
     * These strings stand alone: nothing in this class maps them to the int transport codes 0 to
     * 3.
     */
    public static final String REAL_PLAY_TYPE_REAL_UDP_STR = "udp";

    public static final String REAL_PLAY_TYPE_TCP_STR = "tcp";
    public static final String REAL_PLAY_TYPE_STR = "srt";

    public static final int REAL_PLAY_TYPE_REAL_UDP = 2; //区分vsip的udp,e.g.xm的udp,hk的srt

    public static final int REAL_PLAY_TYPE_REAL_SRT = 3; //srt推流

    /**
     * 24 and 25 are also CAPACITY_PC8_CLERK_CORRECT and CAPACITY_PC8_OUTSIDEPF.
     */
    public static final int NVR_ALL_CHANNEL_REC = 24; //nvr多通道录像

    public static final int NVR_ALL_STORAGE_INFO = 25; //nvr全部存储信息

    public static final int NVR_SUPPORT_TASK = 32; //support_task

    public static final int NVR_SUPPORT_C_PWD = 33; //change pwd

    /**
     * 20 is also CAPACITY_ONVIF_WATCH, just as 22 below is also CAPACITY_NVR_VIDEO and 23 is also
     * CAPACITY_NEW_SNAPSHOT.
     */
    public static final int FR3_HUMAN_ALARM = 20; //fr3人形报警

    public static final int NVR_PTZ_ZOOM = 28; //nvr支持ptz ZOOM 闪

    public static final int supportMultiPlay = 27; //28182多路实时

    public static final int PC8_DATA_SHARE = 22; //pc8数据分享

    public static final int CAPACITY_WIFI_CONFIG = 30; //wifi配置能力

    public static final int CAPACITY_MO_DETECT_PARAM = 23; //移动侦测参数可调节能力

    public static final int CAPACITY_AlgoList = 26; //算法列表
}
