package com.teldatro.device.shared;

/**
 * A message carrying its channel, lifetime and typed body. Implementers report HTTP unless they
 * override channelName.
 */
public interface ChannelMsg extends Msg, Channel {
    /**
     * 是否丢弃当过期
     *
     * @return
     */
    boolean dropIfExpired();

    /**
     * 过期时间
     *
     * @return
     */
    long expiredTime();

    /**
     * 创建时间
     *
     * @return
     */
    long createdTime();

    /**
     * 消息体
     *
     * @return
     */
    Object body();

    /**
     * 消息类型
     *
     * @return
     */
    String msgType();
}
