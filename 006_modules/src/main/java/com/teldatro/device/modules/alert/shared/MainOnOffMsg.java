/*
 * Data holder for a main device's on/off event, with Lombok @Data generating accessors, equals,
 * hashCode and toString.
 */
package com.teldatro.device.modules.alert.shared;

import com.teldatro.device.shared.MsgImpl;
import lombok.Data;

@Data
public class MainOnOffMsg extends MsgImpl {

    private String type;

    private String deviceMac;

    private long serverTime;

    // 卖场的中心机上线才会带 时间戳、设备状态id(也就是数据库id)
    // 不是服务器的毫秒级时间，是客户转过来的
    private long timestamp;

    /**
     * Boxed Integer, so it stays null when no status id is set.
     */
    private Integer deviceStatusId;

}
