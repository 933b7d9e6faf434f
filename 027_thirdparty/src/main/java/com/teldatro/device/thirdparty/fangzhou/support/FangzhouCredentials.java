package com.teldatro.device.thirdparty.fangzhou.support;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 火山 BigASR 鉴权上下文。
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class FangzhouCredentials {

    /**
     * X-Api-App-Key
     */
    private String appKey;

    /**
     * X-Api-Access-Key
     */
    private String accessKey;

    /**
     * X-Api-Resource-Id。默认标准录音文件版：volc.bigasr.auc
     */
    private String resourceId;
}
