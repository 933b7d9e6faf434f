/*
 * Holds query parameters for device offline details: a MAC and group filter, offline start and end
 * times as strings, offline-second bounds, paging, organization and offline-type lists, plus
 * session user and locale; Lombok generates the accessors.
 */
package com.teldatro.device.modules.reportOfflineDetail.model.mo;

import com.teldatro.iohub.sdk.client.outstream.RequestParamBody;
import lombok.Data;

import java.util.List;
import java.util.Locale;

@Data
public class DeviceOfflineDetailMo implements RequestParamBody {

    private String mac;
    private Integer groupId;
    private String offlineStartTime;
    private String offlineEndTime;
    private Long minOfflineSecond;
    private Long maxOfflineSecond;
    private Long pageNum;
    private Long pageSize;
    private List<String> orgIds;
    private Integer sessionUserId;
    private Locale locale;

    private List<String> offlineTypeList;
}
