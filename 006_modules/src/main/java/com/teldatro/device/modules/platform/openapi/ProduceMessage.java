/*
 * The envelope that is serialized to JSON and published to Kafka, holding the payload and its rule
 * metadata.
 */
package com.teldatro.device.modules.platform.openapi;

import lombok.Data;

@Data
public class ProduceMessage {
    // 业务信息
    private Object message;

    // 业务类型,openapi提供
    private String businessType;

    // 企业id
    private Integer enterpriseId;

    // 模块名
    private String moduleKey;

    // 消息类型
    private Integer messageType;
}
