/*
 * A plain bean for a time-sync status reply, made of a result code and an ONVIF sync flag, with
 * hand-written getters and setters.
 */
package com.teldatro.device.thirdparty.ovoIot.model;

public class GetTimeSyncStatusResult {
	private Integer result;//结果 0=失败;1=成功
	private Integer onvifTimeSyncFlag;//ONVIF 校时标志
	public Integer getResult() {
		return result;
	}
	public void setResult(Integer result) {
		this.result = result;
	}
	public Integer getOnvifTimeSyncFlag() {
		return onvifTimeSyncFlag;
	}
	public void setOnvifTimeSyncFlag(Integer onvifTimeSyncFlag) {
		this.onvifTimeSyncFlag = onvifTimeSyncFlag;
	}


}
