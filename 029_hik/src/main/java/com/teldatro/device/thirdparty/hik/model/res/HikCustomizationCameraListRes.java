/*
 * Holds rows, each with deviceSerial, channelId, channelName and channelNo, the same fields as
 * GetChannelsListItemForLSRes.
 */
package com.teldatro.device.thirdparty.hik.model.res;

import java.util.List;

import lombok.Data;

@Data
public class HikCustomizationCameraListRes {
    private List<RowsDTO> rows;

    @Data
    public static class RowsDTO {
        private String deviceSerial;
        private String channelId;
        private String channelName;
        private Integer channelNo;
    }
}
