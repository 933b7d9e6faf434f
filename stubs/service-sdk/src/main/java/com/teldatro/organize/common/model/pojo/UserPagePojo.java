package com.teldatro.organize.common.model.pojo;

import lombok.Data;

/**
 * Stand-in for the organize service SDK: a page query of users.
 */
@Data
public class UserPagePojo {
}
