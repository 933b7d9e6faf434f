package com.teldatro.device.thirdparty.hik.model.res;

import lombok.Data;

/**
 * @description: 查询设备状态信息
 */
@Data
public class HikQueryDeviceStatusRes {


    /**
     * 室外招财猫隐私罩状态
     */
    private  Integer privacyStatus;


    /**
     * 招财猫人体检测状态
     */
    private Integer pirStatus;


    /**
     * 招财猫本体报警模式
     */
    private Integer alarmSoundMode;


    /**
     * 招财猫电池电量
     */
    private  Integer battryStatus;


    /**
     * 招财猫配件关联信号强度：0～弱，1～中，2～强
     */
    private Integer lockSignal;

    /**
     * 设备硬盘数量
     */
    private Integer diskNum;

    /**
     * 设备硬盘状态
     * 0-正常
     * 1-硬盘未格式化
     * 2-硬盘错误
     * 3-文件系统版本低，请格式化磁盘
     * 5-正在格式化
     */
    private  String diskState;

    /**
     * 云存储：0-关闭，1-开启中
     */
    private  Integer cloudStatus;

    /**
     * NVR 硬盘数量
     */
    private  Integer nvrDiskNum;

    /**
     * NVR 硬盘状态
     */
    private   String nvrDiskState;


}
