/*
 * Holds the inputs for a device's recording-rule configuration as a Lombok @Data object, with
 * times of day held as strings such as 14:00.
 */
package com.teldatro.device.modules.alert;

import com.teldatro.kernel.shared.Model;
import lombok.Data;

import java.util.List;

/**
 * Description 为设备配置录像业务规则的inputForm
 */
@Data
public class DeviceVideoCnf implements Model {

    /**
     * current traceId
     */
    private String traceId;

    /**
     * A primitive int, so it reads 0 when unset. The primitive flags enabledFlag and
     * businessTimeFlag likewise default to false.
     */
    private int sessionUserId;

    /**
     * 配置版本号，-1 禁用
     */
    private long configVer;
    /**
     * device::device_status 表 id
     */
    private Integer deviceStatusId;
    private String mac;

    /**
     * 是否录像
     */
    private boolean enabledFlag;

    /**
     * 指定人员录像
     */
    private List<Integer> userSelectList;

    /**
     * true 启用,false 禁用
     */
    private boolean businessTimeFlag;

    /**
     * 14:00
     */
    private String startHourTime;

    /**
     * 12:00
     */
    private String endHourTime;
    
    
}
