package com.teldatro.messagehub.sdk.job;

/**
 * Stand-in for the maker's message hub SDK: the URI by which a cron task calls a bean of this
 * service, {@code spring-bean://<bean name>/sync}, i.e. its {@code sync(String args, JobLog)}.
 */
public class SpringBeanUriGetter {

    public static final String PREFIX = "spring-bean://";

    public String springBean(String bean) {
        return PREFIX + bean + "/sync";
    }
}
