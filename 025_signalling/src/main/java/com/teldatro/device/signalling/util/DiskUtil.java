/*
 * Sends storage requests for a camera to a server given by host, port and authentication. Each
 * request is a SocketBaseReq whose name is formatted from the camera's MAC and whose content is
 * the request bean as JSON. The storage query parses the raw reply straight into a response bean.
 * Formatting reads the reply as a map and reduces it to a success flag plus a result code.
 */
package com.teldatro.device.signalling.util;

import com.teldatro.device.common.util.JsonUtils;
import com.teldatro.device.signalling.contact.RequestNameContact;
import com.teldatro.device.signalling.model.SocketBaseReq;
import com.teldatro.device.signalling.model.request.FormatStorageParamsReq;
import com.teldatro.device.signalling.model.request.GetStorageInfoParamsReq;
import com.teldatro.device.signalling.model.response.BooleanAndResult;
import com.teldatro.device.signalling.model.response.GetStorageInfoParamsRes;
import com.teldatro.device.signalling.socket.SocketUtil;

import java.text.MessageFormat;
import java.util.Map;

public class DiskUtil {


	/**
	 * Nothing here catches parsing errors, so whatever JsonUtils.jsonToBean does with an empty or
	 * malformed reply reaches the caller unchanged.
	 */
	public static GetStorageInfoParamsRes getStorageInfo(String ipcMac, GetStorageInfoParamsReq req, String upgradeServer, Integer upgradePort, String authentication) {
		String reqName = MessageFormat.format(RequestNameContact.getStorageInfo, ipcMac);
		SocketBaseReq socketBaseReq = new SocketBaseReq();
		socketBaseReq.setRequestName(reqName);
		socketBaseReq.setMsgContent(JsonUtils.beanToJsonString(req));
		socketBaseReq.setHost(upgradeServer);
		socketBaseReq.setPort(upgradePort);
		socketBaseReq.setAuthentication(authentication);
		socketBaseReq.setRespTimeout(3000);
		socketBaseReq.setConnectTimeout(2000);
		socketBaseReq.setNeed2n(false);
		String resultStr = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
		return JsonUtils.jsonToBean(resultStr, GetStorageInfoParamsRes.class);
	}

	public static com.teldatro.device.signalling.model.response.BooleanAndResult formatStorage(String ipcMac, FormatStorageParamsReq req, String upgradeServer, Integer upgradePort, String authentication) {
		String reqName = MessageFormat.format(RequestNameContact.formatStorage, ipcMac);
		SocketBaseReq socketBaseReq = new SocketBaseReq();
		socketBaseReq.setRequestName(reqName);
		socketBaseReq.setMsgContent(JsonUtils.beanToJsonString(req));
		socketBaseReq.setHost(upgradeServer);
		socketBaseReq.setPort(upgradePort);
		socketBaseReq.setAuthentication(authentication);
		// Formatting gets a response timeout of 10000, against 3000 for the storage query; the
		// connect timeout stays at 2000 in both.
		socketBaseReq.setRespTimeout(10000);
		socketBaseReq.setConnectTimeout(2000);
		socketBaseReq.setNeed2n(false);
		Map<String, Object> resultMap = SocketUtil.sendRequestToDms(socketBaseReq);

		// Only a result of exactly 200000 counts as success; a null or empty map, a missing result
		// key or any other code fails. For example, result 500 yields success false with result
		// 500, while a null map yields success false with result null.
		if (resultMap == null || resultMap.isEmpty() || resultMap.get("result") == null || (Integer) resultMap.get("result") != 200000) {
			com.teldatro.device.signalling.model.response.BooleanAndResult booleanAndResult = new com.teldatro.device.signalling.model.response.BooleanAndResult();
			booleanAndResult.setSuccess(false);
			booleanAndResult.setResult(resultMap == null ? null : (Integer) resultMap.get("result"));
			return booleanAndResult;
		}
		com.teldatro.device.signalling.model.response.BooleanAndResult booleanAndResult = new com.teldatro.device.signalling.model.response.BooleanAndResult();
		booleanAndResult.setSuccess(true);
		booleanAndResult.setResult(200000);
		return booleanAndResult;
	}


}
