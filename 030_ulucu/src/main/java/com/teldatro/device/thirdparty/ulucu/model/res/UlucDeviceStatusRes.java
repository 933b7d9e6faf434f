package com.teldatro.device.thirdparty.ulucu.model.res;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * 在线状态
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class UlucDeviceStatusRes {

    /**  设备序列号  */
    @JsonProperty("device_sn")
    @JsonAlias("deviceSn")
    private String deviceSn;

    /**  0=不在线 1=在线  */
    @JsonProperty("status")
    @JsonAlias("online")
    private Integer status;

}
