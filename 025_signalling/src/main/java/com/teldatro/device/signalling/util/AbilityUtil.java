package com.teldatro.device.signalling.util;

import com.teldatro.device.signalling.contact.DeviceStatusConstant;
import io.micrometer.common.util.StringUtils;

/**
 * Reads device abilities from the capability flags (extendCapacity) that the signalling code
 * needs. The ovoIot AbilityUtil holds the other checks.
 */
public class AbilityUtil {

    protected AbilityUtil(){

    }

    /**
     * 1注册xvr
     * @param extendCapacity
     * @return
     */
    public static boolean supportXvr(String extendCapacity) {
        if (StringUtils.isNotEmpty(extendCapacity) && extendCapacity.length() >= 13){
            // A string of at least 13 characters must have a digit at index 12.
            Integer support = Integer.parseInt(extendCapacity.substring(12, 13));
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
        if(dType == 20){
            return true;
        }else if (dType == 2) {
            if (StringUtils.isEmpty(extendCapacity)){
                return false;
            }
            // Guarantees index 25 exists before substring(25,26).
            if (extendCapacity.length() < 26){
                return false;
            }
            return Integer.parseInt(extendCapacity.substring(25,26)) ==  1;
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
        if((22 == nvrDtype && Integer.parseInt(extendCapacity.substring(30,31)) ==  1) || (2 == nvrDtype || 20 == nvrDtype) && Integer.parseInt(extendCapacity.substring(35,36)) ==  1){
            return true;
        }else {
            return false;
        }
    }

    /**
     * 回放倍速: the play-rate flag (DeviceStatusConstant.CAPACITY_PLAY_RATE) of the capability
     * string. No code ties the flag to a dType, so dType is not read.
     */
    public static boolean supportOneHalfTimesSpeed(Integer dType, String extendCapacity) {
        int pos = DeviceStatusConstant.CAPACITY_PLAY_RATE;
        return StringUtils.isNotEmpty(extendCapacity) && extendCapacity.length() > pos
                && extendCapacity.charAt(pos) == '1';
    }
}
