/*
 * Stores disk SMART error reports and pages through stored reports by department.
 */
package com.teldatro.device.modules.manage.diskerror;

import com.teldatro.module.shared.PageModel;

import java.util.Map;

public interface DiskStatService {

    void insert(Map<String, Object> diskSmartMap);

    PageModel<DiskStatInfo> query(DiskStatQuery diskStatQuery);
}
