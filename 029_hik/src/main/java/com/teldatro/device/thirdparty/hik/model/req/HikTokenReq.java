/*
 * Carries a client-credentials token request: the constructor sets the id and secret, the grant
 * type keeps its fixed default, and scope stays null.
 */
package com.teldatro.device.thirdparty.hik.model.req;

import lombok.Getter;

@Getter
public class HikTokenReq {
    @Getter
    private String client_id;
    @Getter
    private String client_secret;
    @Getter
    private String grant_type = "client_credentials";
    @Getter
    private String scope;

    public HikTokenReq(String clientId, String clientSecret) {
        this.client_id = clientId;
        this.client_secret = clientSecret;
    }
}
