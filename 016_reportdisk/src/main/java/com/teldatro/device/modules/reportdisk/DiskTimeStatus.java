package com.teldatro.device.modules.reportdisk;

import java.time.LocalDate;

import lombok.Data;

/**
 * A disk's status on one day; miss is set when the disk has no history row at all.
 */
@Data
public class DiskTimeStatus {
    private Integer diskNum;
    private LocalDate time;
    private Integer status;
    private boolean miss;
}
