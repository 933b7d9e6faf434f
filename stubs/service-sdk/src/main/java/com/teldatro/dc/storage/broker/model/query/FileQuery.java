package com.teldatro.dc.storage.broker.model.query;

import lombok.Data;

/**
 * Stand-in for the storage service SDK: a file to copy into storage: its URL, business and target path.
 */
@Data
public class FileQuery {
    private String fileUrl;
    private String businessCode;
    private String path;
}
