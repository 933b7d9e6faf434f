package com.teldatro.messagehub.sdk.internal;

import com.teldatro.jobhub.sdk.client.CronScheduler;
import com.teldatro.jobhub.sdk.client.LoggingJobLog;
import com.teldatro.messagehub.sdk.job.SpringBeanUriGetter;
import com.teldatro.messagehub.sdk.model.internal.job.CronTaskSaveRequest;
import com.teldatro.messagehub.sdk.model.internal.job.CronTaskSaveResponse;
import com.teldatro.module.shared.BaseResult;

import java.lang.reflect.Method;
import java.util.Arrays;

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
        BeanCall call;
        try {
            call = beanCall(uri);
        } catch (IllegalArgumentException e) {
            return BaseResult.error(e.getMessage());
        }
        String name = request.getName();
        CronTaskSaveResponse response = new CronTaskSaveResponse();
        response.setId(scheduler.schedule(name, request.getCron(), () -> {
            try {
                log.info("cron task {} ran {}: {}", name, uri, call.run(name, request.getArgs()));
            } catch (RuntimeException e) {
                log.error("cron task " + name + " failed", e);
            }
        }));
        log.info("cron task {} ({}) calls {} at {}", response.getId(), name, uri, request.getCron());
        return BaseResult.success(response);
    }

    /**
     * Calls the method the URI names once, now, with the args (what the scheduler does when a
     * task is due); answers what it returns.
     */
    public BaseResult<Object> runOnce(String uri, String args) {
        try {
            return BaseResult.success(beanCall(uri).run(uri, args));
        } catch (IllegalArgumentException e) {
            return BaseResult.error(e.getMessage());
        }
    }

    private BeanCall beanCall(String uri) {
        if (uri == null || !uri.startsWith(SpringBeanUriGetter.PREFIX)) {
            throw new IllegalArgumentException("unsupported uri: " + uri);
        }
        String[] parts = uri.substring(SpringBeanUriGetter.PREFIX.length()).split("/", 2);
        if (parts.length < 2 || !context.containsBean(parts[0])) {
            throw new IllegalArgumentException("no bean for uri: " + uri);
        }
        Object bean = context.getBean(parts[0]);
        return Arrays.stream(ReflectionUtils.getUniqueDeclaredMethods(bean.getClass()))
                .filter(m -> m.getName().equals(parts[1]) && m.getParameterCount() == 2
                        && m.getParameterTypes()[0] == String.class
                        && m.getParameterTypes()[1].isAssignableFrom(LoggingJobLog.class))
                .findFirst().map(m -> new BeanCall(bean, m))
                .orElseThrow(() -> new IllegalArgumentException("no method for uri: " + uri));
    }

    private record BeanCall(Object bean, Method method) {
        Object run(String name, String args) {
            LoggingJobLog jobLog = new LoggingJobLog(name);
            try {
                return ReflectionUtils.invokeMethod(method, bean, args, jobLog);
            } finally {
                jobLog.close();
            }
        }
    }
}
