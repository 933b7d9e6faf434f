package com.teldatro.jobhub.sdk.client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicLong;

import org.springframework.beans.factory.DisposableBean;
import org.springframework.scheduling.concurrent.ThreadPoolTaskScheduler;
import org.springframework.scheduling.support.CronTrigger;

/**
 * Stand-in for the maker's job and message hubs' schedulers: runs named cron tasks in this
 * service. Saving a name again replaces its earlier schedule.
 */
public class CronScheduler implements DisposableBean {

    private final ThreadPoolTaskScheduler scheduler = new ThreadPoolTaskScheduler();
    private final Map<String, ScheduledFuture<?>> tasks = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong();

    public CronScheduler() {
        scheduler.setPoolSize(4);
        scheduler.setThreadNamePrefix("cron-task-");
        scheduler.initialize();
    }

    /**
     * Schedules the task at the cron expression (six fields, seconds first); returns its id.
     */
    public Long schedule(String name, String cron, Runnable task) {
        ScheduledFuture<?> future = scheduler.schedule(task, new CronTrigger(cron));
        ScheduledFuture<?> old = tasks.put(name, future);
        if (old != null) {
            old.cancel(false);
        }
        return ids.incrementAndGet();
    }

    @Override
    public void destroy() {
        scheduler.shutdown();
    }
}
