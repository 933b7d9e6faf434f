package com.teldatro.organize.common.model.pojo;

import lombok.Data;

/**
 * Stand-in for the organize service SDK: a user.
 */
@Data
public class UsersPojo {
    private String showName;
    private Integer id;
}
