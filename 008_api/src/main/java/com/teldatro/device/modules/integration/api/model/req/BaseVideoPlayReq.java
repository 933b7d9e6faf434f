package com.teldatro.device.modules.integration.api.model.req;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 视频播放请求参数
 * 
 * <p>通用的播放请求参数模型，可被其他模块引用。
 * 
 * 
 * @param <T> 厂商特定的参数类型，必须实现 {@link VendorVideoParams} 接口
 */
@Data
public class BaseVideoPlayReq<T extends VendorVideoParams> {
    
    /** SDK名称列表 */
    private List<String> sdkNameList = new ArrayList<>();
    
    /** 是否主流 */
    private Boolean mainStreamFlag;
    
    /** 主设备序列号 */
    private String serialNo;
    
    /** IPC设备序列号 */
    private String ipcSerialNo;
    
    /** 通道ID */
    private Integer channelId;
    
    /** 组ID */
    private Integer groupId;
    
    /** 部门ID */
    private Integer depId;
    
    /** 厂商特定参数（泛型） */
    private T vendorParams;

    /**
     * 获取 Teldatro 厂商特定参数
     * 
     * <p>类型安全的方式获取 Teldatro 厂商的特定参数。
     * 如果当前参数不是 Teldatro 类型，返回 null。
     * 
     * <p>使用示例：
     * <pre>{@code
     * VendorVideoOvoParams ovoParams = videoPlayReq.getOvoVideoParams();
     * if (ovoParams != null) {
     *     // 使用 ovoParams...
     * }
     * }</pre>
     * 
     * @return Teldatro 厂商参数，如果类型不匹配则返回 null
     */
    public VendorVideoOvoParams getOvoVideoParams() {
        // Returns null both when vendorParams is null and when it holds another vendor's type, so
        // callers cannot tell the two cases apart. The instanceof test keeps the cast from
        // throwing ClassCastException.
        return vendorParams instanceof VendorVideoOvoParams ? (VendorVideoOvoParams) vendorParams : null;
    }
}
