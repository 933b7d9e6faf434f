/*
 * Adds the owning enterprise id and group type to the third-party license history item it extends.
 */
package com.teldatro.device.modules.manage.tokenflow;

import com.teldatro.device.thirdparty.ovoIot.model.mms.LicenseHistoryItemRes;
import lombok.Data;

@Data
public class GroupGprsLicenseHistoryItemVo extends LicenseHistoryItemRes {

    private Integer enterpriseId;

    private int groupType;


}
