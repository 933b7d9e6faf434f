/*
 * Declares user lookups, a password check for a user id, and a map from user id to show name.
 */
package com.teldatro.device.kernel.shared.service;

import com.teldatro.privilege.pojo.UsersPojo;

import java.util.List;
import java.util.Map;

public interface UsersService {

    Boolean authmypwd(String password, Integer id);

    List<UsersPojo> getUserList(List<Integer> userId);

    /**
     * 根据 userId 获取详情
     *
     * @param userId
     * @return
     */
    UsersPojo getUsersById(Integer userId);

    Map<Integer, String> getUsersShowNameMap(List<Integer> authorId);
}
