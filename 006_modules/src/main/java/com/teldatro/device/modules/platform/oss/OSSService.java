/*
 * Uploads files to object storage by two routes: a multipart POST through RestTemplate to a URL
 * the caller supplies, or calls into the injected StorageService. upload and uploadStandardPath
 * catch every failure and return null. uploadToGetIpUrl and uploadYunGongpaiToGetIpUrl instead
 * turn a null or error result into a CommonException. uploadToGetIpUrl fills a fixed request and
 * hands it to uploadStandardPath. uploadYunGongpaiToGetIpUrl either copies a file that already has
 * a URL or uploads a local file under a path built from group, MAC and today's date.
 */
package com.teldatro.device.modules.platform.oss;

import com.teldatro.dc.storage.broker.model.query.FileQuery;
import com.teldatro.dc.storage.broker.model.result.CustResult;
import com.teldatro.dc.storage.broker.response.Response;
import com.teldatro.dc.storage.sdk.StorageService;
import com.teldatro.device.common.response.ExceptionEnum;
import com.teldatro.device.common.util.CommonException;
import com.teldatro.device.common.util.JsonUtils;
import com.teldatro.device.thirdparty.ovoIot.util.IotJsonUtils;
import com.teldatro.kernel.shared.JSONAccessor;

import jakarta.annotation.Resource;

import java.io.File;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import lombok.Data;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.FileSystemResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Component;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

@Component
public class OSSService {

    private static final Logger log = LoggerFactory.getLogger(OSSService.class);

    @Autowired
    private RestTemplate restTemplate;

    @Resource
    private StorageService storageService;

    /**
     * Sends the file and the two custom fields as multipart form parts with fixed storageType,
     * moduleId and isDate headers, then returns data.ossUrl from the JSON reply. It returns null
     * on any failure: a transport error, a parse error, a null reply, an error flag, or missing
     * data.
     */
    public String upload(String ossUploadUrl, File file, String customFilePath, String customFileName) {
        //声明请求头对象
        //添加请求消息头信息
        HttpHeaders headers = new HttpHeaders();
        // With a multipart/form-data content type, RestTemplate's form converter writes the map as
        // separate parts rather than as URL-encoded fields.
        MediaType type = MediaType.parseMediaType("multipart/form-data");
        headers.setContentType(type);
        headers.add("storageType", "aliyun");
        headers.add("moduleId", "1");
        headers.add("isDate", "true");
        // The resource is only read while the request is being written. A file that is missing at
        // that point raises an exception inside the try, and the method returns null.
        FileSystemResource fileSystemResource = new FileSystemResource(file);

        MultiValueMap<String, Object> body = new LinkedMultiValueMap<>();
        body.add("file", fileSystemResource);
        body.add("customFilePath", customFilePath);
        body.add("customFileName", customFileName);

        //把headers和请求体放入HttpEntity对象中，然后使用POST方式，请求url的路径
        HttpEntity<MultiValueMap<String,Object>> files = new HttpEntity<>(body,headers);
        String resultStr;
        try{
            resultStr = restTemplate.postForObject(ossUploadUrl,files,String.class);
            // The raw reply is logged before parsing, so a reply that fails to parse still shows
            // up in the log.
            log.info(resultStr);
            OssUploadResult resultJson = JSONAccessor.impl().read(resultStr, OssUploadResult.class);
            if (resultJson == null || resultJson.isError() || resultJson.getData() == null ) {
                return null;
            }
            return resultJson.getData().getOssUrl();
        }catch (Exception e){
            log.error(e.getMessage(), e);
            return null;
        }
    }

