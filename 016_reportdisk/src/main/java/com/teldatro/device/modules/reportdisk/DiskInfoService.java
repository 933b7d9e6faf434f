package com.teldatro.device.modules.reportdisk;

import com.teldatro.device.modules.reportdisk.vo.DiskStatusNewV2Vo;
import com.teldatro.module.shared.PageModel;

public interface DiskInfoService  {

    /**
     * Returns one page of disk status entries filtered by the given arguments, with times passed
     * as strings.
     */
    PageModel<DiskStatusNewV2Vo> diskInfo(Integer type, String keyword, Integer deptId, String beginTime, String endTime, Integer pageSize, Integer pageNum, Integer order, Integer status, Integer deviceStatusId);
}
