package com.teldatro.device.signalling.model.response;

import lombok.Data;

/**
 * Answer of queryLogs.
 */
@Data
public class QueryLogRes {
}
