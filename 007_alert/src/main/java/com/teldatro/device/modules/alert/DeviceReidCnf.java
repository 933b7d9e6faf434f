/*
 * Holds the inputs for adding or removing a device's business-rule configuration as a plain data
 * object. Lombok's @Data generates its getters, setters, equals, hashCode and toString. Times of
 * day arrive split into separate hour, minute and second integers.
 */
package com.teldatro.device.modules.alert;

import com.teldatro.kernel.shared.Model;
import lombok.Data;

/**
 * Description 为设备配置设备业务规则的inputForm
 */
@Data
public class DeviceReidCnf implements Model {
    /**
     * current traceId
     */
    private String traceId;

    /**
     * 操作 0:添加配置 1:删除配置
     */
    private int operation;

    /**
     * A primitive int, so an unset value reads as 0 rather than null, unlike the boxed Integer
     * fields.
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
     * A boxed Boolean, so it can be null when not supplied, which is distinct from false.
     */
    private Boolean enableStorePasserby;

    /**
     * 14:00
     */
    private Integer dayReidEndHour;

    /**
     * 14:00
     */
    private Integer dayReidEndMinute;
    /**
     * 08:00
     */
    private Integer employeeBeginHour;

    /**
     * 08:00
     */
    private Integer employeeBeginMinute;

    /**
     * 08:00
     */
    private Integer employeeBeginSecond;

    /**
     * 12:00
     */
    private Integer employeeEndHour;

    /**
     * 12:00
     */
    private Integer employeeEndMinute;

    /**
     * 12:00
     */
    private Integer employeeEndSecond;

    /**
     * 是否开启过滤计算时间段，否则 全部时间
     */
    private Boolean employeeTimeMarkEnable;


    /**
     * device:attr -> COMPARISON_LEVEL ; -1 disable
     */
    private Integer employeeCompareLevel;

}
