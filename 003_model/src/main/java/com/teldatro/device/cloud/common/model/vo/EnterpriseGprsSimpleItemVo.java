package com.teldatro.device.cloud.common.model.vo;

import lombok.Data;

/**
 * Answer item of EnterpriseGprsService.getEnterpriseConfigList.
 */
@Data
public class EnterpriseGprsSimpleItemVo {
}
