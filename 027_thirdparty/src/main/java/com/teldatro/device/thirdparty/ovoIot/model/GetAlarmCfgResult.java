/*
 * Pairs a result code with the list of alarm configuration entries.
 */
package com.teldatro.device.thirdparty.ovoIot.model;

import java.util.List;

import lombok.Data;

@Data
public class GetAlarmCfgResult {

    private Integer result;
    private List<GetAlarmCfgBean> alarmCfg;

}
