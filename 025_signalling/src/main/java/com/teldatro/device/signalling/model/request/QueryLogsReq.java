package com.teldatro.device.signalling.model.request;

import lombok.Data;

import java.util.List;

/**
 * Body of queryLogs: the time range and the log types asked for.
 */
@Data
public class QueryLogsReq {

    private Long startTime;

    private Long endTime;

    private List<Integer> logType;
}
