/*
 * Carries a device's time zone and daylight-saving settings, where the daylight-saving start and
 * end are each given by month, week of the month, weekday and hour, plus an offset in minutes.
 */
package com.teldatro.device.signalling.model.request;

import lombok.Data;

@Data
public class SetDevTimeCfgReq {

    /**
     * 设备时区
     */
    private Integer timeZone;
    /**
     * 夏令时启用状态
     */
    private Integer dstEnable;
    /**
     * 夏令时参数
     */
    private DstCfgBean dstCfg;

    @Data
    public static class DstCfgBean {
        /**
         * 夏令时开始时间
         */
        private TimeBean beginTime;
        /**
         * 夏令时结束时间
         */
        private TimeBean endTime;
        /**
         * 夏令时分钟偏移量
         */
        private Integer dstBias;

        /**
         * Begin and end both use this shape, so a change to its fields changes both.
         */
        @Data
        public static class TimeBean {
            /**
             * 月份
             */
            private Integer month;
            /**
             * 第几个星期
             */
            private Integer weekNum;
            /**
             * 星期几
             */
            private Integer weekDay;
            /**
             * 小时
             */
            private Integer hour;
        }
    }
}
