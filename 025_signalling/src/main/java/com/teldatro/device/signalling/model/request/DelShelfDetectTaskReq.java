package com.teldatro.device.signalling.model.request;

import lombok.Data;

import java.util.List;

/**
 * Body of delShelfDetectTask: the shelf detection tasks a device drops.
 */
@Data
public class DelShelfDetectTaskReq {

    private List<TaskInfoDTO> taskInfo;

    @Data
    public static class TaskInfoDTO {

        private Integer taskId;
    }
}
