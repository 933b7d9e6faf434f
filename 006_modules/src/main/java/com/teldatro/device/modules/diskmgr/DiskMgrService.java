package com.teldatro.device.modules.diskmgr;

import com.teldatro.device.modules.control.DiskFormatModel;
import com.teldatro.device.modules.diskmgr.vo.DiskMgrDiskVo;
import com.teldatro.device.modules.diskmgr.vo.DiskMgrFormatVo;

import java.util.List;

/**
 * Disk manager service.
 */
public interface DiskMgrService {

    /**
     * List disks.
     *
     * @param deviceId device id
     * @return result
     */
    List<DiskMgrDiskVo> listDisks(Integer deviceId);

    /**
     * Pre format disks.
     *
     * @param diskMgrFormatVo format request
     */
    void preFormatDisks(DiskMgrFormatVo diskMgrFormatVo);

    /**
     * Format disk.
     *
     * @param diskFormatModel param
     */
    void formatDisk(DiskFormatModel diskFormatModel);
}
