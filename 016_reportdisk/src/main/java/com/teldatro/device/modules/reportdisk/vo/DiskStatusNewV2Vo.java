/*
 * Carries one device's disk report: department, status, MAC, disk counts, space totals with their
 * text forms, per-disk entries and two integer-keyed maps of status history. Lombok @Data
 * generates the getters, setters, equals, hashCode and toString.
 */
package com.teldatro.device.modules.reportdisk.vo;

import com.teldatro.device.modules.reportdisk.DiskTimeStatus;
import lombok.Data;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@Data
public class DiskStatusNewV2Vo {

    private String depName;
    private Integer depId;
    private Integer deviceStatusId;
    private String deviceStatusName;
    private String mac;
    /**
     * 设备总磁盘数
     */
    private Integer totalDisksNum;
    /**
     * 设备使用中的磁盘数
     */
    private Integer useDisksNum;
    /**
     * 设备空闲中磁盘数
     */
    private Integer freeDisksNum;
    /**
     * 设备总容量
     */
    private Long totalSpace;

    /**
     * 设备磁盘已使用容量
     */
    private Long useSpace;

    private List<DisksListBeanVo> disksList;

    private Map<Integer, LinkedList<Integer>> historyStatusMap;

    /**
     * 设备类型
     */
    private Integer deviceType;

    private Map<Integer, List<DiskTimeStatus>> diskTimeStatusList;

    /**
     * Text form of totalSpace kept beside the raw number; nothing here derives it, so callers must
     * set it separately.
     */
    private String totalSpaceFormat;

    private String useSpaceFormat;


}
