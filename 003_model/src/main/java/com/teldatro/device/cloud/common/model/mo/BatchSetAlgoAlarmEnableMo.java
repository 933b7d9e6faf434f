/*
 * Carries a user id, department id list, algorithm code and alarm-enable value; Lombok's @Data
 * generates every accessor.
 */
package com.teldatro.device.cloud.common.model.mo;

import lombok.Data;

import java.util.List;

@Data
public class BatchSetAlgoAlarmEnableMo {

    private Integer userId;

    private List<Integer> depIdList;

    private String algoCode;

    private Integer algoAlarmEnable;
}
