/*
 * Holds one device offline detail row, combining device, department and organization fields with
 * the offline duration and the online and offline timestamps; Lombok generates the accessors.
 */
package com.teldatro.device.modules.reportOfflineDetail.model.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.teldatro.kernel.shared.Model;
import lombok.Data;

import java.time.LocalDateTime;

@Data
public class DeviceOfflineDetailVo implements Model {

    private Long id;
    private Long offlineSecond;
    private String devBigType;
    private String deviceType;
    private String offlineType;
    private String offlineTypeStr;
    private String mac;
    private Integer deviceStatusId;
    private String deviceName;
    private Integer depId;
    private String depName;
    private String orgName;
    /**
     * Jackson writes and reads these timestamps as text with the 24-hour pattern yyyy-MM-dd
     * HH:mm:ss, with no zone or milliseconds.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime onlineTime;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime offlineTime;

}
