/*
 * Value object mixing tag details, one device's identity and department, lists of tag and
 * tag-reference ids to delete, and online, offline and status counters; Lombok @Data supplies
 * accessors, equals, hashCode and toString.
 */
package com.teldatro.device.modules.tagmgr.vo;

import com.teldatro.kernel.shared.Model;
import lombok.Data;

import java.util.List;

@Data
public class DeviceTagVo implements Model {

    private String tagName;

    private Integer tagId;

    private Integer tagRefId;

    /**
     * Primitive int, so an unset count reads 0, not null.
     */
    private int deviceCount;

    //设备主键
    private Integer deviceId;

    private String ipcMac;

    private String ipcName;

    private String deptName;

    //store list id to delete
    private List<Integer> deleteTagIdList;

    //store list id to delete
    private List<Integer> deleteTagRefIdList;

    private String deviceType;

    private Integer deptId;

    /**
     * Boxed, unlike onOffStatus, so it can stay null.
     */
    private Integer deviceStatusId;

    /**
     * Online and offline counts default to 0 when not filled.
     */
    private int onlineCount;
    private int offlineCount;

    private int onOffStatus;

    private String shopId;
}
