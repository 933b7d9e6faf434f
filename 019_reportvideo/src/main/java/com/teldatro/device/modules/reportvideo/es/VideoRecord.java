/*
 * Maps one document of the device-video-record Elasticsearch index, holding an NVR's channel and
 * IPC details with a list of sub-records. Lombok's @Data generates the field accessors.
 */
package com.teldatro.device.modules.reportvideo.es;

import com.teldatro.module.shared.es7x.Document;

import java.time.LocalDateTime;
import java.util.List;

import lombok.Data;

@Data
public class VideoRecord implements Document<String> {

	/**
	 * ReportVideoKafkaInStream also deletes from this index by nvrMac.
	 */
	public static final String INDEX = "device-video-record";

	private String id;
	private Integer groupId;
	private Integer deptId;
	private String nvrMac;
	private String deviceName;
	private Integer channelId;
	private String ipcMac;
	private String ipcName;
	private String md5;
	private Integer deviceType;
	private LocalDateTime createTime;
	private List<VideoRecordSub> data;
	private Integer totalNum;

	private String nvrDeviceType;
	private LocalDateTime nvrInTime;
	private LocalDateTime ipcInTime;

	private Integer ipcId;
	private Integer nvrId;

	private LocalDateTime recTime;
	private String docIndexName;

	/**
	 * id() and id(String) are the Document key accessors, sitting beside Lombok's getId and setId
	 * on the same field.
	 */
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
