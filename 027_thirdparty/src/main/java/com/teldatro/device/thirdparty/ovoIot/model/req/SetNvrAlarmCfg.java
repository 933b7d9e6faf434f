/*
 * Lombok beans describing an NVR alarm setting: per-item settings as maps from string keys to
 * integer values, an upload URL, an overall start/end date range, and weekly schedules where each
 * TimeBean lists PeriodBean start and end strings for one week value.
 */
package com.teldatro.device.thirdparty.ovoIot.model.req;

import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
public class SetNvrAlarmCfg {

    /**
     * NVR报警配置
     */
    private List<Map<String, Integer>> nvrAlarmCnf;
    /**
     * 规定报警的上报URL（回调地址）
     */
    private String alarmUploadURL;
    /**
     * 规定报警的时间段（年、月、日等）
     */
    private DateBean date;
    /**
     * 限定的报警时间
     */
    private List<TimeBean> time;

    @Data
    public static class DateBean {
        /**
         * 规定布防的起始时间
         */
        private String start;
        /**
         * 规定布防的结束时间
         */
        private String end;
    }

    @Data
    public static class TimeBean {
        /**
         * 星期
         */
        private Integer week;
        /**
         * 每周的时间布防区域
         */
        private List<PeriodBean> period;
    }
    @Data
    public static class PeriodBean {
        /**
         * 每天的报警起始时间
         */
        private String start;
        /**
         * 每天的报警结束时间
         */
        private String end;

        /**
         * Declared explicitly because adding the two-argument constructor removes Java's implicit
         * no-argument one, which reflective tools such as JSON deserializers rely on to build the
         * object.
         */
        public PeriodBean(){}
        public PeriodBean(String start,String end){
            this.start = start;
            this.end = end;
        }

    }
}
