/*
 * Lombok accessors expose an access token, its type, expiry and scope.
 */
package com.teldatro.device.thirdparty.hik.model.res;

import lombok.Data;

/**
 * @description: 海康token返回实体
 */
@Data
public class HikTokenRes {
    private String access_token;
    private String token_type;
    private Integer expires_in;
    private String scope;
}
