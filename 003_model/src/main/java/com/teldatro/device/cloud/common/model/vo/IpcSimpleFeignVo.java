package com.teldatro.device.cloud.common.model.vo;

import lombok.Data;

/**
 * Answer item of DeviceStatusApi.getIpcListSimpleByNvrId.
 */
@Data
public class IpcSimpleFeignVo {
}
