/*
 * Holds string constants naming the two topics used for device in/out and on/off events.
 */
package com.teldatro.device.kernel.shared;

/**
 * 常量池
 */
public interface Cons {

    /**主题*/
    interface Topic {

        String TOPIC_DEVICE_INANDOUT = "topic-device-inAndOut";

        String TOPIC_DEVICE_ONANDOFF = "topic-device-onAndOff";
    }
}
