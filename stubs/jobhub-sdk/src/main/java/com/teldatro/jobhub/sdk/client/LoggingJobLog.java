package com.teldatro.jobhub.sdk.client;

import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the maker's job and message hubs: a run's progress log, written to the service log
 * under the task's name.
 */
public class LoggingJobLog implements JobLog, com.teldatro.messagehub.sdk.job.JobLog {

    private static final Logger log = LoggerFactory.getLogger(LoggingJobLog.class);

    private final String name;

    public LoggingJobLog(String name) {
        this.name = name;
    }

    @Override
    public void log(String content) {
        log.info("[{}] {}", name, content);
    }

    @Override
    public void log(Supplier<String> content) {
        log(content.get());
    }

    @Override
    public void flush() {
    }

    @Override
    public void flush(boolean sync) {
    }

    @Override
    public void close() {
    }
}
