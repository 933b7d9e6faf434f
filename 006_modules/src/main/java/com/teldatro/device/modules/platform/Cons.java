/*
 * Holds message topic name constants, grouped under Topic, for device online/offline events,
 * device scheduled tasks and device enter/leave pushes.
 */
package com.teldatro.device.modules.platform;

public interface Cons {

    interface Topic {

        /**
         * 期待处理设备上下线事件
         */
        String TOPIC_DEVICE_ONANDOFF = "topic-device-onAndOff";

        /**
         * 设备定时任务
         */
        String TOPIC_SCHEDULED_TASK = "device-scheduled-task";

        /**
         * 设备进入离开推送
         */
        String TOPIC_DEVICE_INANDOUT = "topic-device-inAndOut";
    }

}
