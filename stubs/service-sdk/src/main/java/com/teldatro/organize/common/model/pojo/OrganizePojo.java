package com.teldatro.organize.common.model.pojo;

import lombok.Data;

/**
 * Stand-in for the organize service SDK: an organization node.
 */
@Data
public class OrganizePojo {
    private String name;
}
