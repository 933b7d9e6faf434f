package com.teldatro.organize.common.model.mo;

import java.util.Date;

import lombok.Data;

/**
 * Stand-in for the organize service SDK: an enterprise (group).
 */
@Data
public class EnterpriseGroupMo {
    private Integer id;
    private String name;
    private Date validateDate;
}
