/*
 * Maps one row of tb_voice_badge_audio_waveform to an object with Lombok-generated accessors whose
 * chained setters return this, so MyBatis-Plus can read and write it.
 */
package com.teldatro.device.modules.platform.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.time.LocalDateTime;

@Data
@Accessors(chain = true)
@TableName("tb_voice_badge_audio_waveform")
public class VoiceBadgeAudioWaveform implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The database generates id on insert, so it stays null until MyBatis-Plus writes the
     * generated key back.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    private Long audioFileId;

    private String pointVersion;

    private Integer pointCount;

    private String pointFormat;

    private Integer bucketMs;

    private String pointsJson;

    private Integer deletedFlag;

    private LocalDateTime createTime;

    private LocalDateTime updateTime;
}
