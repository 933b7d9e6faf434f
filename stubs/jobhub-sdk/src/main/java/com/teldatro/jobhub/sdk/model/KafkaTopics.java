package com.teldatro.jobhub.sdk.model;

/**
 * Stand-in for the maker's job SDK: the topic a job type's tasks are sent to. Alert
 * configuration tasks go to the topic the service's alert listener reads.
 */
public final class KafkaTopics {

    private KafkaTopics() {
    }

    public static String activeTopic(JobType jobType) {
        return switch (jobType) {
            case offlineConfigure, sdConfigure -> "device-alert-configure";
            default -> "jobhub-task-" + jobType.name();
        };
    }
}
