package com.teldatro.device.signalling.model.request;

import lombok.Data;

/**
 * Body of setTimerSnapTaskReq.
 */
@Data
public class TimerSnapTaskReq {
}
