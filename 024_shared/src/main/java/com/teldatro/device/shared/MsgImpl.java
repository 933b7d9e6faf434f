package com.teldatro.device.shared;

import lombok.Data;

/**
 * Base of the concrete messages: holds the sequence number that {@link Msg#seq()} reports.
 */
@Data
public class MsgImpl implements Msg {

    private String seq;

    @Override
    public String seq() {
        return seq;
    }
}
