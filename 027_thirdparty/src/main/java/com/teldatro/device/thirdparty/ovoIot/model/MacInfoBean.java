/*
 * A Lombok data bean that names a camera by MAC address and channel, along with an alarm type.
 */
package com.teldatro.device.thirdparty.ovoIot.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class MacInfoBean {


    private String ipcmac;//ipc的mac地址
    private Integer channelId;//ipc通道号，从0开始
    private Integer alarmType;//告警类型,0-表示移动侦测告警，默认

    /**
     * Written under the JSON key IOInputIndex and left out completely when null.
     */
    @JsonProperty("IOInputIndex")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private Integer ioinputIndex;


}
