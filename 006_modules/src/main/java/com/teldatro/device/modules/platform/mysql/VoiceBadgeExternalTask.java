/*
 * Maps tb_voice_badge_external_task through MyBatis-Plus; only its generated id is mapped, held as
 * a Long.
 */
package com.teldatro.device.modules.platform.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

@Data
@TableName("tb_voice_badge_external_task")
public class VoiceBadgeExternalTask {
    @TableId(type = IdType.AUTO)
    private Long id;
}
