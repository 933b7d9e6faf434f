/*
 * Holds the platform's integer result codes as constants; the private constructor stops anyone
 * from creating an instance.
 */
package com.teldatro.device.thirdparty.ovoIot.model;

/**
 * 开天平台result 返回码
 */
public class ResultCodeContact {

	private ResultCodeContact() {
	}

	/* 200000 请求成功 */
	public static final int SUCCESS = 200000;
	/* 404001 设备不在线 */
	public static final int DEVICE_OFFLINE = 404001;

	/**
	 * The code DEVICE_OFFLINE, written in result=code text form; keep both in step if the number
	 * changes.
	 */
	public static final String DEVICE_OFFLINE_STR = "result=404001";

	/* 404003 设备不支持 */
	public static final int DEVICE_NOT_SUPPORT = 404003;
	/* 400003 设备不支持, 入参异常 */
	public static final int DEVICE_NOT_SUPPORT_400003 = 400003;
	/* 500999 网络异常 */
	public static final int DEVICE_NET_ERROR = 500999;
	/**
	 * The code DEVICE_NET_ERROR, in the same result=code text form; change both together.
	 */
	public static final String DEVICE_NET_ERROR_STR = "result=500999";
	/* 2333 3001 调用设备返回错误结果 */
	public static final int DEVICE_RESULT_ERR = 23333001;

}
