/*
 * Registers a named cron task with the message hub job API, pointing it at a Spring bean URI and a
 * cron expression. The method then reports success only when the save result carries an id.
 */
package com.teldatro.device.modules.platform.job;

import com.teldatro.kernel.shared.JSONAccessor;
import com.teldatro.messagehub.sdk.internal.MessageHubJobApi;
import com.teldatro.messagehub.sdk.job.SpringBeanUriGetter;
import com.teldatro.messagehub.sdk.model.internal.job.CronTaskSaveRequest;
import com.teldatro.messagehub.sdk.model.internal.job.CronTaskSaveResponse;
import com.teldatro.module.shared.BaseResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class RPCJobServiceImpl implements RPCJobService {
    private static final Logger log = LoggerFactory.getLogger(RPCJobServiceImpl.class);

    @Autowired(required = false)
    private SpringBeanUriGetter springBeanUriGetter;

    @Autowired
    private MessageHubJobApi messageHubJobApi;

    @Override
    public boolean cronRegister(String name, String bean, String cron) {
        // Builds the save request from the caller's name and cron expression, leaves the arguments
        // null and sets both creator and modifier to -1.
        CronTaskSaveRequest cronTaskSaveRequest = new CronTaskSaveRequest();
        cronTaskSaveRequest.setName(name);
        cronTaskSaveRequest.setLockName(true);
        cronTaskSaveRequest.setCreateBy(-1);
        cronTaskSaveRequest.setModifyBy(-1);
        // The bean name is turned into the task URI by springBeanUriGetter.
        cronTaskSaveRequest.setUri(springBeanUriGetter.springBean(bean));
        cronTaskSaveRequest.setArgs(null);
        cronTaskSaveRequest.setCron(cron);
        BaseResult<CronTaskSaveResponse> baseResult = messageHubJobApi.saveCronTask(cronTaskSaveRequest);
        // Logs the whole result as JSON before it is checked.
        log.info("FlowCalculateTaskListener cron task result: " + JSONAccessor.impl().format(baseResult));
        // Success needs a non-null result, no error flag, non-null data and a non-null id. For
        // example, a result with no error but with null data returns false.
        return baseResult != null && !baseResult.getIsError() && baseResult.getData() != null && baseResult.getData().getId() != null;
    }
}
