/*
 * Declares an OpenFeign client for task submission at myConfig.url.gms. Both methods post a list
 * of task requests and return one GmsTaskSubmitRes for the whole list.
 */
package com.teldatro.device.thirdparty.ovoIot.service;

import com.teldatro.device.thirdparty.ovoIot.model.gms.GmsTaskSubmitMultiReq;
import com.teldatro.device.thirdparty.ovoIot.model.gms.GmsTaskSubmitReq;
import com.teldatro.device.thirdparty.ovoIot.model.gms.GmsTaskSubmitRes;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * The Token header falls back to a fixed default when gms-token is unset, unlike the null
 * fallbacks in the other clients.
 */
@FeignClient(name = "gmsServer", url = "${myConfig.url.gms}")
public interface GmsFeign {

    /**
     * 通过视频文件提交msFileSearch任务
     */
    @PostMapping(value = "/api/general/task/add2", headers = "Token=${myConfig.gms-token:dev}")
    GmsTaskSubmitRes submitTaskList(@RequestBody List<GmsTaskSubmitReq> request);

    /**
     * 视频AI分析任务提交(多算法)
     */
    @PostMapping(value = "/api/general/task/add_multi", headers = "Token=${myConfig.gms-token:dev}")
    GmsTaskSubmitRes submitTaskListMulti(@RequestBody List<GmsTaskSubmitMultiReq> request);
}
