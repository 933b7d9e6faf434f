/*
 * Extends the DisksListBean of Dms1DiskByMaclistRes with text forms of total, used and free space,
 * and @Data adds accessors for these three fields.
 */
package com.teldatro.device.modules.reportdisk.vo;

import com.teldatro.device.thirdparty.ovoIot.model.dms.Dms1DiskByMaclistRes;
import lombok.Data;

@Data
public class DisksListBeanVo extends Dms1DiskByMaclistRes.DisksListBean{


    private String totalSpaceFormat;

    private String useSpaceFormat;

    private String freeSpaceFormat;




}
