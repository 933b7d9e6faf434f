package com.teldatro.organize.common.model.mo;

import lombok.Data;

/**
 * Stand-in for the organize service SDK: a department with its organization, as a user may see it.
 */
@Data
public class DepartmentOrgMo {
    private Integer depId;
    private String name;
    private Integer openStatus;
}
