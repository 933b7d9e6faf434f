package com.teldatro.dc.storage.sdk;

import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.context.annotation.Bean;

/**
 * Stand-in for the storage service SDK: its service bean.
 */
@AutoConfiguration
public class StorageAutoConfiguration {

    @Bean
    public StorageService storageService(StorageApi storageApi) {
        return new StorageService(storageApi);
    }
}
