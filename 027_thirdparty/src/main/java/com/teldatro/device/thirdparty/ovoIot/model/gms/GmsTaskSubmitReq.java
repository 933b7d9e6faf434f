/*
 * Holds the parameters for submitting a periodic snapshot task as a plain Lombok data class with
 * generated getters, setters, equals, hashCode and toString. The schedule is set by a period type
 * with week or month lists, a yyyy/MM/dd date range, an interval in seconds and daily time
 * windows. The target is set by device, channel, preset and storage server fields.
 */
package com.teldatro.device.thirdparty.ovoIot.model.gms;

import java.util.List;

import lombok.Data;

/**
 * GMS任务提交请求参数
 */
@Data
public class GmsTaskSubmitReq {
    /**
     * 任务周期抓拍类型
     * 0:按天，1:按周，2:按月
     */
    private Integer periodExecType;
    /**
     * 每周抓拍质量的周时间标记列表
     */
    private List<Integer> periodWeekList;
    /**
     * 按月抓拍周期内容
     */
    private List<Integer> periodMonthList;
    /**
     * 开始日期，格式yyyy/MM/dd
     */
    private String startdate;
    /**
     * 结束日期，格式：yyyy/MM/dd
     */
    private String enddate;
    /**
     * 截图间隔，单位秒
     */
    private Integer interval;
    /**
     * 周期时间段
     */
    private List<GmsTaskSubmitTimePeriod> timeperiods;
    /**
     * 部门id
     */
    private Integer deptId;
    /**
     * 场景Id(0:生产监测,1:表情,2:监控Ai)
     */
    private Integer sceneId;
    /**
     * 设备类型，详见号码表中device_type
     */
    private Integer dmsType;
    /**
     * 设备id
     */
    private Integer deviceId;
    /**
     * 设备mac地址
     */
    private String mac;
    /**
     * 通道id,从1开始
     */
    private Integer channelId;
    /**
     * 存储服务器mac地址
     */
    private String parentmac;
    /**
     * 预置位编号
     */
    private String preset;
    /**
     * 回调通知地址
     */
    private String callbackUrl;
    /**
     * 时区
     */
    private String timezone;

    /**
     * One daily time window of the task, kept as start and end strings whose format is not checked
     * here.
     */
    @Data
    public static class GmsTaskSubmitTimePeriod {
        /**
         * 开始时间
         */
        private String start;
        /**
         * 结束时间
         */
        private String end;
    }


}
