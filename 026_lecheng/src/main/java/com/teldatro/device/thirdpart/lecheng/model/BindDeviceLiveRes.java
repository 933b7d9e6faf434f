/*
 * Lombok data classes with top-level fields plus two nested static types that back the streams and
 * job lists.
 */
package com.teldatro.device.thirdpart.lecheng.model;

import java.util.List;

import lombok.Data;

@Data
public class BindDeviceLiveRes {

    private Integer liveType;
    private Integer coverUpdate;
    private List<StreamsDTO> streams;
    private String liveToken;
    private List<JobDTO> job;
    private String deviceId;
    private Integer liveStatus;
    private String channelId;

    /**
     * Each stream entry pairs a numeric streamId with its cover image and hls strings.
     */
    @Data
    public static class StreamsDTO {
        private String coverUrl;
        private Integer streamId;
        private String hls;
    }

    @Data
    public static class JobDTO {
        private String period;
        private Boolean status;
    }
}
