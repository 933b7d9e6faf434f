/*
 * Input for adding a third-party key pair. keyType holds the AppkeyEnum constant, and its getType
 * gives the stored integer.
 */
package com.teldatro.device.modules.appkey.mo;

import com.teldatro.device.modules.appkey.enums.AppkeyEnum;
import lombok.Data;

@Data
public class ModuleThirdAppIdSecretAddMo {
    private Integer groupId;
    private String appKey;
    private String appSecret;
    private Integer createBy;
    private String remark;
    private AppkeyEnum keyType;
}
