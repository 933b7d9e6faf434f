/*
 * Lombok's @Data generates getters, setters, equals, hashCode and toString for the shelf detection
 * task fields, including the nested TimeDTO, which holds one start and end string pair.
 */
package com.teldatro.device.cloud.common.model.mo;

import lombok.Data;

import java.util.List;

@Data
public class SetShelfDetectTaskFeignMo {

    private Integer userId;

    private Integer taskId;

    private Integer enable;

    private String updateStdTime;

    private String snapUploadUrl;

    private String callbackUrl;

    private List<Integer> week;

    private Integer taskPeriodType;

    private Integer detectInterval;

    private List<TimeDTO> time;

    private List<String> detectTime;

    private List<Integer> deviceIdList;

    @Data
    public static class TimeDTO {

        private String start;

        private String end;
    }
}
