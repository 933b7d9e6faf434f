/*
 * Collects request path strings for remote commands. Most are templates of the form pu/{0}/name,
 * where {0} still has to be substituted. The devmanage/nvr/ paths and modifyDeviceInfo carry no
 * placeholder and are complete as written. The first block of fields is final, while every field
 * from ptzMoveByNvr on is plain static and can be reassigned at run time.
 */
package com.teldatro.device.signalling.contact;

/**
 * remote signalling interface
 * @see com.teldatro.device.signalling.contact.VersionConstant
 */
public class RequestNameContact {




    // nvr related signalling
    public static final String audioTalkReq = "pu/{0}/audioTalkReq";

    public static final String getAllChnMonthRecReq ="pu/{0}/getAllChnMonthRecReq";

    /**
     * Like every final field in this first block, its literal value is a compile-time constant
     * that is inlined into classes referring to it, so changing it needs those classes recompiled.
     */
    public static final String getChnTimeCellRecReq = "pu/{0}/getChnTimeCellRecReq";

    // storage info of nvr
    public static final String getNvrStorageInfoReq = "pu/{0}/getNvrStorageInfoReq";



    //use nvr to storage config of fr3 and nvr


    public static final String setLocalStorageType =  "pu/{0}/setLocalStorageType";

    /**
     * Read half of setLocalStorageType; both are final.
     */
    public static final String getLocalStorageType =  "pu/{0}/getLocalStorageType";


    public static final String ptzKeepCtrlByNvr = "pu/{0}/ptzKeepCtrlByNvr";

    // backup image directly from nvr tfcard
    public static final String taskSnapshotByNvr = "pu/{0}/taskSnapshotByNvr";

    //--------------------------------------------------------------
    public static String ptzMoveByNvr = "pu/{0}/ptzMoveByNvr";


    /**
     * Not final: assigning a new value here changes the path for every later reader in the
     * process.
     */
    public static String setOnvifParkReq = "pu/{0}/setOnvifParkReq";


    public static String ptzPatrolCtrlByNvr = "pu/{0}/ptzPatrolCtrlByNvr";

    // get audio encode parameter
    public static String getAudioEncParams = "pu/{0}/getAudioEncParams";
    // set audio encode parameter
    public static String setAudioEncParams = "pu/{0}/setAudioEncParams";

    // get Video encode parameter
    public static String getVideoEncParams = "pu/{0}/getVideoEncParams";
    // set Video encode parameter
    public static String setVideoEncParams = "pu/{0}/setVideoEncParams";

    //-------------------time zone ---------

    public static String getNvrTimeZone = "pu/{0}/getNvrTimeZone";
    // set nvr time zone
    public static String setNvrTimeZone = "pu/{0}/setNvrTimeZone";

    // confirm storage status of device
    public static String getStorageInfo = "pu/{0}/getStorageInfo";

    // formatting data of device
    public static String formatStorage = "pu/{0}/formatStorage";

    // set flip image
    public static String setFlipDirection = "pu/{0}/setFlipDirection";

    // get flip image
    public static String getFlipDirection = "pu/{0}/getFlipDirection";

    // ptz automatic zoom mode
    public static String ptzQwtPlotZoomerByNvr = "pu/{0}/ptzQwtPlotZoomerByNvr";


    // get month records
     public static String NVR_GetRecMonthList = "devmanage/nvr/getRecMonthList";

    // get day records
    public static String NVR_GetRecDailyList = "devmanage/nvr/getRecDailyList";



    // delete device
     public static String delDev = "devmanage/nvr/delDev";
    //---------------------------------------------------------------------
    public static String setTimerSnapTaskReq = "pu/{0}/setTimerSnapTaskReq";

    /**
     * wifi 配置获取和设置
     */
    public static String getWifiConfig = "pu/{0}/getWifiConfig";
    /**
     * As in most pairs in this class, the set path differs from the get path only by the leading
     * verb.
     */
    public static String setWifiConfig = "pu/{0}/setWifiConfig";

    //---------------------------------移动布防 -----------------------
    /**
     * mo detection
     */
    public static String getMODetectParam = "pu/{0}/getMODetectParam";
    /**
     * Paired with getMODetectParam above; only the verb differs.
     */
    public static String setMODetectParam = "pu/{0}/setMODetectParam";

