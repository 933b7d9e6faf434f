/*
 * Wraps a list of MacInfoBean entries; Lombok @Data generates its accessors and equality methods.
 */
package com.teldatro.device.thirdparty.ovoIot.model;

import java.util.List;

import lombok.Data;

@Data
public class GetAlarmCfg {
    private List<MacInfoBean> macInfo;

}
