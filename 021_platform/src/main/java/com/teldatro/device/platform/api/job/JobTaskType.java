package com.teldatro.device.platform.api.job;

/**
 * job 类型
 */
public enum JobTaskType {

    /**
     * The only job type defined here.
     */
    VIDEO_TIME;
}
