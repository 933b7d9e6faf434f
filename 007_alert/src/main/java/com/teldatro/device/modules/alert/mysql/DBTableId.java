/*
 * Maps tb_db_table_id with MyBatis-Plus, and each insert fills id from the database.
 */
package com.teldatro.device.modules.alert.mysql;

import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * 只用来取自增 id；插入时 createTime 总写入（可为空），使插入语句有列。
 */
@Data
@TableName("tb_db_table_id")
public class DBTableId {
    /**
     * With IdType.AUTO, id is left out of the insert and the generated key is set back on the
     * object.
     */
    @TableId(type = IdType.AUTO)
    private Long id;

    /**
     * Without ALWAYS, a null createTime would be skipped under MyBatis-Plus's default not-null
     * insert strategy.
     */
    @TableField(insertStrategy = FieldStrategy.ALWAYS)
    private LocalDateTime createTime;
}
