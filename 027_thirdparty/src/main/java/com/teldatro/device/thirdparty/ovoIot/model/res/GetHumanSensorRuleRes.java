/*
 * A status string and a DataBean holding Integer mode and debounce values.
 */
package com.teldatro.device.thirdparty.ovoIot.model.res;

import lombok.Data;

@Data
public class GetHumanSensorRuleRes {
    private String status;
    private DataBean data;

    @Data
    public static class DataBean {
        private Integer mode;
        private Integer debounce;
    }
}
