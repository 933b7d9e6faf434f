package com.teldatro.device.platform.api.job;

/**
 * The progress log handed to a {@link JobTaskExecutor}: the kernel's job log under the name this
 * package uses.
 */
public interface JobLog extends com.teldatro.kernel.shared.vclient.JobLog {
}
