package com.teldatro.device.modules.integration.api.exception;

/**
 * 服务健康检查接口
 * 定义服务健康检查的统一规范
 * 
 * <p>支持细粒度的健康状态检查，可以提供详细的健康信息。
 *
 */
public interface HealthCheck {

    /**
     * 检查服务是否健康
     * 
     * @return true-健康, false-不健康
     */
    boolean isHealthy();

    /**
     * 获取健康检查详情
     * 用于诊断和监控
     * 
     * @return 健康状态详情
     */
    default String getHealthDetails() {
        // This fallback text ends up in the unavailable error message when an implementation does
        // not override this method.
        return "No details available";
    }

}
