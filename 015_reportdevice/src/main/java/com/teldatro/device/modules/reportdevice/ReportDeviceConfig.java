package com.teldatro.device.modules.reportdevice;

import lombok.Data;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.context.annotation.Configuration;

/**
 * 设备上报相关配置
 */
@Configuration("com.teldatro.device.modules.reportdevice.ReportDeviceConfig")
@RefreshScope
@Data
public class ReportDeviceConfig {

    /**
     * 新方法开关，默认0
     */
    @Value("${myConfig.flag.getDeviceStatusRecordCountByOnlineAndRecordTimeNewFlag:0}")
    private Integer getDeviceStatusRecordCountByOnlineAndRecordTimeNewFlag;
}
