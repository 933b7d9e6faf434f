/*
 * Holds offline-alert settings as a plain data carrier; Lombok @Data generates its accessors,
 * equals, hashCode and toString.
 */
package com.teldatro.device.modules.alert.vo;

import com.teldatro.kernel.shared.Model;
import lombok.Data;

import java.util.List;

@Data
public class OfflineAlertConfigVo implements Model {

    private List<String> deptList;
    /**
     * Primitive fields default to false or 0 when unset, so a missing value looks the same as an
     * explicit false or zero.
     */
    private boolean enabledFlag;
    private boolean shopManagerFlag;
    private boolean shopUserSelectFlag;
    private List<Integer> shopUserSelectList;
    private List<Integer> shopRoleSelectList;
    private boolean userMailNotifyFlag;
    private boolean secondPushFlag;
    private int secondPushHour;
    private List<Integer> secondPushUserSelectList;
    private boolean businessTimeFlag;
    private String startHourTime;
    private String endHourTime;
    private boolean shopMailNotifyFlag;

}
