/*
 * Restore request fields; Lombok @Data supplies getters, setters, equals and hashCode.
 */
package com.teldatro.device.modules.appkey.mo;

import lombok.Data;

/**
 * 恢复（取消删除）第三方设备的参数。
 */
@Data
public class DeviceBackMo {
    private Integer id;
    private String channelName;
    private String ipcSerial;
    private String thirdStoreId;
}
