/*
 * Groups entries that each pair a mac string with a channelId, under one deviceinfoId.
 */
package com.teldatro.device.sdk.common.model.mo;

import lombok.Data;

import java.util.List;

@Data
public class DelSwitchDevInParamMo {
    private List<DevicesDTO> devices;
    private Integer deviceinfoId;

    @Data
    public static class DevicesDTO {
        private String mac;
        private Integer channelId;
    }
}
