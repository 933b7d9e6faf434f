/*
 * Holds one store's figures for a device overview board. It carries the store's identity, its
 * organization path names and a count for each device category, all defaulting to zero. A
 * tag-keyed count map stays null until set. The nested row class links a department, a tag name
 * and a device id without allowing changes after construction.
 */
package com.teldatro.device.modules.reportdevice.vo;

import lombok.Data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @desc 设备总览门店详情
 **/
@Data
public class DeviceBoardDepVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 门店ID
     */
    private Integer depId;

    /**
     * 门店名称
     */
    private String depName;
    /**
     * 门店状态
     */
    private Integer depStatus;

    /**
     * 门店id
     */
    private String shopId;

    /**
     * 组织全路径名称
     */
    private List<String> orgFullNameList = new ArrayList<>();

    /**
     * 设备总数
     */
    private Integer deviceTotalNum = 0;

    /**
     * 录像机数量
     */
    private Integer nvrNum = 0;
    /**
     * 高清摄像头个数
     */
    private Integer ipcNum = 0;

    /**
     * PF设备
     */
    private Integer pfNum = 0;

    /**
     * PF输入设备
     */
    private Integer pfInNum = 0;

    /**
     * PF输出设备
     */
    private Integer pfOutNum = 0;

    /**
     * 网关热点设备
     */
    private Integer hotspotNum = 0;

    /**
     * 网关设备
     */
    private Integer gatewayNum = 0;

    /**
     * 第三方设备
     */
    private Integer thirdNum=0;


    /**
     * 按标签统计的设备数量
     */
    private Map<String,Integer> tagDeviceNumMap;

    @Data
    public static class TagDeviceRefRow implements Serializable {

        private static final long serialVersionUID = 1L;

        private final Integer deptId;

        private final String tagName;

        private final Integer deviceId;

        public TagDeviceRefRow(Integer deptId, String tagName, Integer deviceId) {
            this.deptId = deptId;
            this.tagName = tagName;
            this.deviceId = deviceId;
        }
    }
}
