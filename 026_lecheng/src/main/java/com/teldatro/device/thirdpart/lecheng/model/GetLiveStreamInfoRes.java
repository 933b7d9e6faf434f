/*
 * Lists streams; each StreamsDTO entry holds a status string, an Integer streamId and an hls
 * string.
 */
package com.teldatro.device.thirdpart.lecheng.model;

import java.util.List;

import lombok.Data;

@Data
public class GetLiveStreamInfoRes {
    private List<StreamsDTO> streams;

    @Data
    public static class StreamsDTO {
        private String status;
        private Integer streamId;
        private String hls;
    }
}
