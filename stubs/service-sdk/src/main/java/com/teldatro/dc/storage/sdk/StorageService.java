package com.teldatro.dc.storage.sdk;

import com.teldatro.dc.storage.broker.model.query.FileQuery;
import com.teldatro.dc.storage.broker.model.result.CustResult;
import com.teldatro.dc.storage.broker.response.Response;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Base64;

/**
 * Stand-in for the storage service SDK: stores files through the storage broker.
 */
public class StorageService {

    private final StorageApi storageApi;

    public StorageService(StorageApi storageApi) {
        this.storageApi = storageApi;
    }

    /**
     * Stores the file under the enterprise's standard path of the business in that storage.
     */
    public Response<CustResult> uploadStandardPath(File file, String businessCode, String storageType, String enterprisePath) {
        return storageApi.upload(new StorageApi.Upload(file.getName(), read(file), businessCode, storageType, enterprisePath, null));
    }

    /**
     * Stores the file at the path of the business.
     */
    public Response<CustResult> uploadStandardPath(File file, String businessCode, String path) {
        return storageApi.upload(new StorageApi.Upload(file.getName(), read(file), businessCode, null, null, path));
    }

    /**
     * Copies the file at fileUrl into storage.
     */
    public Response<CustResult> copyFile(FileQuery fileQuery) {
        return storageApi.copyFile(fileQuery);
    }

    private static String read(File file) {
        try {
            return Base64.getEncoder().encodeToString(Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
