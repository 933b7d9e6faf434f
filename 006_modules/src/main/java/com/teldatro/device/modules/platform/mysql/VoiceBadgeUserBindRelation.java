/*
 * Maps each row of table tb_voice_badge_user_bind_relation to an object holding a serial code,
 * user, group and department ids, bind status and flags, a bind time window and audit columns.
 * Lombok generates the accessors, equality and string form, and MyBatis-Plus reads and writes the
 * fields by column.
 */
package com.teldatro.device.modules.platform.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.time.LocalDateTime;

@Data
@EqualsAndHashCode
@Accessors(chain = true)
@ToString
@TableName("tb_voice_badge_user_bind_relation")
public class VoiceBadgeUserBindRelation implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The database assigns this auto-increment key on insert, so it stays null until the row is
     * saved.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    private Long groupId;

    private Long depId;

    private Long deviceStatusId;

    private String snCode;

    private Long userId;

    private Integer bindStatus;

    private Integer currentFlag;

    private String currentBindUniqueKey;

    private LocalDateTime bindStartTime;

    private LocalDateTime bindEndTime;

    private String bindSource;

    private Long operatorUserId;

    private String remark;

    private Integer deletedFlag;

    private LocalDateTime createTime;

    private LocalDateTime updateTime;

}
