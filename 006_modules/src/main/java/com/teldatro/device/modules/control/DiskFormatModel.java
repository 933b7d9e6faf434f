/*
 * Carries one format request from preFormatDisks to formatDisk: the device status id, the disk ids
 * to format, and the sync id the caller waits on.
 */
package com.teldatro.device.modules.control;

import com.teldatro.kernel.shared.Model;

import lombok.Data;

import java.util.List;

/**
 * Disk format model.
 */
@Data
public class DiskFormatModel implements Model {
    private Integer deviceStatusId;
    private List<String> diskIdList;
    private String httpSyncId;
}
