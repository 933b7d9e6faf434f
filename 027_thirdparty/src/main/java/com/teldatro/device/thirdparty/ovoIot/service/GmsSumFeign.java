/*
 * Declares an OpenFeign client for querying and setting reid share settings at
 * myConfig.url.gms-sum. Both calls authenticate with a God-Token header from configuration.
 */
package com.teldatro.device.thirdparty.ovoIot.service;

import com.teldatro.device.thirdparty.ovoIot.model.mms.MmsBaseRes;
import com.teldatro.device.thirdparty.ovoIot.model.mms.MmsReidShareCfgModel;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * The God-Token header falls back to a SpEL null expression when the property is unset. The set
 * call returns a raw, untyped MmsBaseRes.
 */
@FeignClient(name = "gmsSumServer", url = "${myConfig.url.gms-sum}")
public interface GmsSumFeign {

    /**
     * reid上报授权 查询
     */
    @PostMapping(value = "/api/god/reid/share_cfg/query", headers = "God-Token=${myConfig.gms-sum-god-token:#{null}}")
    MmsBaseRes<List<MmsReidShareCfgModel.QueryResModel>> reid_share_cfg_query(@RequestBody MmsReidShareCfgModel.QueryReqModel mo);

    /**
     * reid上报授权 设置
     */
    @PostMapping(value = "/api/god/reid/share_cfg/set", headers = "God-Token=${myConfig.gms-sum-god-token:#{null}}")
    MmsBaseRes reid_share_cfg_set(@RequestBody MmsReidShareCfgModel.SetReqModel mo);

}
