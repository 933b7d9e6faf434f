/*
 * Posts a list of device proxy items as JSON to a given URL and logs the request and the response
 * with the elapsed time. The HTTP call runs synchronously in the constructor, so it blocks the
 * thread that creates the object, and call() only returns the stored response.
 */
package com.teldatro.device.signalling.util;

import cn.hutool.http.HttpResponse;
import cn.hutool.http.HttpUtil;

import com.teldatro.device.common.util.JsonUtils;
import com.teldatro.device.signalling.model.request.DeviceProxyItemMo;

import java.util.List;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ShiPinThreadHandleRequest implements Callable<HttpResponse> {

    private HttpResponse response;
    private static Logger log = LoggerFactory.getLogger(ShiPinThreadHandleRequest.class);


    public ShiPinThreadHandleRequest(List<DeviceProxyItemMo> param, String requestUrl) {
        // the start time doubles as the request id in the logs
        long startTime = System.currentTimeMillis();
        String jsonString = JsonUtils.beanToJsonString(param);
        log.info("url:{},请求id:{},请求体:{}", requestUrl, startTime, jsonString);

        // Any exception from the request escapes the constructor, so no object is created and
        // call() is never reached.
        response = HttpUtil.createPost(requestUrl)
                .body(jsonString)
                .execute();
        log.info("ShiPinThreadHandleRequest 运行时间：{},url:{},请求id:{},返回体:{}", System.currentTimeMillis() - startTime, requestUrl, startTime, response.toString());

    }

    @Override
    public HttpResponse call() throws Exception {
        return response;
    }


}
