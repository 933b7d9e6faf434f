package com.teldatro.stubs.kafka;

import org.springframework.kafka.test.EmbeddedKafkaZKBroker;

/**
 * Launcher, not part of the service: runs Apache Kafka's own broker (with its ZooKeeper), one node on
 * 127.0.0.1 at the port given as the first argument (default 9092), until the process is ended.
 */
public final class KafkaRunner {

    private KafkaRunner() {
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9092;
        EmbeddedKafkaZKBroker broker = new EmbeddedKafkaZKBroker(1).kafkaPorts(port);
        broker.afterPropertiesSet();
        System.out.println("kafka up: " + broker.getBrokersAsString());
        Thread.currentThread().join();
    }
}
