/*
 * Filters a group's device list by depIds and deviceTypeList; deviceTypeFilterType and locale are
 * sent along with them.
 */
package com.teldatro.device.sdk.common.model.mo;

import lombok.Data;

import java.util.List;
import java.util.Locale;

/**
 * Request body of DeviceV2Api.getDeviceByGetDeviceList1Fmo.
 */
@Data
public class GetDeviceList1Fmo {

    private Integer groupId;

    private List<Integer> depIds;

    private Integer deviceTypeFilterType;

    private List<String> deviceTypeList;

    private Locale locale;
}
