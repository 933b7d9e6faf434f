/*
 * Stores on/off documents in Elasticsearch indices split by day, naming each index from the prefix
 * plus the caller's day string. Reads and writes go to the same day index. As a job-task listener,
 * each trigger creates today's index from a template and deletes the index dated 45 days back. At
 * startup it registers a cron task named after the class with the job service, passing this bean's
 * name, so the maintenance runs on a schedule.
 */
package com.teldatro.device.modules.dlm;

import com.teldatro.device.modules.platform.ConditionOnDLMJob4MainDevice;
import com.teldatro.jobhub.sdk.client.JobContext;
import com.teldatro.jobhub.sdk.client.JobLog;
import com.teldatro.jobhub.sdk.client.JobService;
import com.teldatro.jobhub.sdk.client.JobTaskListener;
import com.teldatro.jobhub.sdk.model.JobModule;
import com.teldatro.kernel.shared.Util;
import com.teldatro.module.shared.es7x.ElasticsearchOperations;

import java.time.LocalDate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.autoconfigure.condition.ConditionalOnExpression;
import org.springframework.stereotype.Component;

@ConditionOnDLMJob4MainDevice
@ConditionalOnExpression("#{'MULTI_INDEX'.equals(environment.getProperty('DEVICE_JOB_DLM_ONOFF_STORAGE')) || environment.getProperty('DEVICE_JOB_DLM_ONOFF_STORAGE') == null || environment.getProperty('DEVICE_JOB_DLM_ONOFF_STORAGE').trim().length() == 0}")
@Component(MultiIndexOnOffStorage.BEAN_NAME)
public class MultiIndexOnOffStorage implements OnOffStorage, JobTaskListener, CommandLineRunner {

    private static final Logger log = LoggerFactory.getLogger(MultiIndexOnOffStorage.class);

    public static final String BEAN_NAME = "MultiIndexOnOffStorage";

    /**
     * Index names are this prefix followed by the day string; the maintenance job writes the day
     * as eight digits in yyyyMMdd form.
     */
    public static final String DEVICE_ONOFFDAY_PREFIX = "device-onoffday-";

    @Autowired
    private ElasticsearchOperations elasticsearchOperations;

    @Autowired
    private JobService jobService;

    public MultiIndexOnOffStorage() {
        log.info("use MULTI_INDEX storage");
    }

    @Override
    public OnOffSnapshot.OnOffESModel get(String id, String dayRouter) {
        return (OnOffSnapshot.OnOffESModel) elasticsearchOperations.get(
                readIndex(dayRouter), id, OnOffSnapshot.OnOffESModel.class);
    }

    @Override
    public void upsert(OnOffSnapshot.OnOffESModel onOffESModel, String dayRouter) {
        elasticsearchOperations.upsert(writeIndex(dayRouter), onOffESModel);
    }

    private String readIndex(String dayRouter) {
        return DEVICE_ONOFFDAY_PREFIX + dayRouter;
    }

    /**
     * This gives the same name as readIndex, so a document upserted under one day router is read
     * back from that same index.
     */
    private String writeIndex(String dayRouter) {
        return DEVICE_ONOFFDAY_PREFIX + dayRouter;
    }

    @Override
    public void on(JobContext jobContext, JobLog jobLog) {
        // Uses the system default clock and zone, so the day rolls over at local midnight.
        String dayStr = Util.formatTime(LocalDate.now(), "yyyyMMdd");
        String index = DEVICE_ONOFFDAY_PREFIX + dayStr;
        // The result is only logged; a false result or an existing index does not stop the
        // deletion step below.
        boolean f = elasticsearchOperations.createIndexAtTemplate(index);
        log.info("createIndexAtTemplate: " + f + " , index: " + index);

        //删除以前静默时间印象的索引.
        LocalDate oldLocalDate = LocalDate.now().minusDays(45L);
        dayStr = Util.formatTime(oldLocalDate, "yyyyMMdd");
        index = DEVICE_ONOFFDAY_PREFIX + dayStr;
        f = elasticsearchOperations.deleteIndexIfExists(index);
        log.info("deleteIndexIfExists: " + f + " , index: " + index);

    }

    @Override
    public void run(String... args) throws Exception {
        // Six-field cron with a seconds slot, firing every 5 seconds, so on runs many times a day
        // and logs its flags each time.
        String cronExp = "*/5 * * * * *";

        try {
            Long id = jobService.cronTaskCreate(MultiIndexOnOffStorage.class.getSimpleName(), BEAN_NAME, cronExp, null, -1, JobModule.device.name(), "设备上下线ES Index创建和维护");
            log.info("create cron task result: " + id);
        } catch (Exception e) {
            log.error("create cron task result: " + e.getMessage(), e );
        }
    }
}
