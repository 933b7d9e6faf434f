package com.teldatro.device.modules.platform.openapi;

/**
 * Delivers a business message to OpenApi for one enterprise and module.
 */
public interface OpenApiSender {


    /**
     *
     * @param obj          消息内容
     * @param messageType  消息类型
     * @param groupId      集团id
     * @param rout         消息分区标识
     * @param moduleKey    模块名
     */
    public void send2OpenApi(Object obj, int messageType, Integer groupId, String rout, String moduleKey);
}
