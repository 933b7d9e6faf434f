/*
 * Decides, from a numeric device type code and a capability string, whether a device supports a
 * given feature. Many checks first match dType, and sometimes the deviceType text, against a fixed
 * set of codes, then read one character position of extendCapacity, where '1' means supported. A
 * position is read either with charAt or by parsing a one-character substring with
 * Integer.parseInt. Short, null or non-numeric input is handled differently by each method: some
 * check the length first, some append zeros so missing positions read as '0', some catch any
 * exception and return false, and the rest let the exception reach the caller. No state is kept
 * between calls, so they may be made in any order.
 */
package com.teldatro.device.thirdparty.ovoIot.util;

import io.micrometer.common.util.StringUtils;

import java.util.Objects;

import lombok.extern.slf4j.Slf4j;

/**
 * Lombok generates the static log field used further down.
 */
@Slf4j
public class  AbilityUtil extends com.teldatro.device.signalling.util.AbilityUtil {

    /**
     * The private constructor keeps callers to the static methods.
     */
    private AbilityUtil(){

    }

    /**
     * 是否支持抓拍
     * @param dType
     * @return
     */
    private Boolean supportSnapshot(Integer dType){
        boolean result = false;

        return result;
    }

    /**
     * 是否支持视频放图
     * @param dType
     * @param extendCapacity
     * @return
     */
    public static Boolean supportVideoOpen(Integer dType, String extendCapacity,String deviceType){
        // Devices reported as A1 or PC4i pass before dType is looked at. Types 7 and 11 depend on
        // the flag at index 8; types 31, 52 and 61 always pass.
        Boolean result = false;
        if(dType == null){
            return result;
        }
        if(Objects.equals("A1",deviceType) || Objects.equals("PC4i",deviceType)){
            result = true;
            return result;
        }
        switch (dType){
            case 7:
            case 11:
                if(!StringUtils.isEmpty(extendCapacity)){
                    // Needs at least 9 characters with a digit at index 8; otherwise substring or
                    // parseInt throws to the caller. For example, "000000001..." gives 1, which is
                    // true.
                    result = Integer.parseInt(extendCapacity.substring(8,9))==1;
                }
                break;
            case 31:
            case 52:
            case 61:
                result = true;
                break;
        }
        return result;
    }

    /**
     * 是否支持盘格式化的能力
     * @param dType
     * @param extendCapacity
     * @return
     */
    public static Boolean supportFormatStorage(Integer dType, String extendCapacity){
        // Returns true exactly when dType is 22; the capability string is not read.
        Boolean result = false;
        if(dType == null){
            return result;
        }
        switch (dType){
            case 22:
                result = true;
                break;
        }
        return result;
    }

    /**
     * 查询磁盘信息
     * @param dType
     * @param extendCapacity
     * @return
     */
    public static Boolean supportGetStorageInfo(Integer dType, String extendCapacity){
        // Same rule as supportFormatStorage: only dType 22 passes.
        Boolean result = false;
        if(dType == null){
            return result;
        }
        switch (dType){
            case 22:
                result = true;
                break;
        }
        return result;
    }

    /**
     * 判断能不能响铃
     * @param dType
     * @param extendCapacity
     * @return
     */
    public static Boolean supportCanAlert(Integer dType, String extendCapacity){
        // Comparing an Integer with an int unboxes it, so the null check must come first to avoid
        // a NullPointerException.
        return  dType != null && dType == 240;
    }

    /**
     * 判断能不能设置指示灯
     * @param dType
     * @param extendCapacity
     * @return
     */
    public static Boolean supportSetLEDStatus(Integer dType, String extendCapacity){
        boolean result = false;
        // Only type 240 goes on to the string test.
        if(dType == null || dType !=240){
            return result;
        }
        try{
            // The length check covers index 46, so a string of 46 or fewer characters gives false
            // rather than an exception.
            return StringUtils.isNotEmpty(extendCapacity) &&
                    extendCapacity.length()> 46 && extendCapacity.charAt(46) == '1';
        }catch (Exception e){

        }
        return result;
    }

