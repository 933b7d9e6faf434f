/*
 * Carries the export filters read from the JSON request, plus the session user, group and locale
 * that YsMgrExcel.requestParamBody fills in.
 */
package com.teldatro.device.modules.thirdmgr.report;

import com.teldatro.iohub.sdk.client.outstream.RequestParamBody;
import com.teldatro.kernel.shared.Model;

import java.util.Locale;

import lombok.Data;

@Data
public class YsMgrDto implements Model, RequestParamBody {
    Integer groupId;

    String channelName;

    String deviceSerial;

    Integer bindFlag;

    Integer onlineFlag;

    String organizeId;

    Integer sessionUserId;

    Integer sessionGroupId;

    private Locale locale;
}
