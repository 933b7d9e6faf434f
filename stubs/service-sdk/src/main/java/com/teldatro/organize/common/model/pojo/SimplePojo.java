package com.teldatro.organize.common.model.pojo;

import java.util.List;

import lombok.Data;

/**
 * Stand-in for the organize service SDK: a department with its organization path.
 */
@Data
public class SimplePojo {
    private Integer id;
    private String name;
    private String shopId;
    private String departmentName;
    private String departmentTypeName;
    private Integer openStatus;
    private List<String> path;
}
