/*
 * Request body for creating a channel, carrying only its data source.
 */
package com.teldatro.device.thirdparty.ovoIot.model.mms.channel;

import lombok.Data;

@Data
public class MmsCreateChannelReq {

    private String datasource;
}
