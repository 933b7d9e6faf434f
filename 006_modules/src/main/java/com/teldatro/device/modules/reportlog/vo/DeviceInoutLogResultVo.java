package com.teldatro.device.modules.reportlog.vo;

import com.teldatro.device.modules.reportlog.mysql.DeviceInOrOutLog;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A log row with the names of its department, enterprise, user and device type.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class DeviceInoutLogResultVo extends DeviceInOrOutLog {
    private String deptName;
    private String groupName;
    private String userName;
    private String deviceTypeName;
}
