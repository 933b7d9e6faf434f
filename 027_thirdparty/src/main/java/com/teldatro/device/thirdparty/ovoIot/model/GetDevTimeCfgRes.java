package com.teldatro.device.thirdparty.ovoIot.model;

import com.teldatro.device.thirdparty.ovoIot.model.req.SetDevTimeCfgReq;
import lombok.Data;

/**
 * The device's time settings; only the daylight-saving part is read.
 */
@Data
public class GetDevTimeCfgRes {
    private SetDevTimeCfgReq.DstCfgBean dstCfg;
}
