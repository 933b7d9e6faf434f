package com.teldatro.organize.common.model.pojo;

import lombok.Data;

/**
 * Stand-in for the organize service SDK: a department's opening hours.
 */
@Data
public class BusinessTimePojo {
}
