package com.teldatro.device.modules.reportgb;

import com.teldatro.iohub.sdk.client.outstream.RequestParamBody;

import java.util.Locale;

import lombok.Data;

/**
 * Request of the cascade-down channel export: the cascade platform id and the channel filters.
 */
@Data
public class CascadeDownDeviceDto implements RequestParamBody {
    private Integer id;
    private Integer userId;
    private Integer userGroupId;
    private String districtName;
    private String districtCode;
    private String channelId;
    private String channelName;
    private Integer bindFlag;
    private String orgId;
    private Locale locale;
}
