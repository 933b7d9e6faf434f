/*
 * Consumes scheduled-task messages from Kafka and hands each one to the registered JobTaskExecutor
 * beans. Each record value is parsed as JSON into a ScheduledTask, and its id and type are put in
 * the logging MDC. Every executor whose accept returns true for the task then runs it. Executor
 * output goes to a JobLog that does nothing, and failures are logged rather than rethrown.
 */
package com.teldatro.device.modules.job;

import com.teldatro.device.modules.platform.ConditionOnKafka;
import com.teldatro.device.platform.api.job.JobLog;
import com.teldatro.device.platform.api.job.JobTaskExecutor;
import com.teldatro.device.platform.api.job.ScheduledTaskExecution;
import com.teldatro.kernel.shared.JSONAccessor;

import java.util.List;
import java.util.function.Supplier;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.kafka.annotation.KafkaListener;
import org.springframework.stereotype.Component;

@ConditionOnKafka
@Component
public class JobKafkaInStream {
    private static final Logger log = LoggerFactory.getLogger(JobKafkaInStream.class);

    /**
     * Spring fills this with all JobTaskExecutor beans, and the loop below visits them in list
     * order.
     */
    private List<JobTaskExecutor> jobTaskExecutorList;

    @Autowired
    public void setTaskExecutorList(List<JobTaskExecutor> jobTaskExecutorList) {
        this.jobTaskExecutorList = jobTaskExecutorList;
    }

    /**
     * Runs up to the configured number of consumer threads, 10 by default. The cooperative sticky
     * assignor lets partitions move between consumers incrementally instead of revoking them all
     * on each rebalance.
     */
    @KafkaListener(
            concurrency = "${messagehub.control.sdk.kafka.concurrency:10}",
            properties = {
                    "partition.assignment.strategy:org.apache.kafka.clients.consumer.CooperativeStickyAssignor"
            },
            topicPattern = "device-scheduled-task",
            groupId = "${device.videoReport.kafka.group:deviceScheduledTask}",
            containerFactory = "deviceKafkaMainContainerFactory",
            id = "device-scheduled-task"
    )
    public void scheduledTask(ConsumerRecord<String, Object> record) {
        String topic = record.topic();
        int partition = record.partition();
        long offset = record.offset();

        log.info(Thread.currentThread().hashCode() + "," + "topic: " + topic + ", partition: " + partition + ", offset: " + offset);

        Object value = record.value();
        // Parsing happens before the try. A value that is not a String or not valid JSON is
        // therefore thrown to the listener container instead of being logged here, and the MDC is
        // left untouched.
        ScheduledTask scheduledTask = JSONAccessor.impl().read((String) value, ScheduledTask.class);
        MDC.put("traceId", scheduledTask.getId());
        MDC.put("requestId", "device-" + scheduledTask.getType() + "-" + scheduledTask.id());

        log.info("scheduled task from SDK KAFKA: " + value);

        try {
            // Every method is empty, so anything executors write to this log is discarded.
            JobLog jobLog = new JobLog() {
                @Override
                public void log(String content) {
                }
                @Override
                public void log(Supplier<String> content) {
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
            };
            for (JobTaskExecutor jobTaskExecutor : jobTaskExecutorList) {
                // A fresh execution object for each executor keeps changes made by one executor
                // from reaching the next.
                ScheduledTaskExecution scheduledTaskExecution = new ScheduledTaskExecution();
                scheduledTaskExecution.setId(scheduledTask.getId());
                scheduledTaskExecution.setTaskData(scheduledTask.getTaskData());
                scheduledTaskExecution.setType(scheduledTask.getType());
                scheduledTaskExecution.setGroup(scheduledTask.getGroup());
                // More than one executor may accept and run the same task. An exception from any
                // of them ends the loop, so later executors are skipped for this record.
                if (jobTaskExecutor.accept(scheduledTaskExecution, jobLog)) {
                    jobTaskExecutor.execute(scheduledTaskExecution, jobLog);
                }
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        } finally {
            // Listener threads are reused for later records, so the keys are removed here to keep
            // this task's ids off their log lines.
            MDC.remove("requestId");
            MDC.remove("traceId");
        }
    }

}
