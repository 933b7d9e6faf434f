package com.teldatro.privilege.pojo;

import lombok.Data;

/**
 * Stand-in for the privilege service SDK: a role.
 */
@Data
public class RolePojo {
}
