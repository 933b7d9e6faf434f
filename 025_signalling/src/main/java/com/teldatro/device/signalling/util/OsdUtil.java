/*
 * Gathers on-screen-display settings for one camera channel into string-keyed maps: one map for
 * the device MAC and channel id, another for the OSD text.
 */
package com.teldatro.device.signalling.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设置osd参数
 */
public class OsdUtil {

    public void setOsdParams(String ipcMac, Integer channelId, String osdName){
        List<Map<String, Object>> groupDataList = new ArrayList<>();
        Map<String, Object> osd = new HashMap<>();
        osd.put("ipcmac", ipcMac);
        osd.put("channelId", channelId);

        Map<String, Object> paramVal = new HashMap<>();
        // A null osdName is stored as a null entry, because HashMap accepts null values.
        paramVal.put("osdString", osdName); // 字符串
    }



}
