package com.teldatro.privilege.pojo;

import lombok.Data;

/**
 * Stand-in for the privilege service SDK: a user.
 */
@Data
public class UsersPojo {
    private Integer id;
    private Integer groupId;
    private Integer isAgency;
    private String showName;
}
