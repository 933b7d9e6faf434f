package com.teldatro.jobhub.sdk.client;

import com.teldatro.messagehub.sdk.internal.MessageHubJobApi;
import com.teldatro.messagehub.sdk.internal.MessageHubJobController;
import com.teldatro.messagehub.sdk.job.SpringBeanUriGetter;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Import;

/**
 * Stand-in for the maker's job and message hub SDKs: their beans. Tasks with a topic are sent
 * with the Kafka template named by jobhub.kafka-template, else the only one; the message hub's
 * "run now" is {@link MessageHubJobController}.
 */
@AutoConfiguration
@Import(MessageHubJobController.class)
public class JobhubAutoConfiguration {

    @Bean
    public CronScheduler jobhubCronScheduler() {
        return new CronScheduler();
    }

    @Bean
    public JobService jobService(ApplicationContext context, CronScheduler jobhubCronScheduler,
                                 @Value("${jobhub.kafka-template:kafkaMainTemplate}") String kafkaTemplate) {
        return new JobService(context, jobhubCronScheduler, kafkaTemplate);
    }

    @Bean
    public MessageHubJobApi messageHubJobApi(ApplicationContext context, CronScheduler jobhubCronScheduler) {
        return new MessageHubJobApi(context, jobhubCronScheduler);
    }

    @Bean
    public SpringBeanUriGetter springBeanUriGetter() {
        return new SpringBeanUriGetter();
    }
}
