/*
 * Describes one camera entry under an NVR or WG device, joining device identity, names, channel,
 * department, both online flags and creation times; type takes TYPE_NVR or TYPE_WG, and each
 * online flag takes an ONLINE_FLAG constant.
 */
package com.teldatro.device.cloud.common.model.vo;

import lombok.Data;

import java.time.LocalDateTime;

/**
 * Lombok builds accessors and value equality over the instance fields, so two entries with equal
 * values compare equal; the fields are boxed, so an unset flag stays null rather than 0.
 */
@Data
public class GetNvrChildInfoItemFeignVo {
    /**
     * 设备id
     */
    private Integer nvrId;
    /**
     * nvrMac
     */
    private String nvrMac;
    /**
     * nvr设备型号
     */
    private String nvrDeviceType;
    /**
     * 1：nvr；2：wg
     */
    private Integer type;
    /**
     * nvr名称
     */
    private String nvrName;
    /**
     * 摄像头名称
     */
    private String ipcName;
    /**
     * 摄像头mac
     */
    private String ipcMac;
    /**
     * 摄像头通道id
     */
    private Integer channelId;
    /**
     * 摄像头表id
     */
    private Integer ipcId;
    /**
     * 部门id
     */
    private Integer depId;
    /**
     * ipc在线标志
     */
    private Integer ipcOnlineFlag;
    /**
     * nvr在线标志
     */
    private Integer nvrOnlineFlag;
    /**
     * nvr创建时间
     */
    private LocalDateTime nvrCreateTime;
    /**
     * ipc创建时间
     */
    private LocalDateTime ipcCreateTime;

    /**
     * 设备类型为nvr
     */
    public static final Integer TYPE_NVR = 1;

    /**
     * 设备类型为wg
     */
    public static final Integer TYPE_WG = 2;

    /**
     * 在线
     */
    public static final Integer ONLINE_FLAG_ONLINE = 1;
    /**
     * 离线
     */
    public static final Integer ONLINE_FLAG_OFFLINE = 0;

}
