package com.teldatro.privilege.pojo;

import lombok.Data;

/**
 * Stand-in for the privilege service SDK: a user with the password check data.
 */
@Data
public class UsersNewPojo {
    private String password;
}
