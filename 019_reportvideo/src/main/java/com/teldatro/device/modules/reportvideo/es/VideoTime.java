/*
 * Holds one recorder channel's recording data for a single day, stored in the device-video-time
 * index. Lombok generates the accessors, and the Document id methods read and write the same id
 * field.
 */
package com.teldatro.device.modules.reportvideo.es;

import com.teldatro.module.shared.es7x.Document;
import lombok.Data;

import java.util.ArrayList;
import java.util.List;

@Data
public class VideoTime implements Document<String> {
    public static final String INDEX = "device-video-time";

    private String id;
    private String nvrMac;
    private int channelId;
    private String ipcMac;
    private String formatDay;  //yyyyMMdd
    /**
     * Starts as an empty list rather than null; the job replaces it with the daily result list.
     */
    private List<List<Long>> videoTimeDay = new ArrayList<>();
    private int deptId;
    private int groupId;
    private String docIndexName;

    @Override
    public String id() {
        return id;
    }

    @Override
    public void id(String id) {
        this.id = id;
    }

    public void docIndexName(String index) {
        this.docIndexName = index;
    }
}
