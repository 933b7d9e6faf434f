/*
 * Holds one device's online flag and its last online and offline timestamps, as returned by the
 * OnlineFacade timestamp queries.
 */
package com.teldatro.device.platform.api.model;

import lombok.Data;

/**
 * Lombok still generates the setters; it skips the getters declared below.
 */
@Data
public class OnOffVo {
    /**
     * 设备ID
     */
    private Integer id;

    /**
     * 设备在线状态:0:离线1:在线
     */
    private int online;

    /**
     * 上一次的离线时间戳
     */
    private long offlineTimeStamp;

    /**
     * 上一次的在线时间戳
     */
    private long onlineTimeStamp;

    public Integer getId(){
        return id;
    }

    /**
     * Primitive field, so a new instance reads 0, the offline value, until set.
     */
    public int getOnline(){
        return online;
    }

    public long getOfflineTimeStamp(){
        return offlineTimeStamp;
    }

    public long getOnlineTimeStamp(){
        return onlineTimeStamp;
    }
}
