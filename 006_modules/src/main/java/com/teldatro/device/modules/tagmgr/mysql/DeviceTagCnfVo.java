/*
 * Row of tb_device_tag_cnf holding one auto flag per device group; the job skips groups without a
 * row.
 */
package com.teldatro.device.modules.tagmgr.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.teldatro.kernel.shared.Model;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode
@TableName(value = "tb_device_tag_cnf")
@Data
public class DeviceTagCnfVo implements Model {
    /**
     * IdType.INPUT means the group id is set by the caller, not generated.
     */
    @TableId(value = "group_id", type = IdType.INPUT)
    private Integer groupId;
    private Integer autoFlag;
}
