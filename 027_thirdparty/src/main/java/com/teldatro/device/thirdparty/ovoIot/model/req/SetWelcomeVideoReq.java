/*
 * Video by url, md5 and name, plus a Boolean enable.
 */
package com.teldatro.device.thirdparty.ovoIot.model.req;

import lombok.Data;

@Data
public class SetWelcomeVideoReq {
    private String url;
    private String md5;
    private String name;
    private Boolean enable;
}
