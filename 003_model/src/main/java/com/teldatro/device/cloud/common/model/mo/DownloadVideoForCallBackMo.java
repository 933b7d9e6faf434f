package com.teldatro.device.cloud.common.model.mo;

import lombok.Data;

/**
 * Request body of VideoFeignService.downloadVideoForCallBack.
 */
@Data
public class DownloadVideoForCallBackMo {
}
