/*
 * Names a device channel and a month range, with both months kept as plain strings.
 */
package com.teldatro.device.thirdparty.ulucu.model.req;

import lombok.Data;

@Data
public class UlucRecordedReq extends UlucCommonReq {

    private String deviceSn;

    private Integer channelId;

    private String startMonth;

    private String endMonth;

}