    /**
     * 判断能不能设置翻转功能
     * @param dType
     * @param extendCapacity
     * @return
     */
    public static Boolean supportFlipDirection(Integer dType, String extendCapacity){
        Boolean result = false;
        if(dType == null){
            return result;
        }
        // Only type 22 is tested, and only when the string is non-empty; a non-empty string
        // shorter than 29 characters makes substring throw.
        if(dType == 22 && StringUtils.isNotEmpty(extendCapacity)){
            int support = Integer.parseInt(extendCapacity.substring(28,29));
            if(support == 1){
                result = true;
                return result;
            }

        }
        return result;
    }

    /**
     * 判断是否支持人形告警
     * @param dType
     * @param extendCapacity
     * @return
     */
    public static Boolean supportHumanAlarm(Integer dType, String extendCapacity) {
        Boolean result = false;
        if(dType == null){
            return false;
        }
        switch (dType){
            case 11:
            case 52:
                // For dTypes 11 and 52 a null string or one shorter than 21 characters reads as
                // unsupported; otherwise index 20 must hold a digit.
                int support = (extendCapacity != null && extendCapacity.length() > 20)
                        ? Integer.parseInt(extendCapacity.substring(20,21)) : 0;
                result = (support == 1);
                break;

        }
        return  result;
    }

    /**
     * 判断能力集是否支持 QwtPlotZoomer 板框轨迹绘制缩放功能
     *
     * @param extendCapacity
     * @return
     */
    public static Boolean supportPtzQwtPlotZoomerByNvr(Integer nvrDType, String extendCapacity){
        // nvrDType must not be null, because == against an int unboxes it. Types 20 and 2 read
        // index 28 and type 22 reads index 34; extendCapacity must be non-null and long enough.
        if (nvrDType == 20 || nvrDType == 2){
            return Integer.parseInt(extendCapacity.substring(28,29)) == 1;
        }else if (nvrDType == 22){
            return Integer.parseInt(extendCapacity.substring(34,35)) == 1;
        }
        return false;
    }

    /**
     * 判断设备是否支持多路回放
     *
     * @param extendCapacity
     * @param nvrDType
     * @return
     * @Param [extendCapacity, nvrDType]
     **/
    public static Boolean nvrSupportMultiPlay(Integer nvrDType, String extendCapacity){
        // The listed types pass without reading the string. Only type 2 consults index 27, and an
        // empty or null string gives false for it.
        if( 20 == nvrDType ||22 == nvrDType || 51 == nvrDType || 50 == nvrDType || 56 == nvrDType || 62 == nvrDType) {
            return true;
        }else if( 2 == nvrDType) {
            if(StringUtils.isEmpty(extendCapacity)){
                return false;
            }
            return Integer.parseInt(extendCapacity.substring(27,28)) ==  1;
        }else {
            return false;
        }
    }


    /**
     * PC8数据共享能力集
     * @param dType
     * @param extendCapacity
     * @return
     */
    public static Boolean supportPc8DataShare(Integer dType, String extendCapacity){
        // Only type 52 reads the string, which must then be non-null and hold a digit at index 22.
        Boolean result = false;
        if(dType == null){
            return false;
        }
        switch (dType){
            case 52:
                result = Integer.parseInt(extendCapacity.substring(22,23)) == 1;
                break;
        }

        return result;
    }

    /**
     * PC8 多摄像机配置功能
     * @param dType
     * @param extendCapacity
     * @return
     */
    public static Boolean supportPflowMultiCamCfg(Integer dType, String extendCapacity){
        Boolean result = false;
        if(dType == null){
            return false;
        }
        switch (dType){
            case 52:
                // Compares the character directly, so any character other than '1' means
                // unsupported; the string must have at least 33 characters.
                result = extendCapacity.charAt(32)=='1'; //查询该设备是否支持多摄像机配置功能
                break;
        }
        return result;
    }

