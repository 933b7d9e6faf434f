/*
 * At startup, registers a task with the shared ShutdownManager that stops every Kafka listener
 * container, under the name of this class plus ":kafka" with order value -1.
 */
package com.teldatro.device.modules.platform;

import com.teldatro.kernel.shared.ShutdownManager;
import com.teldatro.kernel.shared.Util;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.CommandLineRunner;
import org.springframework.kafka.listener.ListenerContainerRegistry;
import org.springframework.kafka.listener.MessageListenerContainer;
import org.springframework.stereotype.Component;

/**
 * 停机时停止所有kafka监听容器
 */
@Component
@Slf4j
public class KafkaShutdownHook implements CommandLineRunner {

    @Autowired
    private ListenerContainerRegistry listenerContainerRegistry;

    @Override
    public void run(String... args) throws Exception {
        ShutdownManager.getOrCreate().register(KafkaShutdownHook.class.getName() + ":kafka", new Util.CatchRunnable() {
            @Override
            public void run() throws Exception {
                // The registry is read when the task runs, so containers created after startup are
                // stopped too.
                for (MessageListenerContainer listenerContainer : listenerContainerRegistry.getListenerContainers()) {
                    listenerContainer.stop();
                }
            }
        }, -1);
    }
}
