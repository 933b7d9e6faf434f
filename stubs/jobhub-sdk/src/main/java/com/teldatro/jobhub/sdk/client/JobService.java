package com.teldatro.jobhub.sdk.client;

import com.teldatro.jobhub.sdk.model.JobCreateRequest;
import com.teldatro.jobhub.sdk.model.JobCreateResponse;
import com.teldatro.jobhub.sdk.model.JobStatus;
import com.teldatro.jobhub.sdk.model.TaskCreateRequest;
import com.teldatro.jobhub.sdk.model.TaskCreateResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.kafka.core.KafkaTemplate;

/**
 * Stand-in for the maker's job SDK, run in this service: jobs and tasks get ids and are logged, a
 * task with a topic is sent to Kafka, a task on a device runs its listener at once, and a cron
 * task runs its listener bean on the cron schedule.
 */
public class JobService {

    private static final Logger log = LoggerFactory.getLogger(JobService.class);

    private final ApplicationContext context;
    private final CronScheduler scheduler;
    private final String kafkaTemplateName;

    public JobService(ApplicationContext context, CronScheduler scheduler, String kafkaTemplateName) {
        this.context = context;
        this.scheduler = scheduler;
        this.kafkaTemplateName = kafkaTemplateName;
    }

    public JobCreateResponse jobCreate(JobCreateRequest request) {
        JobCreateResponse response = new JobCreateResponse();
        response.setId(UUID.randomUUID().toString());
        log.info("job {} created: type {}, group {}, devices {}", response.getId(), request.getType(),
                request.getGroupId(), request.getDeviceAffectCount());
        return response;
    }

    /**
     * Answers null when the task has a topic and cannot be sent to it.
     */
    @SuppressWarnings("unchecked")
    public TaskCreateResponse taskCreate(TaskCreateRequest request) {
        TaskCreateResponse response = new TaskCreateResponse();
        response.setId(UUID.randomUUID().toString());
        if (request.getTopic() != null && !request.getTopic().isEmpty()) {
            KafkaTemplate<Object, Object> template = (KafkaTemplate<Object, Object>) kafkaTemplate();
            if (template == null) {
                log.error("task {} not sent: no Kafka template", response.getId());
                return null;
            }
            try {
                template.send(request.getTopic(), request.getPartitionKey(), request.getJsonStr()).get(30, TimeUnit.SECONDS);
            } catch (Exception e) {
                log.error("task " + response.getId() + " not sent to " + request.getTopic(), e);
                return null;
            }
        }
        log.info("task {} created: job {}, type {}, status {}, device {}, topic {}", response.getId(),
                request.getJobId(), request.getType(), request.getStatus(), request.getDeviceStatusId(), request.getTopic());
        return response;
    }

    private KafkaTemplate<?, ?> kafkaTemplate() {
        if (context.containsBean(kafkaTemplateName)) {
            return context.getBean(kafkaTemplateName, KafkaTemplate.class);
        }
        return context.getBeanProvider(KafkaTemplate.class).getIfUnique();
    }

    /**
     * Runs the listener once as a task on the device and answers what it answers.
     */
    public <T> T doOnceOnDevice(Integer deviceStatusId, String mac, Integer userId, Integer groupId, String type,
                                String jsonStr, String desc, String jobId, TaskCallListener<T> listener) {
        Task task = new Task();
        try {
            T result = listener.on(task);
            if (task.status == null) {
                task.status = JobStatus.COMPLETED;
            }
            return result;
        } catch (RuntimeException e) {
            task.status = JobStatus.FAIL;
            task.appendLog(e.toString());
            throw e;
        } finally {
            log.info("task {} ({}) on device {} of group {}, job {}: {}, retries {}, result {}, log {}",
                    type, jsonStr, deviceStatusId, groupId, jobId, task.status, task.retries, task.completedDesc, task.lines);
        }
    }

    /**
     * Runs the JobTaskListener bean of that name on the cron schedule; answers the task's id.
     */
    public Long cronTaskCreate(String name, String beanName, String cron, String args, int createBy,
                               String module, String desc) {
        JobTaskListener listener = context.getBean(beanName, JobTaskListener.class);
        Long[] id = new Long[1];
        id[0] = scheduler.schedule(name, cron, () -> {
            LoggingJobLog jobLog = new LoggingJobLog(name);
            try {
                listener.on(new JobContext(id[0], name, args), jobLog);
            } catch (RuntimeException e) {
                log.error("cron task " + name + " failed", e);
            } finally {
                jobLog.close();
            }
        });
        log.info("cron task {} ({}, {}) of {} runs {} at {}", id[0], name, desc, module, beanName, cron);
        return id[0];
    }

    /**
     * What a task running on a device records.
     */
    public interface TaskContext extends com.teldatro.kernel.shared.job.TaskContext {

        void status(JobStatus status);

        void completedDesc(String completedDesc);

        void addRetryCount();

        void appendLog(String content);
    }

    public interface TaskCallListener<T> {
        T on(TaskContext taskContext);
    }

    private static final class Task implements TaskContext {
        private volatile JobStatus status;
        private volatile String completedDesc;
        private volatile int retries;
        private final List<String> lines = new ArrayList<>();

        @Override
        public void status(JobStatus status) {
            this.status = status;
        }

        @Override
        public void completedDesc(String completedDesc) {
            this.completedDesc = completedDesc;
        }

        @Override
        public void addRetryCount() {
            retries++;
        }

        @Override
        public synchronized void appendLog(String content) {
            lines.add(content);
        }

        @Override
        public void requestDeviceUrl(String url) {
            appendLog("request " + url);
        }

        @Override
        public void requestDeviceArgs(String args) {
            appendLog("args " + args);
        }
    }
}
