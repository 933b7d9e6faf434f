/*
 * Channel message sent over Kafka: channelName returns KAFKA, and the message adds a topic and a
 * partition.
 */
package com.teldatro.device.shared;

public interface KafkaChannelMsg extends ChannelMsg {
    @Override
    default String channelName() {
        return Msg.KAFKA;
    }

    String topic();

    int partition();
}
