/*
 * Stores one video recording report entry as an Elasticsearch document with a String id. Lombok
 * generates its accessors, and id() and id(String) implement the Document contract on the same id
 * field.
 */
package com.teldatro.device.modules.reportvideo.es;

import com.teldatro.module.shared.es7x.Document;
import lombok.Data;

import java.time.LocalDateTime;
import java.util.List;

@Data
public class VideoRecord implements Document<String> {

    /**
     * Index name that goes with this document type; the docIndexName field holds a per-document
     * index name separately.
     */
    public static final String INDEX = "device-video-record";

    private String id;
    /**
     * 集团id
     */
    private Integer groupId;
    /**
     * 组织id
     */
    private Integer deptId;
    /**
     * nvr设备mac
     */
    private String nvrMac;
    /**
     * nvr设备名称
     */
    private String deviceName;
    /**
     * 设备通道id
     */
    private Integer channelId;
    /**
     * ipc设备mac
     */
    private String ipcMac;
    /**
     * ipc设备名称
     */
    private String ipcName;
    /**
     * md5
     */
    private String md5;
    /**
     * 录播类型
     */
    private Integer deviceType;
    /**
     * 创建时间
     */
    private LocalDateTime createTime;
    /**
     * 录播数据
     */
    private List<VideoRecordSub> data;
    /**
     * 录播数据总量
     */
    private Integer totalNum;
    /**
     * nvr设备类型
     */
    private String nvrDeviceType;
    /**
     * nvr端上报时间
     */
    private LocalDateTime nvrInTime;

    private LocalDateTime ipcInTime;
    /**
     * ipcId
     */
    private Integer ipcId;
    /**
     * nvrId
     */
    private Integer nvrId;

    private LocalDateTime recTime;
    /**
     * 是否存在校验错误
     */
    private Boolean checkErr;

    private String docIndexName;

    /**
     * Reads the same field as the Lombok-generated getId.
     */
    @Override
    public String id() {
        return this.id;
    }

    @Override
    public void id(String id) {
        this.id = id;
    }

    /**
     * A fluent-style setter for docIndexName that sits next to Lombok's setDocIndexName; both
     * write the same field.
     */
    public void docIndexName(String index) {
        this.docIndexName = index;
    }
}