    /**
     * Returns the SDK's CustResult only when the response exists and isIsError is false. A null
     * file or request, an error response, or any exception gives null. A non-error response with
     * no data also gives null.
     */
    public CustResult uploadStandardPath(File file, StandardPathUploadRequest request) {
        if (request == null || file == null) {
            log.warn("uploadStandardPath skipped because request or file is null");
            return null;
        }
        // Null fields fall back to "default" and "211". businessCode is passed as given, even when
        // it is null. Blank strings are not replaced, only nulls.
        String storageType = request.getStorageType() == null ? "default" : request.getStorageType();
        String enterprisePath = request.getEnterprisePath() == null ? "211" : request.getEnterprisePath();
        log.info("uploadStandardPath request fileName={}, request={}", file.getName(), JSONAccessor.impl().format(request));
        try {
            Response<CustResult> response = storageService.uploadStandardPath(file, request.getBusinessCode(),
                    storageType, enterprisePath);
            log.info("uploadStandardPath response: {}", response == null ? null : IotJsonUtils.beanToJsonString(response));
            CustResult custResult = response == null ? null : response.getData();
            // custResult was read first because response may be null; the null check here
            // short-circuits before isIsError is called.
            return response == null || response.isIsError() ? null : custResult;
        } catch (Exception e) {
            log.error("uploadStandardPath failed", e);
            return null;
        }
    }

    @Data
    public static class StandardPathUploadRequest {
        /**
         * 对象存储类型，为空时使用 default
         */
        private String storageType;
        /**
         * 对象存储服务 业务标识
         */
        private String businessCode;

        private String enterprisePath;

    }

    /**
     * Uploads to minio under business code device-subtitles. enterprisePath is left null, so
     * uploadStandardPath uses "211". A null result, including the one a null file produces, or a
     * missing access URL throws CLOUD_EXCEPTION.
     */
    public String uploadToGetIpUrl(File file) {
        StandardPathUploadRequest request = new StandardPathUploadRequest();
        request.setStorageType("minio");
        request.setBusinessCode("device-subtitles");
        CustResult custResult = uploadStandardPath(file, request);
        if (custResult == null || custResult.getAccessUrl() == null) {
            log.warn("uploadToGetIpUrl failed, fileName={}", file == null ? null : file.getName());
            throw new CommonException(ExceptionEnum.CLOUD_EXCEPTION, "OSS upload failed");
        }
        return custResult.getAccessUrl();
    }

    /**
     * A non-empty url takes priority and the file is ignored. Only when url is empty is the local
     * file uploaded, and then a null file is a PARAM_ERROR. Both branches throw CLOUD_EXCEPTION on
     * a null response, an error flag or null data. The access URL inside the data may still come
     * back null.
     */
    public String uploadYunGongpaiToGetIpUrl(File file, String url, Integer groupId, String mac, String fileName){
        if (groupId == null) {
            groupId = 0;
        }
        String safeMac = StringUtils.defaultIfBlank(mac, "unknown");
        String safeFileName = StringUtils.defaultIfBlank(fileName, "audio.wav");
        // With groupId null and mac blank, the path becomes "/0/unknown/" followed by today's date
        // as eight digits and a trailing slash. LocalDate.now() uses the JVM's default time zone.
        String path = "/"+groupId+"/"+safeMac+"/"+LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd"))+"/";
        // isNotEmpty treats a whitespace-only url as present, so it takes the copy branch.
        if(StringUtils.isNotEmpty(url)){
            FileQuery fileQuery = new FileQuery();
            fileQuery.setFileUrl(url);
            fileQuery.setBusinessCode("cloud-badge");
            // The copy target is the directory path plus the file name, for example
            // "/0/unknown/<date>/audio.wav" when fileName is blank.
            fileQuery.setPath(path+safeFileName);
            log.info("storageService.copyFile req:{}", JsonUtils.beanToJsonString(fileQuery));
            Response<CustResult>  custResultResponse = storageService.copyFile(fileQuery);
            if (custResultResponse == null || custResultResponse.isIsError() || custResultResponse.getData() == null) {
                throw new CommonException(ExceptionEnum.CLOUD_EXCEPTION, "OSS copy failed");
            }
            return custResultResponse.getData().getAccessUrl();
        }else {
            if (file == null) {
                throw new CommonException(ExceptionEnum.PARAM_ERROR, "file or url required");
            }
            // This overload takes the file, the cloud-badge business code and the directory path,
            // with no storage type or enterprise path.
            Response<CustResult>  custResultResponse = storageService.uploadStandardPath(file, "cloud-badge", path);
            if (custResultResponse == null || custResultResponse.isIsError() || custResultResponse.getData() == null) {
                throw new CommonException(ExceptionEnum.CLOUD_EXCEPTION, "OSS upload failed");
            }
            return custResultResponse.getData().getAccessUrl();
        }
    }

}