    /**
     * Has no pu/{0}/ prefix and no placeholder, so there is nothing to substitute and the string
     * is complete as written.
     */
    public static String modifyDeviceInfo = "modifyDeviceInfo";


    /**
     * keys for schedule running
     */
    public static String setKeepSchedule = "pu/{0}/setKeepSchedule";
    public static String getKeepSchedule = "pu/{0}/getKeepSchedule";
    //--------------------------------------------------
    // 日志
    public static String queryLogs = "pu/{0}/queryLogs";
    // 设备时间
    public static String setDevTimeCfg = "pu/{0}/setDevTimeCfg";
    /**
     * Read half of setDevTimeCfg; getAlarmSwitchStatus below has no set counterpart in this class.
     */
    public static String getDevTimeCfg = "pu/{0}/getDevTimeCfg";
    // 告警开关状态
    public static String getAlarmSwitchStatus = "pu/{0}/getAlarmSwitchStatus";

    //--------------------------------------------------

    /**
     * 定时重启
     */
    public static String getRebootSchedule = "pu/{0}/getRebootSchedule";
    /**
     * Distinct from getTimerReboot and setTimerReboot further down; the two pairs resolve to
     * different paths.
     */
    public static String setRebootSchedule = "pu/{0}/setRebootSchedule";
    /**
     *   设备的巡航组配置 tour
     */
    public static String ptzTourCtrl = "pu/{0}/ptzTourCtrl";

    /**
     * 获取下级设备信息
     */
    public static String getUnderNvrIpcInfoReq = "pu/{0}/getUnderNvrIpcInfoReq";


    /**
     * An ungrouped block of get/set path templates, all in pu/{0}/name form and all reassignable.
     */
    public static String getTimerReboot = "pu/{0}/getTimerReboot";
    public static String setTimerReboot = "pu/{0}/setTimerReboot";
    public static String getDiskAlarmCfg = "pu/{0}/getDiskAlarmCfg";
    public static String setDiskAlarmCfg = "pu/{0}/setDiskAlarmCfg";
    /**
     * The field name says SD but the path segment is setTfAlarmCfg, so a search for the path text
     * will not find this field by its name.
     */
    public static String setSDAlarmCfg = "pu/{0}/setTfAlarmCfg";
    public static String getKdPlatSwitch = "pu/{0}/getKdPlatSwitch";
    public static String setKdPlatSwitch = "pu/{0}/setKdPlatSwitch";
    public static String getAreaOSDStatus = "pu/{0}/getAreaOSDStatus";
    public static String setAreaOSDStatus = "pu/{0}/setAreaOSDStatus";
    public static String setPflowReidCfg = "pu/{0}/setPflowReidCfg";
    /**
     * setPflowReidCfg is declared before its getter, unlike most pairs in this block.
     */
    public static String getPflowReidCfg = "pu/{0}/getPflowReidCfg";
    public static String getPflowPeriodCompareLevel = "pu/{0}/getPflowPeriodCompareLevel";
    public static String setPflowPeriodCompareLevel = "pu/{0}/setPflowPeriodCompareLevel";

    // 巡航位置
    public static String getLocation = "pu/{0}/getLocation";
    /**
     * No setLocation exists here; gotoLocation is the other half of this group.
     */
    public static String gotoLocation = "pu/{0}/gotoLocation";
    // 巡航路线
    public static String getPatrolLine = "pu/{0}/getPatrolLine";
    public static String startPatrolLine = "pu/{0}/startPatrolLine";
    /**
     * Unlike the two entries above it, stopPatrol has no Line suffix in its name or path.
     */
    public static String stopPatrol = "pu/{0}/stopPatrol";

    //防频闪
    public static String getAntiScrnFlickerMode = "pu/{0}/getAntiScrnFlickerMode";
    /**
     * Get and set for the same suffix; only the leading verb differs.
     */
    public static String setAntiScrnFlickerMode = "pu/{0}/setAntiScrnFlickerMode";

    //断网重启
    public static String getNetLossRebootCfg = "pu/{0}/getNetLossRebootCfg";
    public static String setNetLossRebootCfg = "pu/{0}/setNetLossRebootCfg";

}