    /**
     * 1注册xvr
     * @param extendCapacity
     * @return
     */
    public static boolean supportXvr(String extendCapacity) {
        // No device type is checked; only the flag at index 12 decides.
        if (StringUtils.isNotEmpty(extendCapacity) && extendCapacity.length() >= 13){
            // A string of at least 13 characters must have a digit at index 12.
            Integer support = Integer.parseInt(extendCapacity.substring(12, 13));
            // Unboxes the parsed value; 1 gives true and any other digit gives false.
            if (support == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取nvr 磁盘存储信息
     * @param extendCapacity
     * @return
     */
    public static Boolean supportGetNvrStorageInfoReq(Integer dType, String extendCapacity){
        // Type 20 always passes. Type 2 needs at least 26 characters and a 1 at index 25; a null
        // dType throws on unboxing.
        if(dType == 20){
            return true;
        }else if (dType == 2) {
            if (StringUtils.isEmpty(extendCapacity)){
                return false;
            }
            if (extendCapacity.length() < 26){
                return false;
            }
            return Integer.parseInt(extendCapacity.substring(25,26)) ==  1;
        }else {
            return false;
        }
    }

    /**
     * Any failure, such as a null or short string or a non-digit at index 32, is caught and read
     * as unsupported.
     */
    public static boolean supportSetTask(String nvrExtendCapacity) {
        try {
            return Integer.parseInt(nvrExtendCapacity.substring(32, 33)) ==  1;
        }catch (Exception e){
            return false;
        }
    }

    /**
     * 获取WI-FI配置信息
     * @param dType
     * @param extendCapacity
     * @return
     */
    public static Boolean supportGetWifiConfig(Integer dType, String extendCapacity){
        // Only type 22 reads index 30; a null dType throws on unboxing.
        if (dType != 22){
            return false;
        }else {
            return Integer.parseInt(extendCapacity.substring(30,31)) ==  1;
        }
    }

    /**
     * 设置WI-FI配置信息
     * @param dType
     * @param extendCapacity
     * @return
     */
    public static Boolean supportSetWifiConfig(Integer dType, String extendCapacity){
        // Uses the same type and position as supportGetWifiConfig, so the two checks always agree.
        if (dType != 22){
            return false;
        }else {
            return Integer.parseInt(extendCapacity.substring(30,31)) ==  1;
        }
    }

    /**
     *  获取运动检测参数
     * @param dType
     * @param extendCapacity
     * @return
     */
    public static Boolean supportGetMODetectParam(String deviceType,Integer dType, String extendCapacity){
        // PC4i devices pass whatever dType holds, even null. Otherwise dType must be non-null
        // because the != comparison unboxes it.
        if(Objects.equals(deviceType,"PC4i")){
            return  true;
        }
        if (dType != 52 && dType != 61){
            return false;
        }
        try {
            // Only the parse step is guarded, so a null, short or non-numeric string gives false
            // here.
            return Integer.parseInt(extendCapacity.substring(23,24)) ==  1;
        }catch (Exception e){
            return false;
        }
    }

    /**
     * 设置运动检测参数
     * @param dType
     * @param extendCapacity
     * @return
     */
    public static Boolean supportSetMODetectParam(String deviceType,Integer dType, String extendCapacity) {
        // Delegates, so getting and setting the parameters are always allowed or refused together.
        return supportGetMODetectParam(deviceType,dType, extendCapacity);
    }

    /**
     * Type 20 reads index 33 from a string that must be long enough. Type 2 passes without reading
     * it.
     */
    public static Boolean supportModifyDeviceInfo(Integer dType, String extendCapacity) {
        if (dType == 20) {
            return Integer.parseInt(extendCapacity.substring(33, 34)) == 1;
        }else if (dType == 2) {
            return true;
        }
        return false;
    }

    public static Boolean supportSetAlgoList(Integer dType, String extendCapacity) {
        // Appending zeros makes positions beyond the reported string read as '0' instead of
        // throwing. An empty or null string is replaced by zeros alone.
        if(StringUtils.isEmpty(extendCapacity)){
            extendCapacity = "0000000000000000000000000000000000000000000000000000000000000000000";
        }else{
            extendCapacity = extendCapacity + "0000000000000000000000000000000000000000000000000000000000000000000";
        }
        // Type 20 compares the character at index 44; types 61 and 52 parse index 26.
        if (dType == 20){
            return extendCapacity.charAt(44) == '1';
        }else if (61 == dType || 52 == dType) {
            return Integer.parseInt(extendCapacity.substring(26,27)) ==  1;
        }
        return false;
    }

    public static boolean supportSetKeepSchedule(Integer nvrDtype, String extendCapacity) {
        if(StringUtils.isEmpty(extendCapacity)){
            extendCapacity = "0000000000000000000000000000000000000000000000000000000000000000000";
        }else{
            extendCapacity = extendCapacity + "0000000000000000000000000000000000000000000000000000000000000000000";
        }
        // Because && binds tighter than ||, this is (type 22 with a 1 at index 31) or (type 2 or
        // 20 with a 1 at index 34). For example, type 20 with index 34 = '1' gives true whatever
        // index 31 holds.
        if((22 == nvrDtype && Integer.parseInt(extendCapacity.substring(31,32)) ==  1) || (2 == nvrDtype || 20 == nvrDtype) && Integer.parseInt(extendCapacity.substring(34,35)) ==  1){
            return true;
        }else {
            return false;
        }
    }

    public static boolean supportLocalLog(Integer nvrDtype, String extendCapacity) {
        if(StringUtils.isEmpty(extendCapacity)){
            extendCapacity = "0000000000000000000000000000000000000000000000000000000000000000000";
        }else{
            extendCapacity = extendCapacity + "0000000000000000000000000000000000000000000000000000000000000000000";
        }
        // Grouped the same way as supportSetKeepSchedule: type 22 reads index 30, and types 2 and
        // 20 read index 35.
        if((22 == nvrDtype && Integer.parseInt(extendCapacity.substring(30,31)) ==  1) || (2 == nvrDtype || 20 == nvrDtype) && Integer.parseInt(extendCapacity.substring(35,36)) ==  1){
            return true;
        }else {
            return false;
        }
    }

    public static boolean supportDeviceTimeCnf(Integer nvrDtype, String extendCapacity) {
        if(StringUtils.isEmpty(extendCapacity)){
            extendCapacity = "0000000000000000000000000000000000000000000000000000000000000000000";
        }else{
            extendCapacity = extendCapacity + "0000000000000000000000000000000000000000000000000000000000000000000";
        }
        // Each type group reads its own position: type 20 parses index 40, types 7, 52 and 29
        // compare index 41, and type 27 compares index 11.
        return (nvrDtype == 20 && Integer.parseInt(extendCapacity.substring(40,41)) ==  1) ||
        ((nvrDtype == 7 || nvrDtype == 52 || nvrDtype == 29) && extendCapacity.charAt(41) == '1')
                || (nvrDtype == 27 && extendCapacity.charAt(11) == '1');
    }


    public static boolean supportRebootSchedule(Integer nvrDtype, String extendCapacity){
        if(StringUtils.isEmpty(extendCapacity)){
            extendCapacity = "0000000000000000000000000000000000000000000000000000000000000000000";
        }else{
            extendCapacity = extendCapacity + "0000000000000000000000000000000000000000000000000000000000000000000";
        }
        // Only type 22 is tested, at index 33.
        if (nvrDtype == 22 ) {
            return Integer.parseInt(extendCapacity.substring(33,34)) ==  1;
        }
        return false;
    }

    public static boolean supportNvrSetTimerReboot(Integer nvrDtype, String extendCapacity) {
        if(StringUtils.isEmpty(extendCapacity)){
            extendCapacity = "0000000000000000000000000000000000000000000000000000000000000000000";
        }else{
            extendCapacity = extendCapacity + "0000000000000000000000000000000000000000000000000000000000000000000";
        }
        // Types 20 and 2 read index 47; all others give false.
        if(nvrDtype == 20 || nvrDtype == 2){
            return Integer.parseInt(extendCapacity.substring(47,48)) ==  1;
        }else{
            return false;
        }
    }

    public static boolean supportStorageCloud(Integer nvrDtype, String extendCapacity) {
        if(StringUtils.isEmpty(extendCapacity)){
            extendCapacity = "0000000000000000000000000000000000000000000000000000000000000000000";
        }else{
            extendCapacity = extendCapacity + "0000000000000000000000000000000000000000000000000000000000000000000";
        }
        // Types 20 and 2 read index 48; all others give false.
        if(nvrDtype == 20 || nvrDtype == 2) {
            return Integer.parseInt(extendCapacity.substring(48,49)) ==  1;
        }else{
            return false;
        }
    }

    public static boolean supportGetAlarmSwitchStatus(Integer dType, String extendCapacity) {
        // The null test comes before any unboxing, so a null dType gives false. Padding is only
        // applied to the two types that read index 41.
        if(dType!=null && (dType == 2 || dType ==20)){
            if(StringUtils.isEmpty(extendCapacity)){
                extendCapacity = "0000000000000000000000000000000000000000000000000000000000000000000";
            }else{
                extendCapacity = extendCapacity + "0000000000000000000000000000000000000000000000000000000000000000000";
            }
            return Integer.parseInt(extendCapacity.substring(41,42)) ==  1;
        }else{
            return false;
        }
    }

    public static Boolean supportPFlowHotspots(Integer dType, String extendCapacity){
        Boolean result = false;
        if(StringUtils.isEmpty(extendCapacity)){
            extendCapacity = "0000000000000000000000000000000000000000000000000000000000000000000";
        }else{
            extendCapacity = extendCapacity + "0000000000000000000000000000000000000000000000000000000000000000000";
        }
        // Only type 52 reads index 28. The comparison unboxes dType, so it must be non-null.
        if(52 == dType){
            result = Integer.parseInt(extendCapacity.substring(28,29)) ==  1;
        }
        return result;
    }

    public static Boolean supportPFlowCheck(Integer dType, String extendCapacity) {
        Boolean result = false;
        if(StringUtils.isEmpty(extendCapacity)){
            extendCapacity = "0000000000000000000000000000000000000000000000000000000000000000000";
        }else{
            extendCapacity = extendCapacity + "0000000000000000000000000000000000000000000000000000000000000000000";
        }
        // Only type 52 reads index 30 of the padded string.
        if(52 == dType){
            result = Integer.parseInt(extendCapacity.substring(30,31)) ==  1;
        }
        return result;
    }

    public static boolean supportKdPlatSwitch(Integer dType, String extendCapacity) {
        // Short-circuiting means the string is read only for type 2. It must then be non-null with
        // at least 38 characters.
        return (2 == dType &&
                Objects.equals(extendCapacity.substring(37,38),"1")
        );
    }


    /**
     *说明：是否支持机器人移动
     * 查询设备能力集是否移动
     *
     */
    public static boolean supportRobotMove(String extendCapacity, Integer dType) {
        // Null and empty input give false. Type 22 still needs at least 51 characters, or
        // substring throws.
        return (dType!=null && StringUtils.isNotEmpty(extendCapacity)
                && 22 == dType &&
                Objects.equals(extendCapacity.substring(50,51),"1"));
    }

    public static boolean supportSetAreaOSDStatus(Integer dType,String extendCapacity) {
        // Types 52 and 7 read index 29. The string is read only after one of them matches, and
        // must then have at least 30 characters.
        return (52 == dType  ||  7 == dType)  && Objects.equals(extendCapacity.substring(29,30),"1");
    }

    public static boolean supportSetPflowReidCfg(Integer dType, String extendCapacity){
        // Type 52 reads index 34 and has no length guard.
        return (52 == dType && extendCapacity.charAt(34) == '1');
    }

    public static boolean supportSetPflowPeriodCompareLevel(Integer dType, String extendCapacity) {
        // Type 52 reads index 35 and has no length guard.
        return (52 == dType && extendCapacity.charAt(35) == '1');
    }

    public static boolean supportSetPflowHotEnable(Integer dType, String extendCapacity) {
        // String concatenation turns a null extendCapacity into the text null followed by zeros,
        // so this line itself does not throw.
        extendCapacity = extendCapacity + "000000000000000000000000000000000000000000000000000000000000000000000000000000000";
        // dType is unboxed first, so a null dType throws before the string is read.
        return (7 == dType && extendCapacity.charAt(38) == '1');
    }

    public static boolean supportYuncunchu(String extendCapacity, Integer dType) {
        if(StringUtils.isEmpty(extendCapacity)){
            extendCapacity = "0000000000000000000000000000000000000000000000000000000000000000000";
        }else{
            extendCapacity = extendCapacity + "0000000000000000000000000000000000000000000000000000000000000000000";
        }
        // A short non-empty string gets zeros appended, so a missing flag reads as '0'.
        return Objects.equals(extendCapacity.substring(48,49),"1");
    }

    public static boolean supportRtspPlay(String extendCapacity, Integer dType) {
        if(StringUtils.isEmpty(extendCapacity)){
            extendCapacity = "0000000000000000000000000000000000000000000000000000000000000000000";
        }else{
            extendCapacity = extendCapacity + "0000000000000000000000000000000000000000000000000000000000000000000";
        }
        // Reads index 19 of the padded string; an empty input reads as unsupported.
        return extendCapacity.charAt(19) == '1';
    }

    /**
     * 测试用
     * @param args
     */
    public static void main(String[] args) {
        String extendCapacity = "111111111111111111111111111111111111100011101110100000010111111";
        System.out.println(checkSupportMjpeg(20,extendCapacity));
    }

    public static boolean supportAntiScrnFlickerMode(String extendCapacity, Integer dType) {
        if(StringUtils.isEmpty(extendCapacity)){
            extendCapacity = "0000000000000000000000000000000000000000000000000000000000000000000";
        }else{
            extendCapacity = extendCapacity + "0000000000000000000000000000000000000000000000000000000000000000000";
        }
        // Reads index 53 of the padded string.
        return extendCapacity.charAt(53) == '1';
    }
    public static boolean supportTfAlarmCfg(String extendCapacity, Integer dType) {
        if(StringUtils.isEmpty(extendCapacity)){
            extendCapacity = "0000000000000000000000000000000000000000000000000000000000000000000";
        }else{
            extendCapacity = extendCapacity + "0000000000000000000000000000000000000000000000000000000000000000000";
        }
        // Reads index 54 of the padded string.
        return extendCapacity.charAt(54) == '1';

    }

    public static boolean supportXiaoyin(String extendCapacity, Integer dType) {
        if(StringUtils.isEmpty(extendCapacity)){
            extendCapacity = "0000000000000000000000000000000000000000000000000000000000000000000";
        }else{
            extendCapacity = extendCapacity + "0000000000000000000000000000000000000000000000000000000000000000000";
        }
        // Reads index 55 of the padded string.
        return extendCapacity.charAt(55) == '1';
    }

    /**
     * 是否支持选择mjpeg
     * @param nvrDtype
     * @param extendCapacity
     * @return
     */
    public static Integer checkSupportMjpeg(Integer nvrDtype, String extendCapacity) {
        // Returns 1 or 0 instead of a boolean. The catch turns a null dType or null string into 0.
        try {
            if (nvrDtype == 20 && extendCapacity.length()>62 && extendCapacity.charAt(62)=='1') {
                return 1;
            }
        }catch (Exception e){
            return 0;
        }
        return 0;
    }

    /**
     * 是否动态调整通道速度
     * @param nvrDtype
     * @param extendCapacity
     * @return
     */
    public static Integer checkSupportDynamicSpeed(Integer nvrDtype, String extendCapacity) {
        // Needs at least 65 characters for index 64. Unlike checkSupportMjpeg there is no catch,
        // so null arguments throw.
        if (nvrDtype == 20 && extendCapacity.length()>64 && extendCapacity.charAt(64)=='1') {
            return 1;
        }
        return 0;
    }


    /**
     * 检查是否支持poe
     *
     * @param dtype
     * @param extendCapacity
     * @return
     */
    public static boolean checkSupportPoe(Integer dtype, String extendCapacity) {
        // The flag sits at index 71, so the string needs at least 72 characters; shorter input
        // gives false.
        final int POE_FLAG_INDEX=71;
        if(dtype==null || StringUtils.isEmpty(extendCapacity)){
            return false;
        }
        if(extendCapacity.length()<=POE_FLAG_INDEX){
            return false;
        }
        return Objects.equals(dtype,20) && extendCapacity.charAt(POE_FLAG_INDEX) == '1';
    }

    public static boolean supportMultiReidInitCfg(Integer dtype, String extendCapacity) {
        // Requires at least 64 characters; the flag read is index 63.
        return (dtype != null && dtype == 20 && extendCapacity.length()>63
                && extendCapacity.charAt(63) == '1');
    }

    public static boolean supportSetAlgoStandard(Integer dType, String extendCapacity) {

        if(dType==null || StringUtils.isEmpty(extendCapacity)){
            return false;
        }

        // Type 20 reads index 77 and needs at least 79 characters. Type 61 reads index 40 and
        // needs at least 42.
        return ((dType == 20 && extendCapacity.length()>78
                && extendCapacity.charAt(77)=='1')
                || (dType == 61 && extendCapacity.length()>41
                && extendCapacity.charAt(40)=='1'));

    }

    public static boolean supportSetTimerRecordTaskReq(Integer dType, String extendCapacity) {
        if(dType==null || StringUtils.isEmpty(extendCapacity)){
            return false;
        }
        // Types 20 and 22 share index 78 and need at least 80 characters.
        return (dType == 20||dType==22) && extendCapacity.length()>79
                && extendCapacity.charAt(78)=='1';
    }

    public static boolean supportWebRtc(Integer dType, String extendCapacity) {
        if(dType==null || StringUtils.isEmpty(extendCapacity)){
            return false;
        }
        // Type 20 reads index 81 and needs at least 83 characters.
        return  dType==20 && extendCapacity.length()>82
                && extendCapacity.charAt(81)=='1';
    }

    public static boolean supportGetAudioVolume(Integer dType, String extendCapacity) {
        if(dType==null || StringUtils.isEmpty(extendCapacity)){
            return false;
        }
        // Type 20 reads index 82 and needs at least 84 characters.
        return  dType==20 && extendCapacity.length()>83
                && extendCapacity.charAt(82)=='1';
    }

    public static boolean supportDelAlgoActivate(Integer dType, String extendCapacity) {
        final int EXTEND_CAPACITY_REQUIRED_LENGTH=89;
        // The minimum length doubles as the position: 89 characters are required and the last of
        // them, index 88, is read.
        if(dType==null || StringUtils.isEmpty(extendCapacity) || extendCapacity.length()<EXTEND_CAPACITY_REQUIRED_LENGTH){
            return false;
        }
        return  dType==20 && extendCapacity.charAt(EXTEND_CAPACITY_REQUIRED_LENGTH-1)=='1';

    }

    public static boolean supportMultiReidShareCfg(Integer dType, String extendCapacity) {
        if(dType==null || StringUtils.isEmpty(extendCapacity)){
            return false;
        }
        // Types 20 and 120 read index 91, which exists exactly when the length is at least 92.
        return  (dType==20||dType==120) && extendCapacity.length()>=92
                && extendCapacity.charAt(91)=='1';
    }

    public static boolean supportGetWifiInfo(Integer dType, String extendCapacity) {
        if(dType==null || StringUtils.isEmpty(extendCapacity)){
            return false;
        }
        // Type 22 reads index 83 and needs at least 84 characters.
        return  dType==22 && extendCapacity.length()>=84
                && extendCapacity.charAt(83)=='1';
    }
    public static boolean supportSwitch(Integer dType, String extendCapacity) {
        if(dType==null || StringUtils.isEmpty(extendCapacity)){
            return false;
        }
        // Type 20 reads index 93 and needs at least 94 characters.
        return  dType==20 && extendCapacity.length()>=94
                && extendCapacity.charAt(93)=='1';
    }

    public static boolean supportVideoCall(Integer dType, String extendCapacity) {
        if(dType==null || StringUtils.isEmpty(extendCapacity)){
            return false;
        }
        // Type 20 reads index 99 and needs at least 101 characters.
        return  dType==20 && extendCapacity.length()>100
                && extendCapacity.charAt(99)=='1';
    }

    public static boolean supportdevPerformance(Integer dType, String extendCapacity) {
        log.info("supportdevPerformance 能力集校验需要加上");
        return true;
    }

    /**
     * GB28181国标开关
     * @param dType
     * @param extendCapacity
     * @return
     */
    public static boolean supportGBSwitch(Integer dType, String extendCapacity) {
        // dType is compared first, so the string is read only for type 20. A null or short string,
        // or a null dType, is caught and gives false.
        try {
            return dType==20 && extendCapacity.charAt(100)=='1';
        }catch (Exception e){
            return false;
        }
    }

    public static boolean supportMultiAutoPassLines(Integer dType, String extendCapacity) {
        try {
            // Type 52 reads index 45, which exists exactly when the length is at least 46.
            return dType==52 && extendCapacity.length()>=46 && extendCapacity.charAt(45)=='1';
        }catch (Exception e){
            return false;
        }

    }

    public static Boolean supportGetClothesDetect(Integer dType, String extendCapacity) {
        try {
            // Type 52 reads index 43; a short or null string is caught and gives false.
            return dType==52 && extendCapacity.charAt(43)=='1';
        }catch (Exception e){
            return false;
        }
    }

    public static Boolean supportUploadLogs(Integer dType, String extendCapacity) {
        try {
            // Type 22 reads index 98; failures give false.
            return dType==22 && extendCapacity.charAt(98)=='1';
        }catch (Exception e){
            return false;
        }

    }

    /**
     * The whole chain is inside the try, so a null dType, which throws when compared, gives false.
     */
    public static boolean supportNewMediaPlay(Integer dType, String extendCapacity) {
        try {
            //人脸设备不用判断能力集
            if(31==dType || 52 == dType){
                return true;
            }
            else if (7== dType){
                // Type 7 parses index 8 without an emptiness test, relying on the catch for short
                // or null strings.
                int support = Integer.parseInt(extendCapacity.substring(8,9));
                return support==1;
            }
            else if(1 == dType){
                return true;
            }else if (11 == dType) {
                // Type 11 needs a non-empty string with 1 at index 8. When that holds, control
                // falls through to the final return true.
                if (!StringUtils.isNotEmpty(extendCapacity)){
                    return false;
                }
                int support = Integer.parseInt(extendCapacity.substring(8,9));
                if(support!=1){
                    return false;
                }
            }else {
                return false;
            }
            return true;
        }catch (Exception e){
            return false;
        }
    }

    /**
     * 设备是否支持切换语言
     * @param dType
     * @param extendCapacity
     * @return
     */
    public static Boolean supportSetLanguage(Integer dType, String extendCapacity) {
        try {
            // Type 20 reads index 101; a short string throws and is caught as false.
            if(dType==20 && extendCapacity.charAt(101)=='1'){
                return true;
            }
        }catch (Exception e){
            return false;
        }
        return false;
    }

    /**
     * 判断设备小屏播放是否属于media-gui
     * @param dType
     * @param extendCapacity
     * @return
     */
    public static boolean supportMediaGUIScreen(Integer dType, String extendCapacity) {
        try {
            // The null and length tests run before charAt, so type 20 with at least 115 characters
            // is the only way to reach index 114.
            return null != dType&&20 == dType&&null!=extendCapacity&&extendCapacity.length()>=115&&extendCapacity.charAt(114)=='1';
        }catch (Exception e){
            return false;
        }
    }

    public static boolean isRtmpDevice(Integer dType,String deviceType,
                                       boolean supportNewMediaPlay) {
        // The first clause combines membership in VersionConstant.face with the caller's new-media
        // result. If it is false, dType.intValue() unboxes it, so dType must then be non-null.
        // Device names are matched ignoring case, so "pc4i" counts as PC4i.
        return (VersionConstant.face.contains(dType) && supportNewMediaPlay) ||
                dType.intValue() == 41 ||
                dType.intValue() == 52 ||
                dType.intValue() == 61 ||
                equalsIgnoreCase(deviceType, "PC4i") ||
                (dType.intValue() == 22 && equalsIgnoreCase(deviceType, "R1"));
    }

    /**
     * Two nulls count as equal, exactly one null counts as unequal, and otherwise letter case is
     * ignored.
     */
    private static boolean equalsIgnoreCase(String str1, String str2) {
        if (Objects.equals(str1, str2)) {
            return true;
        }
        if (str1 != null && str2 != null) {
            return str1.equalsIgnoreCase(str2);
        } else {
            return false;
        }
    }

    //支持获取全景截图
    public static boolean supportsnapshotPanoramic(Integer dType, String extendCapacity) {
        try {
            // Reads index 102 for any device type; a null or short string gives false.
            return extendCapacity.charAt(102)=='1';
        }catch (Exception e){
            return false;
        }
    }


    /**
     * 支持绝对移动
     */
    public static boolean supportPtzAbsolMove(Integer dType, String extendCapacity) {
        try {
            // The character test runs first, so a null dType is reached only when index 106 holds
            // '1'. The catch then turns the unboxing failure into false.
            return extendCapacity.charAt(106)=='1' && dType==20;
        }catch (Exception e){
            return false;
        }
    }


    /**
     * 分区格式化
     */
    public static boolean supportDiskFormat(Integer dType, String extendCapacity) {
        try {
            // Reads index 109 for any device type; failures give false.
            return extendCapacity.charAt(109)=='1';
        }catch (Exception e){
            return false;
        }
    }


}
