/*
 * Request listing device channels, each given by channel id, device id and serial. The av and
 * url_type fields start at 1 unless a caller sets them.
 */
package com.teldatro.device.thirdparty.ulucu.model.req;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class UlucScreenshotReq extends UlucCommonReq {

    private Integer av = 1;

    private List<USDevice> devices;

    private Integer url_type = 1;

    @Data
    public static class USDevice {
        private Integer channel_id;

        private Integer device_id;

        private String device_sn;
    }


}
