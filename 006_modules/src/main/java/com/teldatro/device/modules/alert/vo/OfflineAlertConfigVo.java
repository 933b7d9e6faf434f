package com.teldatro.device.modules.alert.vo;

import com.teldatro.kernel.shared.Model;
import lombok.Data;

import java.util.List;

/**
 * Lombok gives the primitive booleans isX getters. Unset lists stay null rather than empty, and
 * unset ints read 0.
 */
@Data
public class OfflineAlertConfigVo implements Model {

    private List<String> deptList;

    /**
     * 告警开通状态 推送门店时true 不推送门店时false
     */
    private boolean enabledFlag;

    private boolean shopManagerFlag;

    /**
     * 门店邮箱消息推送 true 推送 false 不推送
     */
    private boolean userMailNotifyFlag4Shop;

    /**
     * 门店通过什么查询人员
     */
    private boolean shopUserSelectFlag;

    private List<Integer> shopUserSelectList;

    // 用于展示
    private List<UserInfo> shopUserSelectListName;

    private List<Integer> shopRoleSelectList;


    /**
     * 高级区域邮箱消息推送 true 推送 false 不推送
     */
    private boolean userMailNotifyFlag;

    /**
     * 离线二次推送开关，离线等待多久发送见 secondPushHour
     */
    private boolean secondPushFlag;

    /**
     * Hours to wait before the second offline push; 0 when not supplied.
     */
    private int secondPushHour;

    private List<Integer> secondPushUserSelectList;

    // 用于展示
    private List<UserInfo> secondPushUserSelectListName;


    /**
     * 不在营业时间内不电话推送 false:营业时间内才电话推送 true: 所有时间都电话推送。
     */
    private boolean businessTimeFlag;

    /**
     * 线上保存的营业时间   格式为小时：分钟  例如  9：00  、 18：30
     */
    private String startHourTime;

    /**
     * 线上保存的营业时间   格式为小时：分钟  例如  9：00  、 18：30
     */
    private String endHourTime;

    private boolean shopMailNotifyFlag;

    // 用作 绑定字段
    private Integer deviceStatusId;

    private int type;


    /**
     * Element of the display-only Name lists, pairing a user id with its names.
     */
    @Data
    public static class UserInfo implements Model{

        private Integer id;
        private String userName;
        private String showName;

    }

}
