/*
 * Converts objects to JSON text and back through one shared static Jackson mapper, configured once
 * when the class loads. On a JsonProcessingException each method logs the stack trace and returns
 * null instead of throwing.
 */
package com.teldatro.device.common.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import lombok.extern.slf4j.Slf4j;

@Slf4j
public class JsonUtils {
    /**
     * json工具
     */
    public static ObjectMapper objectMapper = new ObjectMapper().configure(
            DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    //格式化json字符串
    static {
        // Indented output is why beanToJsonStringForLog strips whitespace afterwards.
        objectMapper.enable(SerializationFeature.INDENT_OUTPUT);
        //忽略json字符串中不识别的属性
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        //日期不序列化为时间戳
        objectMapper.disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);
        //处理LocalDateTime序列化和反序列化
        JavaTimeModule javaTimeModule = new JavaTimeModule();
        // JavaTimeModule lets LocalDateTime and other java.time values be written and read; with
        // timestamps disabled they are written as ISO-8601 text.
        objectMapper.registerModule(javaTimeModule);
    }

    /**
     * obj转json字符串
     */
    public static String beanToJsonString(Object object) {
        try {
            return objectMapper.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            log.error(LogUtil.getStackTraceInfo(e));
            return null;
        }
    }

    /**
     * obj转json字符串，去除空格，用于日志打印
     */
    public static String beanToJsonStringForLog(Object object) {
        try {
            // Removes every whitespace run, including spaces inside string values, so "a b" logs
            // as "ab".
            return objectMapper.writeValueAsString(object).replaceAll("\\s+", "");
        } catch (JsonProcessingException e) {
            log.error(LogUtil.getStackTraceInfo(e));
            return null;
        }
    }


    /**
     * json字符串转bean
     */
    public static <T> T jsonToBean(String jsonData, Class<T> beanType) {
        try {

            // A null result can mean either invalid JSON or the JSON literal null.
            return objectMapper.readValue(jsonData, beanType);
        } catch (JsonProcessingException e) {
            log.error(LogUtil.getStackTraceInfo(e));
            return null;
        }
    }
}
