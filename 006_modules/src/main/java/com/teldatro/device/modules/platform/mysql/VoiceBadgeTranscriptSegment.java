package com.teldatro.device.modules.platform.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * 语音工牌转写分段，承接转写明细、分类结果和分析追踪信息。
 *
 */
@Data
@Accessors(chain = true)
@TableName("tb_voice_badge_transcript_segment")
public class VoiceBadgeTranscriptSegment implements Serializable {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    /**
     * 主键标识。
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 语音工牌音频批次主键 ID。
     */
    private Long audioBatchId;

    /**
     * 语音工牌音频批次编号。
     */
    private String audioBatchNo;

    /**
     * 分段序号。
     */
    private Integer segmentNo;

    /**
     * 说话人标识。
     */
    private String speakerTag;

    /**
     * 分段开始时间，单位：毫秒。
     */
    private Long startMs;

    /**
     * 分段结束时间，单位：毫秒。
     */
    private Long endMs;

    /**
     * 分段文本内容。
     */
    private String textContent;

    /**
     * 分类项标识。
     */
    private Long categoryItemId;

    /**
     * 分类项编码。
     */
    private String categoryCode;

    /**
     * 分类项名称。
     */
    private String categoryName;

    /**
     * 分类项颜色。
     */
    private String categoryColor;

    /**
     * 源摘要文本。
     */
    private String sourceSummary;

    /**
     * 大模型追踪标识。
     */
    private String llmTraceId;

    /**
     * 逻辑删除标记。
     */
    private Integer deletedFlag;

    /**
     * 创建时间。
     */
    private LocalDateTime createTime;

    /**
     * 最后更新时间。
     */
    private LocalDateTime updateTime;
}
