/*
 * Holds video-alert settings as a Lombok @Data bean.
 */
package com.teldatro.device.modules.alert.vo;

import lombok.Data;

import java.util.List;

@Data
public class VideoAlertConfigVo {

    private boolean enabledFlag;
    private List<String> deptList;
    private boolean businessTimeFlag;
    private String startHourTime;
    private String endHourTime;
    private List<Integer> userSelectList;
    /**
     * Unlike the primitive flag fields, deviceStatusId is null until set.
     */
    private Integer deviceStatusId;

}
