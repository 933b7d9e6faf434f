/*
 * Holds one device record as a plain mutable object: identity and naming, stream channels and
 * URLs, map position, pan-tilt-zoom timing and state, per-feature support flags, and online
 * status. It has no logic of its own; Lombok's @Data supplies every accessor and the object
 * methods. All fields use wrapper or reference types, so a newly built instance has every field
 * null except status, which starts at 1. Callers must therefore check for null before unboxing any
 * flag or id, because unboxing a null throws NullPointerException.
 */
package com.teldatro.device.cloud.common.model.mo;

import java.time.LocalDateTime;

import lombok.Data;

@Data
public class DevicesMo {

    /**
     * As a static field, this is skipped by the Lombok-generated accessors, equals, hashCode and
     * toString.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Integer id;

    /**
     * 设备名称
     */
    private String name;

    /**
     * 国标编号, GUID, 唯一标识
     */
    private String puid;

    /**
     * 设备类型，1摄像头2NVR3DVR
     */
    private Integer dtype;

    /**
     * 通道id
     */
    private Integer channelId;

    /**
     * 辅码流通道id
     */
    private Integer slaveChannelId;

    /**
     * 平台id
     */
    private Integer platformId;

    /**
     * 分配给代理商；已分配:Y，未分配:N
     */
    private String isDistributed;

    /**
     * 组id
     */
    private Integer groupId;

    /**
     * device_info的id
     */
    private Integer deviceinfoId;

    /**
     * 创建时间
     */
    private LocalDateTime createTime;

    /**
     * 纬度
     */
    private Float latitude;

    /**
     * 经度
     */
    private Float longitude;

    /**
     * 位置描述
     */
    private String locationDesc;

    /**
     * 设备密码
     */
    private String passwd;

    /**
     * 设备浏览次数
     */
    private Integer viewCount;

    /**
     * 云台旋转开始时间，默认为null,用于计算PTZ(Pan/Tilt/Zoom摄像机云台控制)控制的时间
     */
    private LocalDateTime ptzStarttime;

    /**
     * 云台旋转结束时间，默认为null,用于计算PTZ(Pan/Tilt/Zoom摄像机云台控制)控制的时间
     */
    private LocalDateTime ptzEndtime;

    /**
     * 设备所属手机
     */
    private String phone;

    /**
     * 云台旋转状态：初始状态为null,点击方位上、下、左、右后，变为2，再次点击无动作；5秒没有继续点击，值变为1，继续点击方向上、下、左、右，直接返回；
     * 点击start/stop或者预置点后，变为2，继续点击某一个方向，该方向消失，点击其他方向正常；当再次点击start/stop或者预置点，云台停止转动值变为1，点击方向正常。
     */
    private Integer ptzStatus;

    /**
     * 所属部门
     */
    private Integer depId;

    /**
     * 设备的经度，来自设备端定位
     */
    private Float positionx;

    /**
     * 设备的纬度，来自设备端定位
     */
    private Float positiony;

    /**
     * 区分主辅码流，1 主码流 2辅码流
     */
    private Integer urlIndex;

    /**
     * 摄像机高度
     */
    private Integer height;

    /**
     * 摄像机方位
     */
    private Integer width;

    /**
     * 能否停止云台：0（不可停止云台）1（可停止云台）
     */
    private Integer isCanptz;

    /**
     * 是否开启音频：0（关、不显示）1（开、显示）
     */
    private Integer audioEnable;

    /**
     * 所属区域
     */
    private Integer areaId;

    /**
     * 是否为辅码流：0（主码流）1（辅码流）
     */
    private Integer isSlave;

    /**
     * 浏览次数
     */
    private Integer views;

    /**
     * 有效性：0（删除）1（存在）
     */
    private Integer isDelete;

    /**
     * 设备类型:0--国标设备、1--神眼、2--海康、3--大华、4--宇视、5--石基、6--狮岭
     */
    private Integer thirdpartType;

    /**
     * 第三方设备ID（唯一）
     */
    private String thirdpartDevId;

    /**
     * 云台转向时间间隔
     */
    private Integer ptzWait;

    /**
     * 同步时间
     */
    private LocalDateTime syncTime;

    /**
     * 是否支持实时视频点播 1支持
     */
    private Integer isRealTimeVideo;

    /**
     * 是否支持历史视频回看 1支持
     */
    private Integer isHistoryVideo;

    /**
     * 是否支持视频下载 1支持
     */
    private Integer isVideoDownload;

    /**
     * 是否支持截图 1支持
     */
    private Integer isScreenshot;

    /**
     * 是否支持远程升级 1支持
     */
    private Integer isRemoteUpgrade;

    /**
     * 是否支持镜头变焦 0不支持
     */
    private Integer isZoom;

    /**
     * 是否支持预置位 0不支持
     */
    private Integer isPresetPosition;

    /**
     * url
     */
    private String url;

    /**
     * URL同步时间
     */
    private LocalDateTime urlSyncTime;

    /**
     * 缩略图链接
     */
    private String thumbUrl;

    /**
     * 是否开启双向音频 1开启 0关闭
     */
    private Integer audioCallEnable;

    /**
     * 上次刷新token时返回的是否有设备配置权限
     */
    private Boolean hasConfigPriv;

    /**
     * 最新使用该设备的用户id
     */
    private Integer userId;

    /**
     * 0不可用 1可用
     */
    private Integer status = 1;

    /**
     * 设备图标
     */
    private String devIcon;

    /**
     * 0=设备离线，1=设备在线
     */
    private Integer onlineFlag;

    /**
     * 设备离线时间戳
     */
    private Long offlineTimeStamp;

    /**
     * 0=不支持，1=支持
     */
    private Integer supportMultiPlay;

    /**
     * 0=不支持，1=支持
     */
    private Integer supportVideoPlayback;
}
