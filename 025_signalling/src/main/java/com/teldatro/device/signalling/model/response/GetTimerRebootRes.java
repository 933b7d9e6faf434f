package com.teldatro.device.signalling.model.response;

import lombok.Data;

/**
 * Answer of getTimerReboot; its DataBean is also the body of setTimerReboot.
 */
@Data
public class GetTimerRebootRes {

    @Data
    public static class DataBean {
    }
}
