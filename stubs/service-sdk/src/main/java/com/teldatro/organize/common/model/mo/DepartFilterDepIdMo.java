package com.teldatro.organize.common.model.mo;

import lombok.Data;

/**
 * Stand-in for the organize service SDK: the departments left after filtering.
 */
@Data
public class DepartFilterDepIdMo {
}
