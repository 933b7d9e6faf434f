/*
 * Boots the Spring application, scanning components under com.teldatro.device and Feign clients
 * under all of com.teldatro. MyBatis mappers under com.teldatro.device are registered when they
 * extend BaseMapper or carry @Mapper; either one is enough.
 */
package com.teldatro.device;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import org.apache.ibatis.annotations.Mapper;
import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.openfeign.EnableFeignClients;

/**
 * Starts the device report form service.
 */
@SpringBootApplication(scanBasePackages = "com.teldatro.device")
@EnableFeignClients(basePackages = "com.teldatro")
@MapperScan(basePackages = "com.teldatro.device", markerInterface = BaseMapper.class, annotationClass = Mapper.class)
public class DeviceReportFormApplication {

    /**
     * Passes args to Spring, so --key=value arguments override configuration properties.
     */
    public static void main(String[] args) {
        SpringApplication.run(DeviceReportFormApplication.class, args);
    }
}
