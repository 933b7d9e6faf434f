/*
 * Query payload holding a group id and a list of entries, each naming one NVR MAC and its channel
 * ids.
 */
package com.teldatro.device.cloud.common.model.mo;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
public class QueryDeviceStatusForMacAndChannelIdMo {
    private List<ParamListDTO> paramList;
    private Integer groupId;

    @NoArgsConstructor
    @Data
    public static class ParamListDTO {
        private String nvrMac;
        private List<Integer> channelIdList;
    }
}
