/*
 * Entity for one row of the local_summary_day_gb_channel_info_es table, holding a device's daily
 * channel counts, flow, call count and hourly flow text. Lombok @Data generates its accessors.
 */
package com.teldatro.device.modules.manage.mysql;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.time.LocalDateTime;

@Data
@TableName("local_summary_day_gb_channel_info_es")
public class LocalDayGbChannelInfoEs {


    private String licenseToken;

    /**
     * Only this field names its column explicitly, as deviceid.
     */
    @TableField(value = "deviceid")
    private String deviceId;

    private String countDate;

    private Long channelSum;

    private Long flow;

    private Long channelSuccess;

    private Long channelFail;

    private LocalDateTime recordTime;

    private Long callsNum;

    private String hoursFlow;
}
