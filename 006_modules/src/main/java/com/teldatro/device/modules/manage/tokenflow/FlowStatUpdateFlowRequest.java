/*
 * Request body holding an enterprise id, a group type and a byte count, sent as a
 * RequestParamBody.
 */
package com.teldatro.device.modules.manage.tokenflow;

import com.teldatro.iohub.sdk.client.outstream.RequestParamBody;
import lombok.Data;

@Data
public class FlowStatUpdateFlowRequest implements RequestParamBody {
    private Integer enterpriseId;
    private Integer groupType;
    private Long dataByteSize;
}
