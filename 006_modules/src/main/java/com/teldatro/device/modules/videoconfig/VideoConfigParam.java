package com.teldatro.device.modules.videoconfig;

import com.teldatro.iohub.sdk.client.outstream.RequestParamBody;

import java.util.Locale;

import lombok.Data;

/**
 * Request of the device video configuration export; forImportFlag true gives the import layout.
 */
@Data
public class VideoConfigParam implements RequestParamBody {
    private Integer userId;
    private Integer groupId;
    private String organizeId;
    private String deviceType;
    private Integer onOffStatus;
    private String deviceName;
    private Boolean forImportFlag;
    private Locale locale;
}
