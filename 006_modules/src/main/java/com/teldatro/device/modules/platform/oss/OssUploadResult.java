/*
 * Parsed upload answer: a boolean error flag and, under data, the resulting ossUrl.
 */
package com.teldatro.device.modules.platform.oss;

import lombok.Data;

/**
 * The OSS upload service's answer.
 */
@Data
public class OssUploadResult {

    /**
     * A primitive, so it reads false whenever it is left unset.
     */
    private boolean error;

    private Result data;

    @Data
    public static class Result {
        private String ossUrl;
    }
}
