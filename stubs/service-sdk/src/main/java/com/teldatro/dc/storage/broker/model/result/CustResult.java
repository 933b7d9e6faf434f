package com.teldatro.dc.storage.broker.model.result;

import lombok.Data;

/**
 * Stand-in for the storage service SDK: a stored file's access URL.
 */
@Data
public class CustResult {
    private String accessUrl;
}
