/*
 * Holds device-module settings read from Spring properties through @Value, mostly URLs, Redis
 * options and batch or concurrency limits, with a default after the colon where a key may be
 * absent. Because of @RefreshScope, the bean can be rebuilt on a configuration refresh so that
 * readers see new values, and Lombok @Data generates its getters and setters. Any key without a
 * default must be present when the bean is created, or injection fails.
 */
package com.teldatro.device.modules.platform;

import lombok.Data;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.context.annotation.Configuration;

/**
 * 设备通用配置属性
 */
@Configuration
@RefreshScope
@Data
public class DeviceSharedConfig {

    /**
     * Not injected from configuration, so it keeps this literal value unless a setter changes it.
     */
    private String shutdownToken = "shutdownToken";

    /**
     * 告警图片上传
     */
    @Value("${myConfig.oss.alertOssUploadUrl}")
    private String alertOssUploadUrl;

    /**
     * These URL keys have no default, so a missing key stops the bean from being created.
     */
    @Value("${myConfig.url.postEventV1}")
    private String postEventV1Url;
    @Value("${myConfig.url.postEventV2}")
    private String postEventV2Url;
    @Value("${myConfig.url.networkStatusCheckUploadUrl}")
    private String networkStatusCheckUploadUrl;

    @Value("${myConfig.url.deviceServiceOutDress}")
    private String deviceServiceOutDress;

    /**
     * 取自 {@code server.servlet.context-path}
     */
    @Value("${server.servlet.context-path}")
    private String contextPath;

    @Value("${myConfig.xdth.mac:d47c44912f84}")
    private String xdthMac;

    @Value("${myConfig.xdth.deptId:400663}")
    private Integer deptId;

    /**
     * Kept as one comma-separated string, so splitting it into device types is left to callers.
     */
    @Value("${myConfig.supportGbSwitchDeviceTypes:Dolphin1-B-U2S-8CHP,Dolphin1-B-U2S-8CHP-16,Dolphin1-B-U2S-8CHP-32,Dolphin1-B-U4S-16CHP,Dolphin1-B-U4S-32CH,U2S-16CH-W1,U2S-32CH-W1,U1S-8CHP-W2,U1S-8CHP-W2G,U1S-8CHP-W2I,U2S-16CHP-W2,U2S-32CH-W2,U4S-32CH-W2,U4S-16CHP-W3}")
    private String supportGbSwitchDeviceTypes;

    /**
     * 设备在线率估算系数，默认 0.5
     */
    @Value("${myConfig.estimatedOnlineRate:0.5}")
    private Double estimatedOnlineRate;

    /**
     * gms-service 接口地址
     */
    @Value("${myConfig.url.gms-sum}")
    private String myConfigUrlGmSum;

    /**
     * gms-service 请求令牌，默认 dev
     */
    @Value("${myConfig.gms-sum-god-token:dev}")
    private String gmsSumGodToken;

    /**
     * Unlike the two field sizes below, this key has no default.
     */
    @Value("${myConfig.dmsRedisUseLite}")
    private Integer dmsRedisUseLite;

    @Value("${myConfig.dmsRedisFieldSize:4000}")
    private Integer dmsRedisFieldSize;

    @Value("${myConfig.dmsRedisOldFieldSize:400}")
    private Integer dmsRedisOldFieldSize;

    /**
     * Declared as a primitive int, so the key must resolve to a number.
     */
    @Value("${redis.dms.database.dmsLite}")
    private int dmsDmsLiteDatabase;

    /**
     * 云眸：批量写回的批大小
     */
    @Value("${device.online.status.uluc.store.batch.size:20}")
    private Integer ulucStoreBatchSize;

    /**
     * 云眸：批量写回并发数
     */
    @Value("${device.online.status.uluc.store.batch.concurrent:4}")
    private Integer ulucStoreBatchConcurrent;

    /**
     * 云眸：批量写回超时（秒）
     */
    @Value("${device.online.status.uluc.store.batch.timeout.seconds:15}")
    private Integer ulucStoreBatchTimeoutSeconds;

    /**
     * 海康在线状态：设备查询并发数
     */
    @Value("${device.online.status.hik.concurrent:16}")
    private Integer hikQueryConcurrent;

}
