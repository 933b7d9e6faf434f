package com.teldatro.device.signalling.contact;

/**
 * Capability bit positions parsed from device status
 */
public class DeviceStatusConstant {

    // realPlay is support
    public static final int CAPACITY_POS_TSPLAY = 0;
    // snapshot is support
    public static final int CAPACITY_POS_SNAPSHOT = 1;
    //  ptz is support
    public static final int CAPACITY_POS_PTZ = 2;
    // system control command is support
    public static final int CAPACITY_POS_CTRL = 3;
    // adding onvif device is support
    public static final int CAPACITY_POS_ADD_ONVIF = 4;
    // upgrading ipc is support
    public static final int CAPACITY_POS_UPGRADE_IPC = 5;

    // fr3 detect yaw
    public static final int CAPACITY_FR3_DETECT_YAW = 5;
    // fr3 multi area detection
    public static final int CAPACITY_FR3_MULTI_AREA = 6;
    // pc4 snapshot
    public static final int CAPACITY_POS_PC4SNAPSHOT = 7;
    // fr3 snapshot
    public static final int CAPACITY_FR3_SNAPSHOT = 0;
    // fr3 rtmp push
    public static final int CAPACITY_FR3_RTMP_PUSH = 8;
    // fr3 filter score of snapshot
    public static final int CAPACITY_FR3_FILTER_SCORE = 9;


    // fr3 face group
    public static final int CAPACITY_FR3_FACE_GROUP = 16;

    // PC8-A clerk correction
    public static final int CAPACITY_PC8_CLERK_CORRECT = 24;
    // PC8-A outside passenger flow
    public static final int CAPACITY_PC8_OUTSIDEPF = 25;
    // tour keeping
    public static final int CAPACITY_TOUR_KEEPING = 10;
    // audio access
    public static final int CAPACITY_AUDIO_ACCESS = 11;
    // xvr access
    public static final int CAPACITY_XVR_ACCESS = 12;
    // rtsp access
    public static final int CAPACITY_RTSP_ACCESS = 13;

    // onvif osd
    public static final int CAPACITY_ONVIF_OSD = 15;

    //whether support to adjust videoSpeed of playBack
    public static final int CAPACITY_PLAY_RATE = 18;

    //whether support to activate onvif camera when connection is abnormal
    public static final int CAPACITY_ONVIF_WATCH = 20;

    /**
     * Bit 21 is distinct from CAPACITY_RTSP_ACCESS at 13 and CAPACITY_RTMP_STREAM at 19.
     */
    public static final int CAPACITY_RTSP_STREAM = 21;
    //video files in nvr can be downloaded
    public static final int CAPACITY_NVR_VIDEO = 22;
    //new fr3 snapshot
    public static final int CAPACITY_NEW_SNAPSHOT = 23;







    //--------------------------------------------
    public static final int ACCESS_TYPE_RTSP = 0;
    /**
     * Playback type, not an access type; it shares the value 0 with ACCESS_TYPE_RTSP.
     */
    public static final int RECORD_PLAY_TYPE_OLD = 0;

    /**
     * Access types are plain codes compared for equality, not bit positions. VersionConstant
     * repeats the values 1 and 2, so keep the two classes in step.
     */
    public static final int ACCESS_TYPE_VSIP = 1;
    public static final int ACCESS_TYPE_ONVIF = 2;
    public static final int ACCESS_TYPE_RTSP_UP = 3;
    public static final int ACCESS_TYPE_OVO = 4;

    // FR3 image status
    public static final int CAPACITY_FR3_SHARPNESS_OPTYPE = 3;   // FR3 wether support sharpness
    /**
     * These positions belong to the FR3 image status, a separate bit set, which is why they
     * overlap the general capability positions.
     */
    public static final int CAPACITY_FR3_OSD_PARAM = 4;   // FR3 osd parameter

    public static final int CAPACITY_FR3_SCALE = 10;

    public static final int REAL_PLAY_TYPE_UDP = 0;
    public static final int REAL_PLAY_TYPE_TCP = 1;

    public static final int CAPACITY_FR3_WDR = 1;


    public static final int CAPACITY_FR3_PTZ_ZOOM = 13;

    public static final int CAPACITY_FR3_LUMIN_CPS = 2;


    //--------------------------------------------

    public static final int CAPACITY_STREAM_DOWNLOAD = 11;

    public static final int CAPACITY_RTMP_STREAM = 19;

    /**
     * These are the transport names as strings. REAL_PLAY_TYPE_STR holds the srt name that goes
     * with REAL_PLAY_TYPE_REAL_SRT.
     */
    public static final String REAL_PLAY_TYPE_REAL_UDP_STR = "udp";

    public static final String   REAL_PLAY_TYPE_TCP_STR= "tcp";

    public static final String   REAL_PLAY_TYPE_STR= "srt";


    //-------------------------------------------

    public static final int REAL_PLAY_TYPE_REAL_UDP = REAL_PLAY_TYPE_TCP + 1;
    /**
     * Derived from TCP so the codes stay contiguous: TCP 1, REAL_UDP 2, REAL_SRT 3. Changing
     * REAL_PLAY_TYPE_TCP shifts both.
     */
    public static final int REAL_PLAY_TYPE_REAL_SRT = REAL_PLAY_TYPE_TCP + 2;



    //------------------------------------------

    // in nvr record task supporting all channel
    public static final int NVR_ALL_CHANNEL_REC = 24;
    // nvr storage info
    public static final int NVR_ALL_STORAGE_INFO = 25;

    /**
     * Positions 32 and 33 do not fit in an int. In Java, 1 << 32 on an int evaluates to 1, so
     * these bits have to be read from a long or a wider field.
     */
    public static final int NVR_SUPPORT_TASK = 32 ;

    public static final int NVR_SUPPORT_C_PWD = 33 ;

    // camera support detect human
    public static final int FR3_HUMAN_ALARM = 20;

    public static final int NVR_PTZ_ZOOM = 28;
    // support multi-play
    public static final int supportMultiPlay = 27;
    /**
     * Positions here are not unique: 0, 5, 11, 20, 22, 23, 24 and 25 each belong to two names, so
     * a position alone cannot be mapped back to one capability.
     */
    public static final int PC8_DATA_SHARE = 22;


    //wifi配置/wifi connection
    public static final int CAPACITY_WIFI_CONFIG = 30;
    // motion detection parameter
    public static final int CAPACITY_MO_DETECT_PARAM = 23;


    public static final int CAPACITY_AlgoList = 26;

    /**
     * Position 86 does not fit in a long either. 1L << 86 wraps to 1L << 22, so it needs a field
     * at least 87 bits wide.
     */
    public static final int CAPACITY_WATCH_POSITION = 86;

}
