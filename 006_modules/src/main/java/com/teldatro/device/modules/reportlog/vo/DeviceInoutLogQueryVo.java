/*
 * Holds the filters and paging settings of a device in/out log query; Lombok @Data generates its
 * accessors, equals, hashCode and toString.
 */
package com.teldatro.device.modules.reportlog.vo;

import com.teldatro.kernel.shared.Model;
import lombok.Data;

@Data
public class DeviceInoutLogQueryVo implements Model {

    private String opeUserName;

    private String mac;

    private long pageNumber;

    /**
     * Ten rows per page unless set; pageNumber, a primitive, starts at 0.
     */
    private int pageSize = 10;

    private Integer groupId;

    private String deptId;

    private Integer typeGroup;

    private String opeTimeStart;

    private String opeTimeEnd;
}
