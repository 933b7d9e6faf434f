/*
 * Uploads a local file by POSTing it as a multipart form through the injected RestTemplate, then
 * reads the JSON reply into OssUploadResult with JSONAccessor and returns its ossUrl. Every
 * failure path, whether an exception or a reply flagged as error or without data, ends in null
 * instead of an exception, so callers must check for null.
 */
package com.teldatro.device.kernel.shared.oss;

import com.teldatro.kernel.shared.JSONAccessor;

import java.io.File;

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
public class OSSService{
    private final static Logger log = LoggerFactory.getLogger(OSSService.class);

    @Autowired
    private RestTemplate restTemplate;

    public String upload(String ossUploadUrl, File file, String customFilePath, String customFileName) {
        String url = ossUploadUrl;

        HttpHeaders headers = new HttpHeaders();
        MediaType type = MediaType.parseMediaType("multipart/form-data");
        headers.setContentType(type);
        // These three headers are sent with fixed values on every upload; only the URL and the
        // form fields vary per call.
        headers.add("storageType","aliyun");
        headers.add("moduleId", "1");
        headers.add("isDate","true");
        FileSystemResource fileSystemResource = new FileSystemResource(file);
        MultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        form.add("file", fileSystemResource);
        form.add("customFilePath", customFilePath);
        form.add("customFileName", customFileName);

        HttpEntity<MultiValueMap<String, Object>> files = new HttpEntity<>(form, headers);
        try {
            // RestTemplate's default error handling throws on 4xx and 5xx replies; the catch below
            // turns that into a logged null result.
            String resultStr = restTemplate.postForObject(url, files, String.class);
            log.info(resultStr);
            OssUploadResult resultJson = JSONAccessor.impl().read(resultStr, OssUploadResult.class);
            if (resultJson != null && !resultJson.isError() && resultJson.getData() != null) {
                return resultJson.getData().getOssUrl();
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }

        return null;
    }
}
