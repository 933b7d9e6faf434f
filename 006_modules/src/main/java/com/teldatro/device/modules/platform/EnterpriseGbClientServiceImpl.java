/*
 * Thin MyBatis-Plus pass-through for EnterpriseGbClient rows, and only the list query adds
 * filtering and ordering.
 */
package com.teldatro.device.modules.platform;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.teldatro.device.modules.platform.mysql.EnterpriseGbClient;
import com.teldatro.device.modules.platform.mysql.EnterpriseGbClientMapper;

import jakarta.annotation.Resource;

import java.util.List;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Slf4j
@Service
public class EnterpriseGbClientServiceImpl implements EnterpriseGbClientService {
    @Resource
    private EnterpriseGbClientMapper enterpriseGbClientMapper;

    @Override
    public Integer addEnterpriseGbClient(EnterpriseGbClient client) {
        // Returns the affected-row count reported by the mapper, 1 when the row was inserted.
        return enterpriseGbClientMapper.insert(client);
    }

    @Override
    public EnterpriseGbClient getEnterpriseGbClient(String id) {
        return enterpriseGbClientMapper.selectById(id);
    }

    @Override
    public void updateEnterpriseGbClient(EnterpriseGbClient client) {
        enterpriseGbClientMapper.updateById(client);
    }

    @Override
    public void delEnterpriseGbClient(String id) {
        enterpriseGbClientMapper.deleteById(id);
    }

    @Override
    public List<EnterpriseGbClient> getEnterpriseGbClientList(Integer groupId, String name) {
        LambdaQueryWrapper<EnterpriseGbClient> queryWrapper = new LambdaQueryWrapper<>();
        // Each condition applies only when its input is present: a null groupId drops the group
        // filter, an empty name drops the name filter, and with both absent every row is listed;
        // the value given to like already holds % on both sides.
        queryWrapper.eq(groupId != null, EnterpriseGbClient::getGroupId, groupId).like(StringUtils.isNotEmpty(name),
                EnterpriseGbClient::getName, "%" + name + "%");

        // Highest group id comes first; rows within one group have no further ordering.
        queryWrapper.orderByDesc(EnterpriseGbClient::getGroupId);
        return enterpriseGbClientMapper.selectList(queryWrapper);
    }
}
