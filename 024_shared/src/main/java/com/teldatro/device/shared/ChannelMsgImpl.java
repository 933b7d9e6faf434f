/*
 * Abstract base that holds the expiry flag, expiry time and creation time for channel messages.
 * Lombok @Data generates getters and setters for these fields, and the explicit methods expose the
 * same fields under the ChannelMsg accessor names. body and msgType are not implemented in this
 * class.
 */
package com.teldatro.device.shared;

import lombok.Data;

@Data
public abstract class ChannelMsgImpl extends MsgImpl implements ChannelMsg {

    private boolean dropIfExpired;
    private long expiredTime;
    private long createdTime;

    @Override
    public boolean dropIfExpired() {
        return this.dropIfExpired;
    }

    @Override
    public long expiredTime() {
        return this.expiredTime;
    }

    @Override
    public long createdTime() {
        return this.createdTime;
    }
}
