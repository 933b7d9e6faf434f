/*
 * Lombok data class that holds total and used byte counts as nullable Long values.
 */
package com.teldatro.device.thirdpart.lecheng.model;

import lombok.Data;

/**
 * 乐橙设备容量信息
 */
@Data
public class DeviceStorageRes {

    private Long totalBytes;

    private Long usedBytes;

}
