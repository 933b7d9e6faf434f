/*
 * Holds one row of tb_voice_badge_audio_batch for MyBatis-Plus, with each field mapped to a
 * column. Lombok generates the getters, setters, equals, hashCode and toString, and the setters
 * return this so calls can be chained.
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
 * Voice badge audio batch entity.
 */
@Data
@Accessors(chain = true)
@TableName("tb_voice_badge_audio_batch")
public class VoiceBadgeAudioBatch implements Serializable {

    /**
     * A fixed serial version keeps serialized instances readable across recompiles, as long as the
     * field layout stays compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The database generates the key on insert (AUTO), so leave id null when inserting a new row.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    private String audioBatchNo;

    private Long groupIdAtTime;

    private Long depIdAtTime;

    private Long storeBindId;

    private Long userBindRelationId;

    private Long deviceManageId;

    private String snCode;

    private LocalDateTime audioTime;

    private Long userId;

    private String dialogType;

    private Long mergeTaskId;

    private Long scoreTaskId;

    private Integer mergeStatus;

    private Integer transcriptStatus;

    private Integer scoreStatus;

    private String mergedText;

    private String llmTraceId;

    private String remark;

    private Integer deletedFlag;

    private LocalDateTime createTime;

    private LocalDateTime updateTime;
}
