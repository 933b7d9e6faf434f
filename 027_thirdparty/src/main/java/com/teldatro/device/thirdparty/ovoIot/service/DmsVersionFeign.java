/*
 * Declares an OpenFeign client that posts a version search to the service at myConfig.url.dms and
 * receives a string-to-string version map.
 */
package com.teldatro.device.thirdparty.ovoIot.service;

import com.teldatro.device.thirdparty.ovoIot.model.dms.VersionSearchMo;
import com.teldatro.device.thirdparty.ovoIot.model.mms.MmsRsp;

import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * The client is named dmsVersionFeign. Its base URL differs from the one DmsProxyFeign uses.
 */
@FeignClient(name = "dmsVersionFeign", url = "${myConfig.url.dms}")
public interface DmsVersionFeign {

    /**
     * 读取服务器Dms1版本号
     */
    @PostMapping(value = "/api/comm/dms1/versions", headers = "Token=${myConfig.dmsVersionToken:#{null}}")
    MmsRsp<Map<String, String>> versions(@RequestBody VersionSearchMo mo);

}
