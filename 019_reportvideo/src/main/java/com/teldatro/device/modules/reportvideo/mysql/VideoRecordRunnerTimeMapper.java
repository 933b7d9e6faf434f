/*
 * MyBatis-Plus mapper that gives the base CRUD calls on tb_video_record_runner_time rows.
 */
package com.teldatro.device.modules.reportvideo.mysql;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

public interface VideoRecordRunnerTimeMapper extends BaseMapper<VideoRecordRunnerTime> {
}
