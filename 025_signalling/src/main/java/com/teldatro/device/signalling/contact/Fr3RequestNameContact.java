/*
 * Defines request path templates of the form pu/{0}/ followed by a command name, where {0} still
 * has to be substituted. Most of them come in get/set pairs. Only the first two fields are final;
 * the rest are plain static fields that any code can reassign at run time.
 */
package com.teldatro.device.signalling.contact;

public class Fr3RequestNameContact {

    //------------------------------PID_FR3 快照 Config--------------------------------------

    public static final String getFacesnapParam = "pu/{0}/getFacesnapParam"; // 获取快照参数

    public static final String setFacesnapParam = "pu/{0}/setFacesnapParam"; // 设置快照参数



    // ## FR3 的ImageControl ##

    public static String fr3GetImgParam = "pu/{0}/fr3GetImgParam"; // 获取图像参数（亮度，对比度，饱和度等）

    /**
     * Like the field above it and every field after it, this one is not final, so assigning to it
     * changes the path for every later reader in the process.
     */
    public static String fr3SetImgParam = "pu/{0}/fr3SetImgParam"; // 设置图像参数（亮度，对比度，饱和度等）

    public static String fr3GetOSDParam = "pu/{0}/fr3GetOSDParam"; // 获取osd参数

    public static String fr3SetOSDParam = "pu/{0}/fr3SetOSDParam"; // 设置osd参数

    public static String fr3GetCenterFlip = "pu/{0}/fr3GetCenterFlip"; // 获取中心翻转

    public static String fr3SetCenterFlip = "pu/{0}/fr3SetCenterFlip"; // 设置中心翻转

    public static String fr3GetWDRMode = "pu/{0}/fr3GetWDRMode"; // 获取宽动态

    public static String fr3SetWDRMode = "pu/{0}/fr3SetWDRMode"; // 设置宽动态


    // ## FR3的PTZ ##
    public static String fr3PTZZoom = "pu/{0}/fr3PTZZoom"; // FR3 变倍

    public static String fr3PTZFocus = "pu/{0}/fr3PTZFocus"; // FR3 变焦


    //## CPS 的自动画像参数设置
    public static String fr3GetLuminCps = "pu/{0}/fr3GetLuminCps";

    public static String fr3SetLuminCps = "pu/{0}/fr3SetLuminCps";


    // FR3 人脸框数据获取和设置
    public static String fr3GetFaceFrame = "pu/{0}/fr3GetFaceFrame";

    /**
     * A get and set pair whose suffix after the verb is the same, the shape most pairs in this
     * class share.
     */
    public static String fr3SetFaceFrame = "pu/{0}/fr3SetFaceFrame";

    // FR3 快照
    public static String FR3_SNAPSHOT = "pu/{0}/fr3Snapshot";

    // 人体识别
    public static String getHumanAlarm = "pu/{0}/getHumanAlarm";
    /**
     * Both strings hold {0} as their only placeholder, so one substitution completes either path.
     */
    public static String setHumanAlarm = "pu/{0}/setHumanAlarm";




}
