/*
 * Declares create, fetch, update, delete and list operations for EnterpriseGbClient records, with
 * ids passed as Strings.
 */
package com.teldatro.device.modules.platform;

import com.teldatro.device.modules.platform.mysql.EnterpriseGbClient;

import java.util.List;

public interface EnterpriseGbClientService {
    Integer addEnterpriseGbClient(EnterpriseGbClient client);

    /**
     * 查询级联客户端信息详情
     *
     * @param id 客户端 ID
     * @return /
     */
    EnterpriseGbClient getEnterpriseGbClient(String id);

    void updateEnterpriseGbClient(EnterpriseGbClient client);

    void delEnterpriseGbClient(String id);

    List<EnterpriseGbClient> getEnterpriseGbClientList(Integer groupId, String name);
}
