package com.teldatro.device.modules.reportdisk.vo;

/**
 * A device with a disk error.
 */
public class DiskErrDeviceVo {
}
