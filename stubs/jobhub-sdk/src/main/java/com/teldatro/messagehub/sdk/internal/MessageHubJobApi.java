package com.teldatro.messagehub.sdk.internal;

import com.teldatro.jobhub.sdk.client.CronScheduler;
import com.teldatro.jobhub.sdk.client.LoggingJobLog;
import com.teldatro.messagehub.sdk.job.SpringBeanUriGetter;
import com.teldatro.messagehub.sdk.model.internal.job.CronTaskSaveRequest;
import com.teldatro.messagehub.sdk.model.internal.job.CronTaskSaveResponse;
import com.teldatro.module.shared.BaseResult;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.util.ReflectionUtils;

/**
 * Stand-in for the maker's message hub job API, run in this service: a saved cron task calls the
 * method its {@link SpringBeanUriGetter} URI names, with (args, job log), on the cron schedule.
 */
public class MessageHubJobApi {

    private static final Logger log = LoggerFactory.getLogger(MessageHubJobApi.class);

    private final ApplicationContext context;
    private final CronScheduler scheduler;

    public MessageHubJobApi(ApplicationContext context, CronScheduler scheduler) {
        this.context = context;
        this.scheduler = scheduler;
    }

    public BaseResult<CronTaskSaveResponse> saveCronTask(CronTaskSaveRequest request) {
        String uri = request.getUri();
        if (uri == null || !uri.startsWith(SpringBeanUriGetter.PREFIX)) {
            return BaseResult.error("unsupported uri: " + uri);
        }
        String[] parts = uri.substring(SpringBeanUriGetter.PREFIX.length()).split("/", 2);
        if (parts.length < 2 || !context.containsBean(parts[0])) {
            return BaseResult.error("no bean for uri: " + uri);
        }
        Object bean = context.getBean(parts[0]);
        Optional<Method> method = Arrays.stream(ReflectionUtils.getUniqueDeclaredMethods(bean.getClass()))
                .filter(m -> m.getName().equals(parts[1]) && m.getParameterCount() == 2
                        && m.getParameterTypes()[0] == String.class
                        && m.getParameterTypes()[1].isAssignableFrom(LoggingJobLog.class))
                .findFirst();
        if (method.isEmpty()) {
            return BaseResult.error("no method for uri: " + uri);
        }
        String name = request.getName();
        CronTaskSaveResponse response = new CronTaskSaveResponse();
        response.setId(scheduler.schedule(name, request.getCron(), () -> {
            LoggingJobLog jobLog = new LoggingJobLog(name);
            try {
                Object result = ReflectionUtils.invokeMethod(method.get(), bean, request.getArgs(), jobLog);
                log.info("cron task {} ran {}: {}", name, uri, result);
            } catch (RuntimeException e) {
                log.error("cron task " + name + " failed", e);
            } finally {
                jobLog.close();
            }
        }));
        log.info("cron task {} ({}) calls {} at {}", response.getId(), name, uri, request.getCron());
        return BaseResult.success(response);
    }
}
