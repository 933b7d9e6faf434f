/*
 * Stores scheduled tasks as documents in the "device-scheduled-task" Elasticsearch index and later
 * changes their status. insert builds a ScheduledTask from the request and saves it. Each of the
 * three update methods passes updatePartOfDoc a supplier that builds an inline Painless script, so
 * only status is rewritten on the document with the given id, plus errorMsg for error and cancel.
 */
package com.teldatro.device.modules.job;

import com.teldatro.device.platform.api.JobFacade;
import com.teldatro.device.platform.api.job.ScheduledTaskRequest;
import com.teldatro.device.platform.api.job.ScheduledTaskResponse;
import com.teldatro.kernel.shared.Util;
import com.teldatro.module.shared.es7x.ElasticsearchOperations;

import jakarta.annotation.Resource;

import java.util.HashMap;
import java.util.Map;

import org.elasticsearch.script.Script;
import org.elasticsearch.script.ScriptType;
import org.springframework.stereotype.Component;

@Component
public class JobFacadeImpl implements JobFacade {

    @Resource
    private ElasticsearchOperations elasticsearchOperations;

    @Override
    public ScheduledTaskResponse insert(ScheduledTaskRequest scheduledTaskRequest) {
        ScheduledTask scheduledTask = new ScheduledTask();
        // The request id is copied only when it is non-empty; otherwise the task is saved with
        // whatever id it holds by default.
        if (Util.isNotEmpty(scheduledTaskRequest.getId())) {
            scheduledTask.setId(scheduledTaskRequest.getId());
        }
        scheduledTask.setTaskData(scheduledTaskRequest.getTaskData());
        this.elasticsearchOperations.save("device-scheduled-task", scheduledTask);
        ScheduledTaskResponse scheduledTaskResponse = new ScheduledTaskResponse();
        // The id is read back from the task after save rather than from the request.
        scheduledTaskResponse.setId(scheduledTask.id());
        scheduledTaskResponse.setSuccess(true);
        return scheduledTaskResponse;
    }

    @Override
    public void updateAsError(String id, String errorMsg) {
        this.elasticsearchOperations.updatePartOfDoc("device-scheduled-task",
                id, () -> {
                    Map<String, Object> params = new HashMap<>();
                    // A failure is recorded as status -1 with its message; success writes 1 and
                    // cancel writes 2.
                    params.put("status", -1);
                    params.put("errorMsg", errorMsg);
                    // Values go through params instead of being spliced into the script source, so
                    // the message text is never parsed as Painless.
                    Script script = new Script(ScriptType.INLINE, "painless",
                            "ctx._source.status=params['status'];ctx._source.errorMsg=params['errorMsg'];", params);
                    return script;
                });
    }

    @Override
    public void updateAsSuccess(String id) {
        this.elasticsearchOperations.updatePartOfDoc("device-scheduled-task",
                id, () -> {
                    Map<String, Object> params = new HashMap<>();
                    // Only status is set here, so an errorMsg written earlier stays on the
                    // document.
                    params.put("status", 1);
                    Script script = new Script(ScriptType.INLINE, "painless",
                            "ctx._source.status=params['status'];", params);
                    return script;
                });
    }

    @Override
    public void cancel(String id, String cancelMsg) {
        this.elasticsearchOperations.updatePartOfDoc("device-scheduled-task",
                id, () -> {
                    Map<String, Object> params = new HashMap<>();
                    params.put("status", 2);
                    // The cancel reason uses the same errorMsg field as failures, and only the
                    // status value 2 tells them apart.
                    params.put("errorMsg", cancelMsg);
                    Script script = new Script(ScriptType.INLINE, "painless",
                            "ctx._source.status=params['status'];ctx._source.errorMsg=params['errorMsg'];", params);
                    return script;
                });
    }

}
