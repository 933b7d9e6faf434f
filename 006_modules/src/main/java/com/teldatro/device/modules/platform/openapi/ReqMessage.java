package com.teldatro.device.modules.platform.openapi;

import lombok.Data;

/**
 * OpenAPI's answer to an analytical rule lookup: code 0 when the lookup worked, then data.code 0
 * when the message goes to OpenAPI, on the topic in data.result.
 */
@Data
public class ReqMessage {

    private Integer code;

    private Rule data;

    @Data
    public static class Rule {
        private Integer code;
        private String businessType;
        private Integer enterpriseId;
        private String moduleKey;
        private String result;
    }
}
