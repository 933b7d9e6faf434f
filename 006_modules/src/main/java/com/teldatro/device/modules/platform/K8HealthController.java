/*
 * Serves the Kubernetes probes. /health returns a fixed marker string. /shutdown, given the
 * configured token, deregisters from Nacos and starts an asynchronous shutdown. At startup, run
 * also registers the Nacos deregistration as a task with the shared ShutdownManager.
 */
package com.teldatro.device.modules.platform;

import com.alibaba.cloud.nacos.NacosServiceManager;
import com.alibaba.nacos.api.exception.NacosException;
import com.teldatro.kernel.shared.ShutdownManager;
import com.teldatro.module.shared.BaseResult;

import jakarta.annotation.Resource;

import java.util.Objects;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.CommandLineRunner;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * k8s支撑
 */
@Slf4j
@RestController
@RequestMapping({"/k8s"})
public class K8HealthController implements CommandLineRunner {

    @Autowired
    DeviceSharedConfig deviceSharedConfig;

    @Resource
    private NacosServiceManager nacosServiceManager;

    @RequestMapping({"/health"})
    public String test() {
        // Returns BaseResult._module_static_ as plain text, with no dependency checks.
        return BaseResult._module_static_;
    }

    @GetMapping({"/shutdown"})
    public BaseResult<Boolean> shutdown(@RequestParam("token") String token) throws NacosException {
        // A blank or wrong token still answers success(true), so the response does not show
        // whether shutdown began; only the warning log marks a mismatch.
        if (StringUtils.isBlank(token)) {
            return BaseResult.success(true);
        }

        if (!Objects.equals(token, deviceSharedConfig.getShutdownToken())) {
            log.warn("cannot shutdown , maybe , a wrong token???");
            return BaseResult.success(true);
        }

        // 注册JVM关闭钩子
        ShutdownManager.getOrCreate().register2JVMHook();

        try {
            // 注销nacos服务
            nacosServiceManager.nacosServiceShutDown();
        } catch (NacosException nacosException) {
            // A Nacos failure still reports success, and the finally block starts the shutdown
            // anyway.
            return BaseResult.success(true);
        } finally {
            ShutdownManager.getOrCreate().shutdownAsync();
        }
        return BaseResult.success(true);
    }

    @Override
    public void run(String... args) throws Exception {
        // The task is registered under the class name plus ":nacos-shutdown" with order value
        // Integer.MIN_VALUE.
        ShutdownManager.getOrCreate().register(K8HealthController.class.getName() + ":nacos-shutdown", () -> nacosServiceManager.nacosServiceShutDown(), Integer.MIN_VALUE);
    }
}
