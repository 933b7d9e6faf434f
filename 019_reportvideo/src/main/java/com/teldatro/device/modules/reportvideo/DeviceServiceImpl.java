/*
 * Fetches device storages through the remote DeviceStatusApi client and unwraps the BaseResult
 * envelope into its data list. An error flag in the envelope is only logged, and the data is still
 * returned. A thrown exception is logged and rethrown unchecked.
 */
package com.teldatro.device.modules.reportvideo;

import com.teldatro.device.cloud.api.DeviceStatusApi;
import com.teldatro.device.cloud.common.model.mo.GetDeviceStoragesFeignMo;
import com.teldatro.device.cloud.common.model.vo.GetDeviceStoragesFeignVo;
import com.teldatro.device.common.response.BaseResult;

import jakarta.annotation.Resource;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service("deviceService")
public class DeviceServiceImpl implements DeviceService {

	private static final Logger log = LoggerFactory.getLogger(DeviceServiceImpl.class);



	@Resource
	private DeviceStatusApi deviceStatusApi;

	@Override
	public List<GetDeviceStoragesFeignVo> getDeviceStorages(GetDeviceStoragesFeignMo mo) {
		try {
			BaseResult<List<GetDeviceStoragesFeignVo>> baseResult  = deviceStatusApi.getDeviceStorages(mo);
			if(baseResult.getIsError())
			{
				log.error("deviceStatusApi.getDeviceStorages{}",baseResult);
			}
			return baseResult.getData();
		} catch (Exception e) {
			log.error("deviceStatusApi.getDeviceStorages，异常内容:{}",e.toString());
			// Wrapping keeps the original as the cause, so callers see one unchecked type; a null
			// baseResult also lands here as a NullPointerException.
			throw new RuntimeException(e.getMessage(), e);
		}
	}


}
