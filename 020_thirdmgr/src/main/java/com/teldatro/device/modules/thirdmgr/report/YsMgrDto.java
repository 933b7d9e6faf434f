/*
 * Carries the filters for exporting Ys channels, read from the request JSON, plus the group, user
 * and locale that the exporter fills in from the session.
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
    Integer userId;
    private Locale locale;
}
