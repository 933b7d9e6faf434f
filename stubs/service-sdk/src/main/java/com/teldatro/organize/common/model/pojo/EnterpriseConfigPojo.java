package com.teldatro.organize.common.model.pojo;

import lombok.Data;

/**
 * Stand-in for the organize service SDK: an enterprise's configuration.
 */
@Data
public class EnterpriseConfigPojo {
}
