/*
 * Fetches user data from the privilege service's UserApi: it checks a password against a user's
 * stored value, loads users one at a time or in batches, and builds a map from user id to display
 * name. Remote exceptions are logged with their stack trace and rethrown as CommonException with
 * CLOUD_EXCEPTION, so callers see a single error type for any failure of the remote service.
 * getUsersShowNameMap reuses getUserList, so the same batching and failure behaviour applies
 * there.
 */
package com.teldatro.device.kernel.shared.service.impl;

import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.google.common.collect.Lists;
import com.teldatro.device.common.response.ExceptionEnum;
import com.teldatro.device.common.util.CommonException;
import com.teldatro.device.common.util.LogUtil;
import com.teldatro.device.kernel.shared.service.UsersService;
import com.teldatro.privilege.api.UserApi;
import com.teldatro.privilege.pojo.UsersNewPojo;
import com.teldatro.privilege.pojo.UsersPojo;
import com.teldatro.privilege.response.BaseResult;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 用户信息实现类
 */
@Service
public class UsersServiceImpl implements UsersService {

    private static final Logger log = LoggerFactory.getLogger(UsersServiceImpl.class);

    @Resource
    private UserApi userApi;

    @Override
    public Boolean authmypwd(String password, Integer userId) {
        try {
            BaseResult<UsersNewPojo> usersPojoById = userApi.getUsersPojoById(userId);
            // A reply flagged as an error counts as a mismatch, and its data is not read.
            if (usersPojoById.getIsError()) {
                return false;
            }
            UsersNewPojo user = usersPojoById.getData();
            log.info("encrypted pwd check, userId: {}", userId);
            // The stored value is compared with the argument by exact string equality, so the
            // caller must pass the password in the same form the service stores. The log line
            // records only the user id.
            return user.getPassword().equals(password);
        } catch (Exception e) {
            log.error("调用userApi.getUsersById失败，异常内容:{}", LogUtil.getStackTraceInfo(e));
            throw new CommonException(ExceptionEnum.CLOUD_EXCEPTION);
        }

    }

    //查询用户集合
    @Override
    public List<UsersPojo> getUserList(List<Integer> userIds) {
        List<UsersPojo> resultList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(userIds)) {
            //每200条进行批量查询
            List<List<Integer>> ids = Lists.partition(userIds, 200);
            // Lists.partition splits the ids into consecutive chunks of at most 200. For example,
            // 450 ids make three calls of 200, 200 and 50 ids, and the results are appended in
            // call order.
            for (List<Integer> items : ids) {
                try {
                    BaseResult<List<UsersPojo>> userListByUserIds = userApi.getUsersListByIdList(items);
                    // An error reply is only logged; any data it carries is still added below.
                    if (userListByUserIds.getIsError()) {
                        log.error("userApi.getUsersListByIdList调用失败{},", items);
                    }
                    //查询到的结果放入处理后集合
                    if (CollectionUtils.isNotEmpty(userListByUserIds.getData())) {
                        resultList.addAll(userListByUserIds.getData());
                    }
                } catch (Exception e) {
                    log.error("调用userApi.getUsersListByIdList失败，ids.size{},,异常内容:{},", items.size(), LogUtil.getStackTraceInfo(e));
                    // A failure in any batch throws, and the users gathered from earlier batches
                    // are discarded.
                    throw new CommonException(ExceptionEnum.CLOUD_EXCEPTION);
                }
            }
        }
        return resultList;
    }


    @Override
    public UsersPojo getUsersById(Integer userId) {
        try {
            BaseResult<UsersPojo> userByUserId = userApi.getUsersById(userId);
            if (userByUserId.getIsError()) {
                log.error("userApi.getUsersById调用失败{}", userByUserId);
            }
            // The data is returned even when the reply is flagged as an error, so it may be null.
            return userByUserId.getData();
        } catch (Exception e) {
            log.error("调用userApi.getUsersById失败，异常内容:{}", LogUtil.getStackTraceInfo(e));
            throw new CommonException(ExceptionEnum.CLOUD_EXCEPTION);
        }
    }


    @Override
    public Map<Integer, String> getUsersShowNameMap(List<Integer> userIds) {
        Map<Integer, String> result = new HashMap<>();
        if (CollectionUtils.isEmpty(userIds)) {
            return result;
        }
        List<UsersPojo> userList = this.getUserList(userIds);
        // Users missing from the remote reply get no key. If two entries share an id, the later
        // entry's show name wins.
        for (UsersPojo item : userList) {
            result.put(item.getId(), item.getShowName());
        }
        return result;
    }


}
