package com.teldatro.organize.common.model.mo;

import lombok.Data;

/**
 * Stand-in for the organize service SDK: an enterprise's system configuration.
 */
@Data
public class SystemConfigureMo {
}
