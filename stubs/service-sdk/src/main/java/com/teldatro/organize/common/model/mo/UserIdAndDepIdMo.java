package com.teldatro.organize.common.model.mo;

import lombok.Data;

/**
 * Stand-in for the organize service SDK: a user's right on a department.
 */
@Data
public class UserIdAndDepIdMo {
    private Integer depId;
}
