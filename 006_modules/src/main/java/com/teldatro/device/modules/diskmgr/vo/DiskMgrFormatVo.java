package com.teldatro.device.modules.diskmgr.vo;

import lombok.Data;

import java.util.List;

/**
 * Disks of a device to format.
 */
@Data
public class DiskMgrFormatVo {
    private Integer deviceId;
    private List<String> diskIdList;
}
