/*
 * Declares one write that inserts a version record or updates an existing one from a
 * VersionWriteRequest.
 */
package com.teldatro.device.modules.platform;

import com.teldatro.device.modules.platform.model.VersionWriteRequest;

public interface VersionWriteService {

    void insertOrUpdateVersion(VersionWriteRequest request);
}
