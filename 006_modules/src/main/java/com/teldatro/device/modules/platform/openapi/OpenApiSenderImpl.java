/*
 * Forwards a business message to an OpenAPI Kafka topic only when a remote rule service approves
 * it. send2OpenApi calls the rule URL from OpenApiConfig over HTTP and parses the JSON reply into
 * ReqMessage. When both the outer and the inner code are 0 and a topic is returned, it wraps the
 * payload in ProduceMessage and passes it to send2OpenApiKafka, which publishes without waiting
 * and only logs the outcome. Every call uses the static RestTemplate and the injected Kafka
 * template.
 */
package com.teldatro.device.modules.platform.openapi;

import com.teldatro.device.modules.platform.config.OpenApiConfig;
import com.teldatro.kernel.shared.JSONAccessor;
import com.teldatro.kernel.shared.Util;

import jakarta.annotation.Resource;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.BiFunction;

import org.apache.kafka.clients.producer.RecordMetadata;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.kafka.core.KafkaTemplate;
import org.springframework.kafka.support.SendResult;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

@Component
public class OpenApiSenderImpl implements OpenApiSender {

    @Resource(name = "openApiKafkaTemplate")
    private KafkaTemplate<String, String> kafkaOpenApiTemplate;

    @Autowired
    private OpenApiConfig openApiConfig;

    /**
     * One RestTemplate is shared by all instances and threads, and its timeouts are set once in
     * the static block: 15 s to connect and 45 s to read, so the HTTP step of each send2OpenApi
     * call can block the caller for those spans.
     */
    private static final RestTemplate restTemplate;
    static {
        SimpleClientHttpRequestFactory requestFactory = new SimpleClientHttpRequestFactory();
        requestFactory.setReadTimeout(45000);
        requestFactory.setConnectTimeout(15000);
        restTemplate = new RestTemplate(requestFactory);
    }

    @Override
    public void send2OpenApi(Object object, int messageType, Integer groupId, String rout, final String moduleKey) {
        // A null payload returns before any HTTP request or Kafka send.
        if (object == null) {
            return;
        }
        // 组装查询参数
        String bussinesType = openApiConfig.getAnalyticalRulesBussinesType();
        String url = openApiConfig.getAnalyticalRulesUrl();
        // The named placeholders are filled from paramMap by RestTemplate URI template expansion,
        // which also encodes the values.
        url = url+"?businessType={businessType}";
        url = url+"&moduleKey={moduleKey}";
        url = url+"&messageType={messageType}";
        url = url+"&enterpriseId={enterpriseId}";


        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("businessType", bussinesType);
        paramMap.put("moduleKey", moduleKey);
        paramMap.put("messageType", messageType);
        paramMap.put("enterpriseId", groupId);

        // 查询openapi地址
        Util.log.info("request analytical rule: " + url + ", params: " + JSONAccessor.impl().format(paramMap));
        // This call is synchronous, and a connection error, timeout or error status throws out of
        // send2OpenApi to the caller.
        String response = restTemplate.getForObject(url, String.class, paramMap);
        Util.log.info("analytical rule, response: " + response);

        ReqMessage reqMessage = JSONAccessor.impl().read(response, ReqMessage.class);
        // Outer code 0 means the rule request succeeded. The inner data code then decides: 0
        // sends, while 1 and 2 do nothing.
        if (reqMessage != null && reqMessage.getCode() == 0) {
            if (reqMessage.getData().getCode() == 0) {
                // 此消息需要发送给OpenApi
                ProduceMessage produceMessage = new ProduceMessage();
                // businessType, enterpriseId and moduleKey come from the rule reply, not from the
                // arguments; only the payload and messageType come from the caller.
                produceMessage.setBusinessType(reqMessage.getData().getBusinessType());
                produceMessage.setEnterpriseId(reqMessage.getData().getEnterpriseId());
                produceMessage.setModuleKey(reqMessage.getData().getModuleKey());
                produceMessage.setMessage(object);
                produceMessage.setMessageType(messageType);

                String topic = reqMessage.getData().getResult();
                // A null or empty topic in the reply ends the call without sending.
                if (topic == null || topic.equals("")) {
                    // openApi返回的topic为空，不发送
                    return;
                }

                // rout becomes the record key, so with Kafka's default partitioner records with
                // the same rout land on the same partition.
                send2OpenApiKafka(produceMessage, topic, rout);

                // This line is logged once the send is queued, before Kafka confirms it.
                Util.log.info("todolist / message already send to openapi: " + JSONAccessor.impl().format(produceMessage));
            } else if (reqMessage.getData().getCode() == 1) {
                // 此消息不需要发送给OpenApi

            } else if (reqMessage.getData().getCode() == 2) {
                // 此模块需继续扩展

            }
        }
    }

    private void send2OpenApiKafka(ProduceMessage obj, String topic, String rout) {
        String obj2String = JSONAccessor.impl().format(obj);
        // send returns at once. A failure appears only in the callback below, where it is logged
        // and never rethrown to the caller.
        CompletableFuture<SendResult<String, String>> future = kafkaOpenApiTemplate.send(topic , rout, obj2String);
        // handleAsync runs this callback on another thread after the send completes or fails.
        future.handleAsync(new BiFunction<SendResult, Throwable, Object>() {
            @Override
            public Object apply(SendResult result, Throwable ex) {
                if (ex != null) {
                    // 处理错误的逻辑
                    Util.log.error(ex.getMessage(), ex);
                    return null;
                }
                RecordMetadata metadata = result.getRecordMetadata();//发送结果中的分区与偏移量信息
                int partition = metadata.partition();
                long offset = metadata.offset();

                Util.log.info("record,partition: " + partition + ", offset:" + offset);

                return null;
            }
        });
    }
}
