package com.teldatro.cloud.log.model;

import java.util.Date;

import lombok.Data;

/**
 * Stand-in for the cloud log service SDK: a user operation log entry.
 */
@Data
public class LogPojo {
    private Integer userId;
    private String userName;
    private Integer enterpriseId;
    private String operation;
    private String description;
    private String remoteIp;
    private String platform;
    private Byte logLevel;
    private Date createTime;
}
