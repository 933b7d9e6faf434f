package com.teldatro.device.sdk.common.model.vo;

import java.time.LocalDateTime;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, so adding a
 * field changes equality and logged output. With no final fields, the only constructor is the
 * no-argument one.
 */
@Data
public class VideoFeignV1Vo {

    /**
     * All numeric fields are wrapper types, so an unset value stays null rather than zero;
     * unboxing online or canPtzFlag without a null check throws.
     */
    private Integer id;
    /**
     *  设备名称
     */
    private String name;
    /**
     * 设备类型
     */
    private String deviceType;

    /**
     * 设备3类型
     */
    private Integer dtype;

    /**
     * 通道ID
     */
    private Integer channelId;
    /**
     * mac地址
     */
    private String mac;
    /**
     * 分组ID
     */
    private Integer groupId;
    /**
     * 所属部门ID
     */
    private Integer depId;
    /**
     * deviceinfo的逻辑ID
     */
    private Integer deviceinfoId;
    /**
     * 在线状态
     */
    private Integer online;
    /**
     * 创建日期
     */
    private LocalDateTime createTime;

    /**
     * 平台类型
     */
    private Integer thirdpartType;
    /**
     * 第三方平台设备id
     */
    private String thirdpartDevId;
    /**
     * 国标编号
     */
    private String deviceCode;
    /**
     * 接入类型 1：即将下线
     * 2：海康
     * 3：萤石监控
     * 4：vlc nvr
     * 5：vlc ipc
     * 6：厂家规则（rtmp，rtsp）
     * 7：vlc 通过thrid服务转发
     * 8：萤石监控（新版）
     */
    private Integer accessType;

    /**
     *
     * 接入设备名称
     */
    private String nvrName;
    /**
     * 接入设备的mac
     */
    private String nvrMac;
    /**
     * 接入设备的d3
     */
    private Integer nvrDtype;

    /**
     * 接入设备id
     */
    private  Integer nvrId;

    /**
     * 接入设备编码
     */
    private String nvrCode;

    /**
     * 接入设备ip
     */
    private String nvrIp;

    /**
     * 接入设备类型
     */
    private  String nvrDeviceType;

    /**
     * 3:dms,4:dmb,6:DMBPRO_SIG,7:DMBPRO_NET
     */
    private Integer dmsType;

    /**
     * 是否有ptz能力，0 无，1 有
     */
    private Integer canPtzFlag;


    /**
     * 雄迈设备缓存截图地址
     */
    private String thumbUrl;
}
