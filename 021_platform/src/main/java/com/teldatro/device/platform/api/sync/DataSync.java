/*
 * Declares one sync call taking a data source name and a JobLog, returning an int.
 */
package com.teldatro.device.platform.api.sync;

import com.teldatro.kernel.shared.vclient.JobLog;

public interface DataSync {

    int sync(String dataSource, JobLog jobLog);
}
