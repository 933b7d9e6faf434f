package com.teldatro.messagehub.sdk.internal;

import com.teldatro.messagehub.sdk.job.SpringBeanUriGetter;
import com.teldatro.module.shared.BaseResult;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for the message hub scheduler's "run now": {@code POST /messagehub/job/run?bean=<bean
 * name>} with the args as the body calls the bean's {@code sync(args, JobLog)} once and answers
 * what it returns.
 */
@RestController
public class MessageHubJobController {

    private final MessageHubJobApi api;
    private final SpringBeanUriGetter uriGetter;

    public MessageHubJobController(MessageHubJobApi api, SpringBeanUriGetter uriGetter) {
        this.api = api;
        this.uriGetter = uriGetter;
    }

    @PostMapping("/messagehub/job/run")
    public BaseResult<Object> run(@RequestParam("bean") String bean, @RequestBody(required = false) String args) {
        return api.runOnce(uriGetter.springBean(bean), args);
    }
}
