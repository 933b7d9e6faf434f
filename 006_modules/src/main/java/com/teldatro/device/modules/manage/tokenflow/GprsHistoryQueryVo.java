package com.teldatro.device.modules.manage.tokenflow;

import java.util.Locale;
import lombok.Data;

/**
 * 历史流量报表的请求：流量组、类型与年份
 */
@Data
public class GprsHistoryQueryVo {
    private Integer groupId;

    private Integer type;

    /**
     * A primitive int, so a request without a year reads as 0, not null.
     */
    private int year;

    private Locale locale;
}
