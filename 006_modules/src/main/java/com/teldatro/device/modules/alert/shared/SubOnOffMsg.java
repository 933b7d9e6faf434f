/*
 * Data holder for a sub-device on/off event under a central unit, including its channel and device
 * time.
 */
package com.teldatro.device.modules.alert.shared;

import com.teldatro.device.shared.MsgImpl;
import lombok.Data;

@Data
public class SubOnOffMsg extends MsgImpl {

    private String type;

    // 中心机id
    private String deviceMac;

    // 子设备mac需要加冒号
    private String subDeviceMac;

    private long deviceTime;

    private int channel;

    // 时间戳、设备状态id(也就是数据库id)
    // 不是服务器的毫秒级时间，是客户转过来的
    private long timestamp;

    /**
     * Boxed Integer, so it stays null when no status id is set.
     */
    private Integer deviceStatusId;

}
