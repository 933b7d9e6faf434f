package com.teldatro.device.modules.reportdisk;

import com.teldatro.device.modules.reportdisk.vo.DiskErrDeviceVo;
import com.teldatro.device.modules.reportdisk.vo.DiskStatusNewV2Vo;
import com.teldatro.module.shared.PageModel;

import java.util.List;

/**
 * Disk report queries. The exporter calls diskInfo with page 1 and page size 1000000 so that one
 * page holds every row.
 */
public interface DiskInfoService {

    /**
     * @param groupId        企业id
     * @param organizationId 组织id
     * @param type           1 nvr;2 网关;3:三方;
     * @param startTime      开始时间
     * @param endTime        结束时间
     * @param diskNum        磁盘数量
     * @param pageIndex      页码
     * @param pageSize       每页数量
     * @param userId         用户id
     * @param status         状态
     */
    PageModel<DiskStatusNewV2Vo> diskInfo(Integer groupId, String organizationId, Integer type, String startTime, String endTime, Integer diskNum, Integer pageIndex, Integer pageSize, Integer userId, Integer status);

    /**
     * Looks up disk error devices for a user id and an organization id.
     */
    List<DiskErrDeviceVo> getDiskErrDeviceVo(Integer userId, Integer orgId);
}
