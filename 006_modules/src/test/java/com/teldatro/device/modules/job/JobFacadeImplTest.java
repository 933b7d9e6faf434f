/*
 * Checks the job facade against the scheduled-task index in Elasticsearch. An insert returns an
 * id, which is either generated or the one given, and the status calls afterwards change only
 * status and errorMsg in the stored document. Each assertion reads the document straight from the
 * index, so it sees what was actually written and not what the facade reports.
 */
package com.teldatro.device.modules.job;

import com.teldatro.device.platform.api.JobFacade;
import com.teldatro.device.platform.api.job.ScheduledTaskRequest;
import com.teldatro.device.platform.api.job.ScheduledTaskResponse;
import com.teldatro.module.shared.es7x.ElasticsearchOperations;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/** Scheduled tasks saved in the real Elasticsearch and moved to their final status by painless scripts. */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class JobFacadeImplTest {

    /**
     * The direct reads below must name the same index the facade writes to.
     */
    static final String INDEX = "device-scheduled-task";

    @Autowired
    JobFacade jobFacade;
    @Autowired
    ElasticsearchOperations es;

    @Test
    void insertWithoutIdGetsTheGeneratedIdAndUpdateAsErrorSetsStatusAndMessage() {
        ScheduledTaskResponse inserted = jobFacade.insert(request(null, "2025-01-01"));
        assertThat(inserted.getId()).isNotBlank();
        ScheduledTask stored = es.get(INDEX, inserted.getId(), ScheduledTask.class);
        assertThat(stored.getTaskData()).isEqualTo("2025-01-01");

        jobFacade.updateAsError(inserted.getId(), "device offline");

        // Reading the document as a Map shows the raw stored values: -1 marks the error, and
        // taskData still holds the inserted value, so the update left it alone.
        assertThat(es.get(INDEX, inserted.getId(), Map.class)).containsEntry("status", -1)
                .containsEntry("errorMsg", "device offline").containsEntry("taskData", "2025-01-01");
    }

    @Test
    void givenIdIsKeptAndCancelAndSuccessSetTheirStatus() {
        // nanoTime makes the id unique to this run, so a document left by an earlier run cannot
        // satisfy the assertions.
        String id = "libtests-" + System.nanoTime();
        assertThat(jobFacade.insert(request(id, "2025-01-02")).getId()).isEqualTo(id);

        jobFacade.cancel(id, "stopped");
        assertThat(es.get(INDEX, id, Map.class)).containsEntry("status", 2).containsEntry("errorMsg", "stopped");

        // Success after cancel still moves the status from 2 to 1, so a cancelled task can later
        // be marked done.
        jobFacade.updateAsSuccess(id);
        assertThat(es.get(INDEX, id, Map.class)).containsEntry("status", 1);
    }

    /**
     * A null id asks the facade for a generated one, which the first test relies on.
     */
    private static ScheduledTaskRequest request(String id, String taskData) {
        ScheduledTaskRequest request = new ScheduledTaskRequest();
        request.setId(id);
        request.setTaskData(taskData);
        return request;
    }
}
