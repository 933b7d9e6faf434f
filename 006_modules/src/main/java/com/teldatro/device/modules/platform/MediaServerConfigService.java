/*
 * Declares lookups of MediaServerConfig streaming-server settings by id or as the default entry.
 */
package com.teldatro.device.modules.platform;

import com.teldatro.device.modules.platform.mysql.MediaServerConfig;

public interface MediaServerConfigService {
    /**
     * 根据ID获取流媒体服务配置
     *
     * @param id id
     * @return /
     */
    MediaServerConfig getMediaServerConfigById(Integer id);

    /**
     * 查询默认流媒体服务配置
     *
     * @return /
     */
    MediaServerConfig getDefault();
}
