package com.teldatro.device.modules.integration.api.model.req;

import lombok.Data;

/**
 * 手动抓拍请求
 *
 */
@Data
public class SnapshotByHandReq {
    /** 类型 */
    private Integer dtype;
    /** 主设备序列号 */
    private String mainSerialNo;
    /** IPC设备序列号 */
    private String ipcSerialNo;
    /** 通道ID */
    private Integer channelId;

}
