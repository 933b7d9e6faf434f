/*
 * Request body for submitting a store-patrol task on one device channel. A period type chooses
 * which schedule fields apply: the week-day list, the month-day list, the date range or the daily
 * time windows. Two nested classes hold the time windows and an optional custom storage bucket.
 * Lombok @Data supplies accessors, equals, hashCode and toString, and @FieldDefaults makes every
 * field private, so the classes hold no logic of their own.
 */
package com.teldatro.device.thirdparty.ovoIot.model.gms;

import java.util.List;

import lombok.AccessLevel;
import lombok.Data;
import lombok.experimental.FieldDefaults;

/**
 * Fields are plain values with no validation. Which fields are required, and what each period code
 * means, is only documented, so the caller must fill the list that matches periodExecType itself,
 * for example periodWeekList when it is 3 and periodMonthList when it is 4.
 */
@FieldDefaults(level = AccessLevel.PRIVATE)
@Data
public class GmsTaskSubmitMultiReq {

    /**
     * 服务调用码（必填）
     */
    String licenseToken;

    /**
     * 企业编号（必填）
     */
    Integer enterpriseId;

    /**
     * 任务周期（1每天 2单次 3每周 4每月）
     */
    Integer periodExecType;

    /**
     * periodExecType为3的时候（0-6）其中0为周日，1-6为周1至周6
     */
    List<Integer> periodWeekList;

    /**
     * periodExecType为4的时候（1-31）
     */
    List<Integer> periodMonthList;

    /**
     * 开始日期 periodExecType等于3或4的时候用到，格式如：2021-10-01
     */
    String startdate;

    /**
     * 结束日期 periodExecType等于3或4的时候用到，格式如：2021-10-01
     */
    String enddate;

    /**
     * 巡店时间间隔（分钟）（非必填）
     */
    Integer interval;

    /**
     * 巡店时间间隔（秒）（非必填）
     */
    Integer intervalSec;

    /**
     * 巡店执行每天时间段  periodExecType为单次的时候必须 早上9点 = 540 (非必填）
     */
    List<GmsTaskSubmitTimePeriod> timeperiods;

    /**
     * 组织架构展布编号（必填）
     */
    Integer deptId;

    /**
     * 设备类型 (1单球机，2盒子，3协议摄像头/第三方摄像头必填)（必填）
     */
    Integer dmsType;

    /**
     * 设备ID（必填）
     */
    Integer deviceId;

    /**
     * cloudwalk sdk若只有序列号需要拼装成36位，html.或ios.开头的，html.或ios.开头的摄像头，序列号必填；如果registermode字段为1时，请参考mac字段填写dmszymac, 否则，使用默认值即可（和视当家的mac字段一致），保证同一巡店下的mac不会发生变化。同一个巡店所有mac不能发生变化，否则会累加巡店次数（必填）
     */
    String mac;

    /**
     * 通道号（必填）
     */
    Integer channelId;

    /**
     * 视游的子设备才有这个字段
     */
    String parentmac;

    /**
     * 巡店的位置点编号可填可不填
     */
    String preset;

    /**
     * 巡店任务入库出库 、管理后台获取审核状态的回调地址（必填）
     */
    String callbackUrl;

    /**
     * 自定义bucket配置（非必填）
     */
    CustomOss custom_oss;

    /**
     * 时区（非必填）
     */
    String timezone;

    /**
     * One daily window, kept as start and end strings such as 09:00 and 11:00. They are not parsed
     * or compared here, so an end earlier than its start passes through unchanged.
     */
    @FieldDefaults(level = AccessLevel.PRIVATE)
    @Data
    public static class GmsTaskSubmitTimePeriod {

        /**
         * 开始时间(09:00) periodExecType为单次必填
         */
        String start;

        /**
         * 结束时间(11:00) periodExecType为单次必填
         */
        String end;
    }

    /**
     * Optional bucket settings. Lombok keeps the underscore names in the accessors it generates,
     * giving getBucket_dir_prefix and setDisable_force_path_style. The expire_policy value stays a
     * raw string such as 1h.
     */
    @FieldDefaults(level = AccessLevel.PRIVATE)
    @Data
    public static class CustomOss {
        /**
         * endpoint （必填）
         */
        String endpoint;
        
        /**
         * 用户ak（必填）
         */
        String ak;
        
        /**
         * 用户sk（必填）
         */
        String sk;
        
        /**
         * bucket（必填）
         */
        String bucket;
        
        /**
         * 存放的路径（必填）
         */
        String bucket_dir_prefix;
        
        /**
         * 存储类型（非必填）
         */
        String region;
        
        /**
         * 用于要求强制使用http请求,三方进行指定，s3的sdk需要用到字段：用于配置是否禁用路径样式
         */
        Boolean disable_force_path_style;
        
        /**
         * 用于控制返回的URL是否使用HTTPS协议，s3的sdk需要用到字段：用于是否启用 SSL/TLS 来访问 S3 服务,true `https`, 否则会使用`http`
         */
        Boolean enable_ssl;
        
        /**
         * 设置链接失效时长(s3的sdk需要用到字段)。格式如:1h 1m 1d 1s(非必填)
         */
        String expire_policy;
    }
}
