package com.teldatro.organize.common.model.pojo;

import lombok.Data;

/**
 * Stand-in for the organize service SDK: a department (store).
 */
@Data
public class DepartmentPojo {
    private Integer id;
    private String name;
    private Integer groupId;
    private String shopId;
    private String phone;
    private Integer openStatus;
    private Integer validateStatus;
}
