package com.teldatro.device.modules.reportvideo.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * The time of day (HH:mm) at which a group's video records are synced.
 */
@Data
@TableName("tb_video_record_runner_time")
public class VideoRecordRunnerTime {
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;
    private Integer groupId;
    private String runnerTime;
}
