/*
 * Holds configuration values for a request as plain public boxed fields, with Lombok generating
 * accessors, equals, hashCode and toString. It has no logic of its own, so every field stays null
 * until set.
 */
package com.teldatro.device.thirdparty.ovoIot.model.dms;

import lombok.Data;

@Data
public class MultiReidInitCfgReq {
    /**
     * Boxed types throughout let null mean unset, which differs from zero or false.
     */
    public Integer maxFrameSize;

    public Integer maxFrameQueueSize;

    //仅存储person类型时：true:跟踪后只保存Action不为空的Action类型 false:所有Freatue都保存
    public Boolean onlyStoreActionBody;
    //如果勾选，则抓拍图数据都存储，包含路人
    public Boolean enableStorePasserby;

    // 启动跟踪时，开启性别年龄分析
    public Boolean enableGenderAgeOnTrack;

    // 配置持续时间，单位：ms
    public Long bodyMinDuration;

    // 配置宽度
    public Integer bodyMinWidth;

    // 配置高度
    public Integer bodyMinHeight;

    // 盒子网络异常判断：当前后比对时间大于此时间，则判断为网络异常
    public Integer reidTaskGap;

    // 补偿窗口配置，用于盒子因网络或其他情况导致当前盒子没拍摄到图片，前后时长范围内
    public Integer reidTaskWindow;

    // 日常比对任务的开始时间
    public Integer dayReidBeginHour;

    /**
     * Each time of day is split into separate hour, minute and second fields, and none of them is
     * range-checked here.
     */
    public Integer dayReidBeginMinute;

    public Integer dayReidBeginSecond;

    // 日常比对任务的结束时间
    public Integer dayReidEndHour;
    /**
     * The end time is split the same way as the begin time, with no check that it comes after the
     * begin time.
     */
    public Integer dayReidEndMinute;
    public Integer dayReidEndSecond;

    // 组员比对任务的开始时间
    public Integer employeeBeginHour;
    public Integer employeeBeginMinute;
    public Integer employeeBeginSecond;

    // 组员比对任务的结束时间
    public Integer employeeEndHour;
    public Integer employeeEndMinute;
    public Integer employeeEndSecond;

    // 组员比对等级筛选
    public Integer employeeCompareLevel;

    // 上班时间阈值（秒）用于判断进入时间小于此值。
    public Long employeeTimeThreshold;

    // 轨迹数量阈值
    public Integer employeeTrackThreshold;

    // 当前时间段，单次对比最高分值
    // 如果低于阈值，则忽略
    public Double currentTimeSingleCompareValueThreshold;

    // 邻近时间段，单次对比最高分值
    // 如果低于阈值，则忽略
    public Double nearbyTimeSingleCompareValueThreshold;

    /**
     * A Boolean switch that may be null as well as true or false.
     */
    public Boolean enableMultiBodySample;

    public Integer multiBodyMaxCnt;

    public Double multiBodyThreshold;

    public Boolean employeeTimeMarkEnable;

}
