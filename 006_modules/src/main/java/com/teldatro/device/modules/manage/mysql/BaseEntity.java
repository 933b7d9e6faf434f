/*
 * Holds updateTime only; any class that extends it gains that field and its accessors.
 */
package com.teldatro.device.modules.manage.mysql;

import java.time.LocalDateTime;
import lombok.Data;

/**
 * 流量相关表共有的列
 */
@Data
public class BaseEntity {
    private LocalDateTime updateTime;
}
