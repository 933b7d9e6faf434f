package com.teldatro.device.cloud.common.model.mo;

import lombok.Data;

/**
 * Request body of EnterpriseGprsService.saveLicenses.
 */
@Data
public class CreateEnterpriseLicensesMo {
}
