package com.teldatro.device.modules.manage.tokenflow;

import com.teldatro.kernel.shared.Model;
import lombok.Data;

import java.util.List;

/**
 * Each metric is kept twice, as a raw number and as a display string. Nothing here derives one
 * from the other, so the caller must fill both. The type code (0, 1 or 2) has a matching typeStr
 * in the same way.
 */
@Data
public class GroupFlowVo implements Model {
    /**
     * nvr-id
     */
    private Long id;
    /**
     * licenseToken
     */
    private String token;

    /**
     * 授权ID
     */
    private  Integer licensesId;
    /**
     * 最大空间容量 单位B
     */
    private  long maxCapacity;
    /**
     * 最大空间容量 单位B
     */
    private String maxCapacityStr;
    /**
     * 已使用空间容量 单位B
     */
    private long usedCapacity;
    /**
     * 已使用空间容量 单位B
     */
    private String usedCapacityStr;
    /**
     *  最大通道数
     */
    private int maxChannel;
    /**
     * 已使用通道数
     */
    private int usedChannel;
    /**
     * 最大带宽
     */
    private int maxBandwidth;

    /**
     * 最大带宽
     */
    private String maxBandwidthStr;

    /**
     * 已使用带宽
     */
    private int usedBandwidth;
    /**
     * 已使用带宽
     */
    private String usedBandwidthStr;
    /**
     * 0-nvrtoken,1-设备 2-多角度
     */
    private int type;

    /**
     * 0-nvrtoken,1-设备 2-多角度
     */
    private String typeStr;
    /**
     * 应用名称
     */
    private String groupName;

    /**
     * 组织列表
     */
    private List<OrgInfo> orgInfoList;
}
