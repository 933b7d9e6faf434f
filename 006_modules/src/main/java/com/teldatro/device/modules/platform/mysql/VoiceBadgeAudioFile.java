/*
 * Maps one row of the tb_voice_badge_audio_file table to an object that MyBatis-Plus reads and
 * writes, with Lombok generating its getters, setters, equals, hashCode and toString.
 */
package com.teldatro.device.modules.platform.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * Chained accessors make every setter return this, so a row can be built in one expression.
 */
@Data
@Accessors(chain = true)
@TableName("tb_voice_badge_audio_file")
public class VoiceBadgeAudioFile implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * With IdType.AUTO the database assigns the key, so id stays null before insert and
     * MyBatis-Plus writes the generated value back afterwards.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    private Long audioBatchId;

    private String audioBatchNo;

    private String audioType;

    private String thirdFileName;

    private String thirdFileUrl;

    private String ossFileUrl;

    private String fileType;

    private Long fileSize;

    private Long durationMs;

    private LocalDateTime fileCreateTime;

    private LocalDateTime uploadTime;

    private String pcmFormat;

    private Long asrTaskId;

    private Integer asrStatus;

    private String llmTraceId;

    private String remark;

    private Integer deletedFlag;

    private LocalDateTime createTime;

    private LocalDateTime updateTime;
}
