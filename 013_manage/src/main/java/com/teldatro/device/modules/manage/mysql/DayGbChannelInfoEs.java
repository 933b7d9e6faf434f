/*
 * Same daily channel summary as DayChannelInfoEs, but for the summary_day_gb_channel_info_es
 * table, and keyed by device id instead of MAC.
 */
package com.teldatro.device.modules.manage.mysql;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.time.LocalDateTime;

@Data
@TableName("summary_day_gb_channel_info_es")
public class DayGbChannelInfoEs {

    private String licenseToken;

    /**
     * The column name is set explicitly because it is "deviceid", with no underscore.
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
