package com.teldatro.dc.storage.sdk;

import com.teldatro.dc.storage.broker.model.query.FileQuery;
import com.teldatro.dc.storage.broker.model.result.CustResult;
import com.teldatro.dc.storage.broker.response.Response;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Stand-in for the storage service SDK: the storage broker's endpoints, a Feign client of the
 * dc-storage service. Uploads carry the file's bytes in Base64.
 */
@FeignClient(name = "dc-storage", contextId = "dcStorageApi", path = "/dc-storage/storage")
public interface StorageApi {

    @PostMapping("/upload")
    Response<CustResult> upload(@RequestBody Upload upload);

    @PostMapping("/copyFile")
    Response<CustResult> copyFile(@RequestBody FileQuery fileQuery);

    record Upload(String fileName, String content, String businessCode, String storageType,
                  String enterprisePath, String path) {
    }
}
