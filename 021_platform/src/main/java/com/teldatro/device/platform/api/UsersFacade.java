package com.teldatro.device.platform.api;

import com.teldatro.privilege.pojo.UsersPojo;

import java.util.List;
import java.util.Map;

/**
 * UsersFacade
 */
public interface UsersFacade {

    /**
     * 校验密码
     *
     * @param pwd code
     * @param userId
     * @return
     */
    Boolean authmypwd(String pwd, Integer userId);

    /**
     * 批量获取用户
     */
    List<UsersPojo> getUserList(List<Integer> userIds);

    /**
     * 获取用户
     *
     * @param userId id
     * @return user
     */
    UsersPojo getUsersById(Integer userId);

    /**
     * 获取用户名
     *
     * @param userIds
     * @return
     */
    Map<Integer, String> getUsersShowNameMap(List<Integer> userIds);
}
