/*
 * Carries the settings of a scheduled detection task as a mutable bean. Lombok @Data generates
 * accessors, equals, hashCode and toString for it and for both nested types, whose instances fill
 * the time and ipcItem lists.
 */
package com.teldatro.device.signalling.model.request;

import lombok.Data;

import java.util.List;

@Data
public class SetShelfDetectTaskReq {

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

    private List<IpcItemDTO> ipcItem;

    @Data
    public static class TimeDTO {

        /**
         * start and end are kept as plain strings, and no format or ordering is checked here.
         */
        private String start;

        private String end;
    }

    @Data
    public static class IpcItemDTO {

        private String ipcMac;

        private Integer channelId;
    }
}
