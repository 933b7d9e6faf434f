/*
 * Carries a regional defence request: device and department ids plus a list of plans, each holding
 * a polygon as [x,y] point pairs and an integer trigger type. Lombok @Data generates accessors,
 * equals, hashCode and toString for both classes.
 */
package com.teldatro.device.sdk.common.model.mo;

import java.util.List;

import lombok.Data;

/**
 * 区域布防参数
 */
@Data
public class RegionalPlanInParamMo {

    private Integer deviceId;

    private Integer depId;

    /**
     * 套管列表
     */
    private List<RegionalPlan> regionalPlanList;

    /**
     * 具体布防信息
     */
    @Data
    public static class RegionalPlan {
        /**
         * 套管id
         */
        private Integer regionalPlanId;
        /**
         * 套管名称
         */
        private String regionalPlanName;
        /**
         * [x,y]
         */
        private List<List<Double>> list;
        /**
         * 0:闯入 1:进入区域 2:离开区域
         */
        private Integer interfaceAllowsType;
    }


}
