package com.teldatro.organize.common.model.pojo;

import lombok.Data;

/**
 * Stand-in for the organize service SDK: a named item (a department's tag).
 */
@Data
public class SimpleNamePojo {
    private String name;
}
