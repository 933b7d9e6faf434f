/*
 * Builds and parses task ids of the form prefix:mac, mapping type 1 to the robotCreateMap prefix.
 */
package com.teldatro.device.signalling.util;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class Dms2TaskIdUtil {

    public static final Integer TYPE_ROBOT_CREATE_MAP = 1;

    public static String getTaskId(Integer type, String mac) {
        if (Objects.equals(type, Dms2TaskIdUtil.TYPE_ROBOT_CREATE_MAP)) {
            return "robotCreateMap:" + mac;
        }
        return "";
    }

    public static Integer getTaskType(String taskId) {
        // Only the part before the first colon is checked; any other prefix returns null, and a
        // null taskId throws.
        String[] split = taskId.split(":");
        if(StringUtils.equals(split[0],"robotCreateMap")){
            return Dms2TaskIdUtil.TYPE_ROBOT_CREATE_MAP;
        }
        return null;
    }
}
