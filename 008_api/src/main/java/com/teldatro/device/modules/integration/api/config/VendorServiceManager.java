/*
 * Looks up third-party vendor service implementations by vendor type. The constructor receives
 * every video, online-status and device-management service bean Spring supplies and indexes each
 * one into its own map, keyed by the string from getVendorType(). The three public getters turn an
 * IntegrationEnum into its type string and pass it to getService. getService finds the
 * implementation or throws ServiceNotFoundException. If the implementation also implements
 * HealthCheck, it is checked on every lookup, and a failed check throws
 * ServiceUnavailableException. The maps are filled only in the constructor, so later calls just
 * read them.
 */
package com.teldatro.device.modules.integration.api.config;

import com.teldatro.device.modules.integration.api.enums.IntegrationEnum;
import com.teldatro.device.modules.integration.api.exception.HealthCheck;
import com.teldatro.device.modules.integration.api.exception.ServiceNotFoundException;
import com.teldatro.device.modules.integration.api.exception.ServiceUnavailableException;
import com.teldatro.device.modules.integration.api.service.BaseDevManageService;
import com.teldatro.device.modules.integration.api.service.BaseOnlineStatusService;
import com.teldatro.device.modules.integration.api.service.BaseVendorService;
import com.teldatro.device.modules.integration.api.service.BaseVideoService;

import io.micrometer.common.util.StringUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 第三方厂商服务管理器
 * 统一管理各个第三方厂商的服务实现
 * 
 */
@Component
public class VendorServiceManager {

    private static final Logger log = LoggerFactory.getLogger(VendorServiceManager.class);
    
    /**
     * Each map key is the value of getVendorType(). put overwrites, so when two beans report the
     * same type, the one later in the injected list wins. ConcurrentHashMap rejects null keys and
     * values.
     */
    private final Map<String, BaseVideoService> videoServices = new ConcurrentHashMap<>();
    private final Map<String, BaseOnlineStatusService> statusServices = new ConcurrentHashMap<>();
    private final Map<String, BaseDevManageService> devManageServices = new ConcurrentHashMap<>();


    /**
     * Construction fails with NullPointerException if any service returns a null vendor type. An
     * empty list leaves its map empty, so every lookup in that category throws
     * ServiceNotFoundException.
     */
    public VendorServiceManager(List<BaseVideoService> videoServices,
                               List<BaseOnlineStatusService> statusServices,
                               List<BaseDevManageService> devManageServices) {
        log.info("|VendorServiceManager init start ------------------------------------");
        videoServices.forEach(service -> {
            this.videoServices.put(service.getVendorType(), service);
            log.info("|videoServices: type={}, class={}", service.getVendorType(), service.getClass().getName());
        });
        statusServices.forEach(service -> {
            this.statusServices.put(service.getVendorType(), service);
            log.info("|statusServices: type={}, class={}", service.getVendorType(), service.getClass().getName());
        });
        devManageServices.forEach(service -> {
            this.devManageServices.put(service.getVendorType(), service);
            log.info("|devManageServices: type={}, class={}", service.getVendorType(), service.getClass().getName());
        });
        log.info("|VendorServiceManager init end ------------------------------------");
    }

    /**
     * 获取视频服务
     * 
     * @param vendorType 厂商类型
     * @return 视频服务实现，保证不为null
     * @throws ServiceNotFoundException 如果厂商未实现该服务
     */
    public BaseVideoService getVideoService(IntegrationEnum vendorType) {
        // A null vendorType throws NullPointerException at getType(), before getService can run
        // its own argument checks.
        return getService(videoServices, vendorType.getType(), "VideoService");
    }

    /**
     * 获取在线状态服务
     * 
     * @param vendorType 厂商类型
     * @return 在线状态服务实现，保证不为null
     * @throws ServiceNotFoundException 如果厂商未实现该服务
     */
    public BaseOnlineStatusService getStatusService(IntegrationEnum vendorType) {
        return getService(statusServices, vendorType.getType(), "StatusService");
    }

    /**
     * 获取设备管理服务
     * 
     * @param vendorType 厂商类型
     * @return 设备管理服务实现，保证不为null
     * @throws ServiceNotFoundException 如果厂商未实现该服务
     */
    public BaseDevManageService getDevManageService(IntegrationEnum vendorType) {
        return getService(devManageServices, vendorType.getType(), "DevManageService");
    }

    /**
     * 通用服务获取方法（内部使用）
     *
     * @param services     服务映射表
     * @param vendorType   厂商类型
     * @param serviceName  服务名称（用于日志和异常）
     * @return 厂商服务实现
     * @throws IllegalArgumentException 如果services为null或vendorType为空
     * @throws ServiceNotFoundException 如果厂商未实现该服务
     * @throws ServiceUnavailableException 如果服务不可用
     */
    private <T extends BaseVendorService> T getService(Map<String, T> services,
                                                       String vendorType,
                                                       String serviceName) {
        // 参数校验（使用标准异常）
        if (services == null) {
            throw new IllegalArgumentException("services map cannot be null");
        }

        // Rejects a null or zero-length type string. This check comes before the map lookup
        // because ConcurrentHashMap.get throws on a null key.
        if (StringUtils.isEmpty(vendorType)) {
            throw new IllegalArgumentException("vendorType cannot be empty");
        }

        // 获取服务
        T service = services.get(vendorType);
        // For example, if only video services were registered for type "X", getStatusService for X
        // ends here with serviceName "StatusService" in both the log and the exception message.
        if (service == null) {
            log.error("未找到厂商[{}]的{}实现", vendorType, serviceName);
            throw new ServiceNotFoundException(
                String.format("VENDOR_SERVICE_NOT_FOUND: vendorType=%s, serviceName=%s", vendorType, serviceName)
            );
        }

        // 统一健康检查
        if (service instanceof HealthCheck healthCheck) {
            // The check runs on each call and is never cached. A service that does not implement
            // HealthCheck is returned without any check.
            if (!healthCheck.isHealthy()) {
                // Unless the service overrides getHealthDetails, this text is the interface
                // default, "No details available".
                String details = healthCheck.getHealthDetails();
                log.error("厂商[{}]的{}服务不可用: {}", vendorType, serviceName, details);
                throw new ServiceUnavailableException(
                    String.format("VENDOR_SERVICE_UNAVAILABLE: vendorType=%s, serviceName=%s, details=%s",
                                  vendorType, serviceName, details)
                );
            }
        }

        // The result is never null: both a missing service and an unhealthy one leave this method
        // by throwing.
        return service;
    }

}
