/*
 * Wraps another Feign Decoder to add logging and a fallback for DMS responses, which it recognises
 * by "/api/gb/" in the request URL. For those responses, the body is read fully and logged, then
 * put into a rebuilt Response so the wrapped decoder can still read it. If decoding fails on a DMS
 * response and the declared return type is BaseRes or a subtype, it returns an error BaseRes
 * instead of throwing; for other types it returns null. Failures on non-DMS responses are
 * rethrown.
 */
package com.teldatro.device.thirdparty.ovoIot.interceptor;

import com.teldatro.device.thirdparty.ovoIot.model.DmsModel;

import feign.Response;
import feign.codec.Decoder;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DmsFeignResponseInterceptor implements  Decoder {

    private static final Logger log = LoggerFactory.getLogger(DmsFeignResponseInterceptor.class);
    private final Decoder decoder;

    public DmsFeignResponseInterceptor(Decoder decoder) {
        this.decoder = decoder;
    }

    @Override
    public Object decode(Response response, Type type) throws IOException {
        Response processedResponse = response;

        // 检查是否是DmsFeign的响应
        if (isDmsFeignResponse(response)) {
            processedResponse = printResponseInfo(response, type);
        }

        // 调用默认的解码器进行解码，如果出现异常则捕获并处理
        try {
            return decoder.decode(processedResponse, type);
        } catch (Exception e) {
            // 如果是DmsFeign响应，记录异常并尝试创建错误响应模型
            if (isDmsFeignResponse(response)) {
                log.error("DMS Feign调用异常 - URL: {}, 异常信息: {}",
                        response.request().url(), e.getMessage());
                // 返回一个包含错误信息的响应模型
                return createErrorResponse(type);
            }
            throw e;
        }
    }

    /**
     * 检查响应是否来自DmsFeign
     */
    private boolean isDmsFeignResponse(Response response) {
        try {
            String url = response.request().url();
            // Detection is by URL path only, so any Feign client whose URL contains /api/gb/ is
            // treated as DMS.
            return url.contains("/api/gb/");
        } catch (Exception e) {
            log.warn("Failed to check if response is from DmsFeign: {}", e.getMessage());
            // If the request or its URL is absent, the resulting exception lands here and the
            // response is treated as non-DMS.
            return false;
        }
    }

    /**
     * 打印响应信息
     */
    private Response printResponseInfo(Response response, Type type) {
        try {
            int status = response.status();
            String url = response.request().url();


            // 打印响应头信息
            log.info("DMS Feign Response Headers: {}",  response.headers());
            // 保存响应体内容，避免后续无法读取
            if (response.body() != null) {
                // A response body stream can be read only once, so after readAllBytes the original
                // is used up; that is why a new Response is built from the saved bytes.
                byte[] bodyBytes = response.body().asInputStream().readAllBytes();
                String bodyContent = new String(bodyBytes, "UTF-8");

                log.info("DMS Feign Response - URL: {}, Status: {}, Body: {}",
                        url, status, bodyContent);

                // 返回一个新的Response对象，以便后续解码可以继续
                return Response.builder()
                        .status(response.status())
                        .reason(response.reason())
                        .headers(response.headers())
                        .request(response.request())
                        .body(bodyBytes)
                        .build();
            } else {
                log.info("DMS Feign Response - URL: {}, Status: {}, Body: empty", url, status);
            }

            // With no body there is nothing to preserve, so the original response goes on to
            // decoding unchanged.
            return response;

        } catch (Exception e) {
            log.warn("Failed to print DMS response info: {}", e.getMessage());
            return response;
        }
    }

    /**
     * 创建错误响应模型
     * 当DMS Feign调用出现异常且期望类型是DmsModel.BaseRes时，返回一个包含错误信息的响应模型，否则返回null
     */
    private DmsModel.BaseRes<Object> createErrorResponse(Type type) {
        // 检查当前期望的返回类型是否是DmsModel.BaseRes的子类
        Type rawType = type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type;
        // Wildcards and type variables are not Class instances, so they fall through to the null
        // result.
        if (rawType instanceof Class && DmsModel.BaseRes.class.isAssignableFrom((Class<?>) rawType)) {
            DmsModel.BaseRes<Object> errorResponse = new DmsModel.BaseRes<>();
            // The caller gets errno "feign_call_error" and null data instead of an exception.
            errorResponse.setErrno("feign_call_error");
            errorResponse.setMsg("DMS服务调用异常，请检查网络连接或服务状态");
            errorResponse.setData(null);
            return errorResponse;
        }

        // 如果类型不是BaseRes的子类，我们无法创建适当的错误响应
        // 在这种情况下，我们返回null
        log.warn("无法为类型 {} 创建错误响应，返回null", type.getTypeName());
        // For non-BaseRes return types, a failed DMS call reaches the caller as a null result
        // rather than an exception.
        return null;
    }
}
