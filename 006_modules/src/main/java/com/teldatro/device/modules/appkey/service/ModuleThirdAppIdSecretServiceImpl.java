/*
 * Reads and writes third-party app key and secret records through a single MyBatis-Plus mapper.
 * Each method builds one lambda query or entity and runs it, so no state is kept between calls.
 */
package com.teldatro.device.modules.appkey.service;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.teldatro.device.modules.appkey.enums.AppkeyEnum;
import com.teldatro.device.modules.appkey.mo.ModuleThirdAppIdSecretAddMo;
import com.teldatro.device.modules.appkey.mysql.ModuleThirdAppIdSecret;
import com.teldatro.device.modules.appkey.mysql.ModuleThirdAppIdSecretMapper;

import java.time.LocalDateTime;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ModuleThirdAppIdSecretServiceImpl implements ModuleThirdAppIdSecretService {

    @Autowired
    private ModuleThirdAppIdSecretMapper thirdAppIdSecretMapper;

    /**
     * Only undeleted rows (delFlag 0) match. selectOne returns null when no row matches and fails
     * when more than one row matches, so each app key and key type pair must have at most one
     * active row.
     */
    @Override
    public ModuleThirdAppIdSecret getThirdAppIdSecret(String appId, AppkeyEnum appkeyEnum) {
        return thirdAppIdSecretMapper.selectOne(new LambdaQueryWrapper<ModuleThirdAppIdSecret>()
                .eq(ModuleThirdAppIdSecret::getAppKey, appId)
                .eq(ModuleThirdAppIdSecret::getKeyType, appkeyEnum.getType())
                .eq(ModuleThirdAppIdSecret::getDelFlag, 0));
    }

    /**
     * Only the group is filtered here, so rows marked deleted are returned as well.
     */
    @Override
    public List<ModuleThirdAppIdSecret> getThirdAppIdSecretList(Integer groupId) {
        return thirdAppIdSecretMapper.selectList(
                new LambdaQueryWrapper<ModuleThirdAppIdSecret>()
                        .eq(ModuleThirdAppIdSecret::getGroupId, groupId)
        );
    }

    /**
     * Returns only undeleted rows of the given key type.
     */
    @Override
    public List<ModuleThirdAppIdSecret> getThirdAppIdSecretListByKeyType(Integer keyType) {
        return thirdAppIdSecretMapper.selectList(
                new LambdaQueryWrapper<ModuleThirdAppIdSecret>()
                        .eq(ModuleThirdAppIdSecret::getKeyType, keyType)
                        .eq(ModuleThirdAppIdSecret::getDelFlag, 0)
        );
    }


    /**
     * Copies the caller's fields into a new row and adds the server-side values: the creation
     * time, the key type code and an undeleted flag.
     */
    @Override
    public void addThirdAppIdSecret(ModuleThirdAppIdSecretAddMo mo) {

        ModuleThirdAppIdSecret moduleThirdAppIdSecret = new ModuleThirdAppIdSecret();

        moduleThirdAppIdSecret.setGroupId(mo.getGroupId());

        moduleThirdAppIdSecret.setAppKey(mo.getAppKey());

        moduleThirdAppIdSecret.setAppSecret(mo.getAppSecret());

        moduleThirdAppIdSecret.setCreateBy(mo.getCreateBy());

        moduleThirdAppIdSecret.setCreateTime(LocalDateTime.now());

        moduleThirdAppIdSecret.setRemark(mo.getRemark());

        // A null key type in mo throws a NullPointerException before the insert happens.
        moduleThirdAppIdSecret.setKeyType(mo.getKeyType().getType());

        moduleThirdAppIdSecret.setDelFlag(0);

        thirdAppIdSecretMapper.insert(moduleThirdAppIdSecret);
    }

    /**
     * selectById ignores delFlag, so a deleted record is still returned.
     */
    @Override
    public ModuleThirdAppIdSecret getThirdAppIdSecretById(@NotNull Integer id) {
        return thirdAppIdSecretMapper.selectById(id);
    }
}
