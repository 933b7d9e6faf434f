/*
 * Declares the video record operations used by the listing code and by the Kafka consumer.
 */
package com.teldatro.device.modules.reportvideo;

import com.teldatro.device.modules.reportvideo.dto.VideoRecordDto;
import com.teldatro.device.modules.reportvideo.dto.VideoRecordReqDto;
import com.teldatro.module.shared.PageModel;
import com.teldatro.module.shared.Session;

public interface VideoRecordService {

	PageModel<VideoRecordDto> getVideoRecordList(VideoRecordReqDto reqDto, Session session);

	void saveTime(Integer deptId, String nvr);

	String getTime(Integer deptId);

	void delVideoRecordByGroupId(Integer groupId);

	/**
	 * Takes the Kafka message DTO, a different class from the listing DTO imported above, hence
	 * the qualified name.
	 */
	void sync(com.teldatro.device.modules.reportvideo.kafka.VideoRecordDto recordDto);
}
