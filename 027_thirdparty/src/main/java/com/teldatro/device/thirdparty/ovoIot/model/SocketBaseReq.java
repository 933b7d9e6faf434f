package com.teldatro.device.thirdparty.ovoIot.model;

import java.io.Serializable;

import lombok.Data;

import org.jetbrains.annotations.NotNull;

/**
 * actionTypes 交互 请求的入参数据
 */
@Data
public class SocketBaseReq implements Serializable {

    /**
     * Fixed so serialized forms stay readable after fields change.
     */
    private static final long serialVersionUID = 7433566850485813016L;

    /**
     * HTTP 请求单词 ： GET & POST
     */
    private String requestName;
    /**
     * 报文
     */
    private String msgContent;

    /**
     * Socket Host
     */
    private String host;

    /**
     * Socket Port
     */
    private Integer port;

    /**
     * basic 认证
     */
    private String authentication = "RGV2aWNlUmVnQWRtaW46RGV2aWNlUmVnQWRtaW4yMDEz";

    /**
     * 连接超时时长
     */
    private Integer connectTimeout = 5000;

    /**
     * 超时时长
     */
    private Integer respTimeout = 30000;

    /**
     * 字符集
     */
    private String charsetName = "UTF8";

    /**
     * 是否需要乱序
     */
    @NotNull
    private Boolean need2n;
    /**
     * 摩尔服务连接会话id，摩尔服务必传，用测试模拟器不用传
     */
    private String sessionId;

    /**
     *  标识统计算法服务 是否需要转发到摩尔中心  1-转发  其它-不转发
     */
    private Integer dmsFlag;

    public SocketBaseReq(@NotNull Boolean need2n) {
        this.need2n = need2n;
    }
}
