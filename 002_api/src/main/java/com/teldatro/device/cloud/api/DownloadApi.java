/*
 * Feign client for "teldatro-device" that asks the service to retry an export task.
 */
package com.teldatro.device.cloud.api;

import com.teldatro.device.common.response.BaseResult;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Its one call sends taskId as a query parameter on a POST with no body.
 */
@FeignClient("teldatro-device")
public interface DownloadApi {

    /**
     * 重试导出任务
     *
     * @param taskId
     * @return
     */
    @PostMapping("/teldatro-device/export/retryExportTask")
    BaseResult retryExportTask(@RequestParam("taskId") Integer taskId);
}
