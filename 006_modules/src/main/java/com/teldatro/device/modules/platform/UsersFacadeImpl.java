/*
 * Reads user data from the privilege service's UserApi: a password match for one user, a
 * single-user lookup, a batched lookup of many users, and an id-to-display-name map built on the
 * batched lookup. Remote exceptions are logged and rethrown as CommonException with
 * CLOUD_EXCEPTION. authmypwd treats an error-flagged response as no match, while the other methods
 * log it and still use any data it carries.
 */
package com.teldatro.device.modules.platform;

import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.google.common.collect.Lists;
import com.teldatro.device.common.response.ExceptionEnum;
import com.teldatro.device.common.util.CommonException;
import com.teldatro.device.common.util.LogUtil;
import com.teldatro.device.platform.api.UsersFacade;
import com.teldatro.privilege.api.UserApi;
import com.teldatro.privilege.pojo.UsersNewPojo;
import com.teldatro.privilege.pojo.UsersPojo;
import com.teldatro.privilege.response.BaseResult;

import jakarta.annotation.Resource;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class UsersFacadeImpl implements UsersFacade {
    private final static Logger log = LoggerFactory.getLogger (UsersFacadeImpl.class);

    @Resource
    private UserApi userApi;

    /**
     * Compares the UTF-8 bytes of the given password with those of the stored password string
     * using MessageDigest.isEqual, whose running time does not depend on where the arrays first
     * differ. A null password or an error-flagged response gives false. Any exception in the try
     * block, including one from a null user payload, becomes CommonException.
     */
    public Boolean authmypwd(String password, Integer userId) {
        try{
            BaseResult<UsersNewPojo> usersPojoById = userApi.getUsersPojoById(userId);
            if (!usersPojoById.getIsError()){
                UsersNewPojo user = usersPojoById.getData();
                log.info("encrypted pwd check > userId: " + userId);
                byte[] storedPassword = user.getPassword().getBytes(StandardCharsets.UTF_8);
                return password != null
                        && MessageDigest.isEqual(storedPassword, password.getBytes(StandardCharsets.UTF_8));
            }
        }catch (Exception e){
            log.error("调用userApi.getUsersById失败，异常内容:{}", LogUtil.getStackTraceInfo(e));
            throw new   CommonException(ExceptionEnum.CLOUD_EXCEPTION);
        }
        return false;
    }

    /**
     * Splits the ids into chunks of 200, so each remote call carries at most 200 ids. For example,
     * 450 ids are sent as 200, 200 and 50. Results are appended in chunk order. An exception on
     * any chunk discards the results gathered so far.
     */
    public List<UsersPojo> getUserList(List<Integer> userIds) {
        List<UsersPojo> resultList = new ArrayList<>(userIds == null ? 0 : userIds.size());
        if (CollectionUtils.isNotEmpty(userIds)) {
            Iterable<List<Integer>> lists = Lists.partition(userIds, 200);
            for (List<Integer> ids : lists) {
                try {
                    BaseResult<List<UsersPojo>> userListByUserIds = userApi.getUsersListByIdList(ids);
                    // An error-flagged response is only logged. Its data is still added below if
                    // it is not empty.
                    if (userListByUserIds.getIsError()) {
                        log.error("userApi.getUsersListByIdList调用失败{},",ids);
                    }
                    if (CollectionUtils.isNotEmpty(userListByUserIds.getData())) {
                        resultList.addAll(userListByUserIds.getData());
                    }
                } catch (Exception e) {
                    log.error("调用userApi.getUsersListByIdList失败，ids.size{},,异常内容:{},", ids.size(),LogUtil.getStackTraceInfo(e));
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
            return userByUserId.getData();
        } catch (Exception e) {
            log.error("调用userApi.getUsersById失败，异常内容:{}", LogUtil.getStackTraceInfo(e));
            throw new CommonException(ExceptionEnum.CLOUD_EXCEPTION);
        }
    }

    /**
     * A null or empty list returns an empty map. Ids the service does not return are missing from
     * the map. A repeated id keeps the last user seen, and a null show name is stored as a null
     * value.
     */
    public Map<Integer, String> getUsersShowNameMap(List<Integer> userIds) {
        Map<Integer, String> result = new HashMap<>(userIds == null ? 0 : userIds.size());
        if (CollectionUtils.isEmpty(userIds)) {
            return result;
        }

        List<UsersPojo> userList = getUserList(userIds);
        for (UsersPojo item : userList) {
            result.put(item.getId(), item.getShowName());
        }
        return result;
    }

}
