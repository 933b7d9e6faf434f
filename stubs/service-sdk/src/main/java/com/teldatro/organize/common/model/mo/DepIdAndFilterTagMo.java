package com.teldatro.organize.common.model.mo;

import lombok.Data;

/**
 * Stand-in for the organize service SDK: the departments and tags to filter a user's departments by.
 */
@Data
public class DepIdAndFilterTagMo {
}
