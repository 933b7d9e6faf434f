/*
 * Declares the contract for registering a named cron task that runs a bean.
 */
package com.teldatro.device.modules.platform.job;

public interface RPCJobService {
    /**
     * cron task
     */
    boolean cronRegister(String name, String bean, String cron);
}
