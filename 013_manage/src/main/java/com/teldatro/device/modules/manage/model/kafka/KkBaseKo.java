package com.teldatro.device.modules.manage.model.kafka;

import lombok.Data;

/**
 * A message of the TZ-MCB-GROUP-001 topic; msg holds the body of its msgType.
 */
@Data
public class KkBaseKo<T> {

    private T msg;
}
