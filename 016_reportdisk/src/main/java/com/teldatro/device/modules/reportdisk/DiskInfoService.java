/*
 * Contract for a paged listing of disk status records filtered by group, organization, type, time
 * range, status and user.
 */
package com.teldatro.device.modules.reportdisk;

import com.teldatro.device.modules.reportdisk.vo.DiskStatusNewV2Vo;
import com.teldatro.module.shared.PageModel;

public interface DiskInfoService  {

    PageModel<DiskStatusNewV2Vo> diskInfo(Integer groupId, String organizationId, Integer type, String startTime, String endTime, Integer diskNum, Integer pageIndex, Integer pageSize, Integer userId, Integer status);
}
