/*
 * Query bean holding a tag id and an organize id on top of the search fields inherited from
 * SearchModel; it can be sent as a request parameter body.
 */
package com.teldatro.device.modules.tagmgr.vo;

import com.teldatro.iohub.sdk.client.outstream.RequestParamBody;
import com.teldatro.kernel.shared.Model;
import com.teldatro.module.shared.SearchModel;
import lombok.Data;

@Data
public class DeviceTagDeviceListApiQuery extends SearchModel implements Model, RequestParamBody {

    private Integer tagId;

    private String organizeId;
}
