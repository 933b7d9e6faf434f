/*
 * Response holding device online counts and totals, split by device category: all devices, nvr,
 * ipc, pc and gateway ipc. Each category has an online count and a total. Only raw counts are
 * stored and no rate is computed here, so a consumer derives the rate itself. For example, 3
 * online of 4 total gives 0.75, and a total of 0 needs its own handling. Lombok generates equals,
 * hashCode and toString over the ten count fields.
 */
package com.teldatro.device.modules.reportdevice.vo.open;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 设备在线率返回数据
 */
@EqualsAndHashCode
@ToString
public class DeviceOnlineRateOpenVo implements Serializable{

	/**
	 * The serialized form stays compatible only while this value is unchanged. Changing it makes
	 * earlier serialized instances fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -6963760991159694198L;

	/**
	 * 设备在线数量
	 */
	private int deviceOnlineNum = 0;
	
	/**
	 * 设备总数
	 */
	private int deviceTotal = 0;

	/**
	 * nvr在线数量
	 */
	private int nvrOnlineNum = 0;

	/**
	 * nvr总数
	 */
	private int nvrTotal = 0;

	/**
	 * ipc在线数量
	 */
	private int ipcOnlineNum = 0;

	/**
	 * ipc总数
	 */
	private int ipcTotal = 0;

	/**
	 * pc在线数量
	 */
	private int pcOnlineNum = 0;

	/**
	 * pc总数
	 */
	private int pcTotal = 0;

	/**
	 * 网关ipc在线数量
	 */
	private int gatewayIpcOnlineNum;

	/**
	 * 网关ipc总数
	 */
	private int gatewayIpcTotal;


	public int getDeviceOnlineNum() {
		return deviceOnlineNum;
	}

	public int getDeviceTotal() {
		return deviceTotal;
	}

	public int getNvrOnlineNum() {
		return nvrOnlineNum;
	}

	public int getNvrTotal() {
		return nvrTotal;
	}

	public int getIpcOnlineNum() {
		return ipcOnlineNum;
	}

	public int getIpcTotal() {
		return ipcTotal;
	}

	public int getPcOnlineNum() {
		return pcOnlineNum;
	}

	public int getPcTotal() {
		return pcTotal;
	}

	/**
	 * The gateway ipc fields have no initializer, but as ints they still start at 0, the same as
	 * the explicitly initialized counts.
	 */
	public int getGatewayIpcOnlineNum() {
		return gatewayIpcOnlineNum;
	}

	public int getGatewayIpcTotal() {
		return gatewayIpcTotal;
	}

	/**
	 * Setters store values as given. Nothing here ties an online count to its total or rejects
	 * negative numbers.
	 */
	public void setDeviceOnlineNum(final int deviceOnlineNum) {
		this.deviceOnlineNum = deviceOnlineNum;
	}

	public void setDeviceTotal(final int deviceTotal) {
		this.deviceTotal = deviceTotal;
	}

	public void setNvrOnlineNum(final int nvrOnlineNum) {
		this.nvrOnlineNum = nvrOnlineNum;
	}

	public void setNvrTotal(final int nvrTotal) {
		this.nvrTotal = nvrTotal;
	}

	public void setIpcOnlineNum(final int ipcOnlineNum) {
		this.ipcOnlineNum = ipcOnlineNum;
	}

	public void setIpcTotal(final int ipcTotal) {
		this.ipcTotal = ipcTotal;
	}

	public void setPcOnlineNum(final int pcOnlineNum) {
		this.pcOnlineNum = pcOnlineNum;
	}

	public void setPcTotal(final int pcTotal) {
		this.pcTotal = pcTotal;
	}

	public void setGatewayIpcOnlineNum(final int gatewayIpcOnlineNum) {
		this.gatewayIpcOnlineNum = gatewayIpcOnlineNum;
	}

	/**
	 * Each category's total is set independently of deviceTotal, so the class does not keep
	 * deviceTotal equal to the sum of the categories.
	 */
	public void setGatewayIpcTotal(final int gatewayIpcTotal) {
		this.gatewayIpcTotal = gatewayIpcTotal;
	}
}
