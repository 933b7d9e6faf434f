package com.teldatro.device.modules.platform.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 国标映射表
 * @TableName tb_gb_client_device
 */
@TableName("tb_gb_client_device")
@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class GbClientDevice  {
    /**
     * 主键ID
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 设备视频id
     */
    private Long videoId;

    /**
     * GB28181设备ID
     */
    private String gbDeviceId;

    /**
     * 用户设备ID
     */
    private String cliId;

    /**
     * 设备名称
     */
    private String deviceName;

    /**
     * 设备所处通道ID
     */
    private String parentDeviceId;

    /**
     * 用户设备MAC地址
     */
    private String bindParentMac;

    /**
     * 绑定通道设备MAC地址
     */
    private String bindChnMac;

    /**
     * 绑定通道ID
     */
    private String bindChnId;

    /**
     * 绑定平台类型
     */
    private String bindPlatformType;

    /**
     * 绑定平台IP
     */
    private String bindPlatformIp;

    /**
     * 平台token
     */
    private String bindToken;

    /**
     * 绑定直播数据源
     */
    private String bindLiveDatasource;

    /**
     * 绑定相册数据源
     */
    private String bindRecordDatasource;

    /**
     * 企业UID
     */
    private Integer groupId;

    /**
     * 绑定创建时间
     */
    private LocalDateTime createAt;

}
