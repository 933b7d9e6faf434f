/*
 * Shared request base whose appKey the Feign interceptor reads to pick the token.
 */
package com.teldatro.device.thirdparty.hik.model.req;

import lombok.Data;

/**
 * 有些请求需要的公共请求
 */
@Data
public class HikAppKeyReq {

    private String appKey;

    private String keyType;

    public static final String KEY_TYPE_LS = "ls";


}
