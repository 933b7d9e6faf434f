/*
 * Maps one row of the summary_day_channel_info_es table, keyed by license token and MAC, to daily
 * channel counts and traffic flow for MyBatis-Plus.
 */
package com.teldatro.device.modules.manage.mysql;

import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.time.LocalDateTime;

@Data
@TableName("summary_day_channel_info_es")
public class DayChannelInfoEs {

    private String licenseToken;

    private String mac;

    private String countDate;

    private Long channelSum;

    private Long flow;

    private Long channelSuccess;

    private Long channelFail;

    private LocalDateTime recordTime;

    private Long callsNum;

    /**
     * Kept as a String, not a number, so it is stored as text.
     */
    private String hoursFlow;

}
