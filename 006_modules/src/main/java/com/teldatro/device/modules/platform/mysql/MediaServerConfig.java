/*
 * Entity mapped to is_media_server_config that records one media server's replay, download and
 * backup download addresses and ports, plus a default flag. Lombok @Data supplies the accessors.
 */
package com.teldatro.device.modules.platform.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.io.Serializable;

/**
 * 媒体服务地址
 */
@Data
@TableName("is_media_server_config")
public class MediaServerConfig implements Serializable {
    /**
     * An explicit serialVersionUID stops Java serialization from deriving one from the class
     * shape, which would change when fields change.
     */
    private static final long serialVersionUID = 5949925036743665224L;
    /**
     * The id is auto-incremented by the database on insert.
     */
    @TableId(value = "id",type = IdType.AUTO)
    private Integer id;

    /**
     * 服务名称
     */
    private String name;

    /**
     * 回放地址
     */
    private String replayAddress;

    /**
     * 回放端口
     */
    private Integer replayPort;

    /**
     * 普通下载地址
     */
    private String downloadAddress;

    /**
     * 普通下载端口
     */
    private String downloadPort;

    /**
     *是否默认服务器
     */
    private Integer isDefault;

    /**
     * 备份下载地址
     */
    private String bpDownloadAddress;

    /**
     * 备份下载端口
     */
    private Integer bpDownloadPort;
    
}
