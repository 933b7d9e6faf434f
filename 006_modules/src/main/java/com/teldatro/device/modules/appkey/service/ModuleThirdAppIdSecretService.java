/*
 * Contract for storing and reading third-party app key and secret records. Records can be looked
 * up by app key and key type, by group, by key type or by id, and new ones can be added.
 */
package com.teldatro.device.modules.appkey.service;

import com.teldatro.device.modules.appkey.enums.AppkeyEnum;
import com.teldatro.device.modules.appkey.mo.ModuleThirdAppIdSecretAddMo;
import com.teldatro.device.modules.appkey.mysql.ModuleThirdAppIdSecret;

import java.util.List;

public interface ModuleThirdAppIdSecretService {

    /**
     * Returns the active record for this app key and key type.
     */
    ModuleThirdAppIdSecret getThirdAppIdSecret(String appId, AppkeyEnum keyType);

    List<ModuleThirdAppIdSecret> getThirdAppIdSecretList(Integer groupId);

    List<ModuleThirdAppIdSecret> getThirdAppIdSecretListByKeyType(Integer keyType);

    void addThirdAppIdSecret(ModuleThirdAppIdSecretAddMo mo);

    ModuleThirdAppIdSecret getThirdAppIdSecretById(Integer id);

}
