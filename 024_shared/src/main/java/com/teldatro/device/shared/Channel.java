/*
 * Names the channel a message travels on, which is HTTP unless an implementer overrides
 * channelName.
 */
package com.teldatro.device.shared;

public interface Channel {
    default String channelName() {
        return Msg.HTTP;
    }

}
