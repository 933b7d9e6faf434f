/*
 * Plain data holder for one device's sync record: identity, network address and NAT flag, stream
 * support, capability counts, online state, timestamps and access protocol; Lombok @Data generates
 * its getters, setters, equals, hashCode and toString.
 */
package com.teldatro.device.modules.alert.vo;

import lombok.Data;

@Data
public class SyncDevice {

    private String mac;

    private String channel;

    //监控点自定义名
    private String deviceName;

    //设备类型(NVR IPC DVR)
    private String deviceType;
    
    //00代表上线接入
    private Integer accessType;

    //去除端口号的本地ip地址
    private String ip;
    
    //设备注册上来的ip地址
    private String registerIp;

    //0不在nat后面，1--nat后面
    private Integer inNat;

    //是否支持子码流，0代表在二代服务上线只支持主码流,1，代表三代服务支持主子码流
    private Integer support2Stream;

    private String version;

    /**
     * The capability counts are boxed Integer, so a count that was never set stays null rather
     * than reading as zero.
     */
    private Integer vedioEncNum;

    private Integer videoDecNum;

    private Integer audioEncNum;

    private Integer audioDecNum;

    private Integer serialPortNum;

    private Integer inputPinNum;

    private Integer outputPinNum;

    private Integer videoInputPortNum;

    /**
     * Boxed like the other flags, so null means unset and stays distinct from any numeric state.
     */
    private Integer online;

    private String encodingname;

    //如果是盒子,此字段代表，设备上周到此刻的时间戳
    private Integer TimeStamp;

    //设备离线时间戳
    private Integer offlineTimeStamp;

    //设备容量
    private String capacity;

    private String extendcapacity;

    //私有协议接入方式 00--GEO 01--SIF 02--ONVIF 03--小固定码流（HIK,UNIV,DH,AXIS） 04--大固定码流（HIK,AXIS） 05--TP 06--DA 07 --SANY（盒子协议接入的，为-1）
    private Integer privateAccessType;

}
