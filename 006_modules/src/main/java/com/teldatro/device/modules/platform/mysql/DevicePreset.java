/*
 * A preset position saved for a device, with who created it and when.
 */
package com.teldatro.device.modules.platform.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * 设备预置位
 */
@Data
@TableName("tb_device_preset")
public class DevicePreset {
    @TableId(type = IdType.AUTO)
    private Integer id;

    private Integer deviceId;

    /**
     * The preset's number on the device, separate from this row's own id.
     */
    private Integer presetNum;

    private Integer createBy;

    private LocalDateTime createAt;
}
