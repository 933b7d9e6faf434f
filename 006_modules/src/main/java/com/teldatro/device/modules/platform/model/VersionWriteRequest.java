/*
 * Lombok-generated data holder for one version record: device type, download URLs, version,
 * channel count, description, group, capability flags such as PTZ, snapshot, audio call and
 * optical zoom, voice format, name, dtype and launch identifiers.
 */
package com.teldatro.device.modules.platform.model;

import lombok.Data;

@Data
public class VersionWriteRequest {

    private Integer id;

    private String broadHeading;

    private String picUrl;

    private String deviceType;

    private String url;

    private String httpsUrl;

    private String version;

    private Integer channels;

    private String description;

    private Integer groupId;

    private Integer isCanptz;

    private Integer supportSnapshot;

    private Integer supportAudioCall;

    private String voiceFormat;

    private String name;

    private Integer dtype;

    private Integer opticalZoomFlag;

    private String applicationId;

    private String launcherActivity;

}
