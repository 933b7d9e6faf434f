/*
 * Sends a named request to a device and returns its text reply by one of three routes. If the
 * request host equals the configured DMS_2_SERVER_IP, dms2 turns the request name and content into
 * a device MAC and body and posts them to the DMS_PROXY URL. Otherwise, if SocketProxyContext
 * holds a URL for the current thread, the request gets its defaults filled in and is posted whole
 * as JSON to that proxy. Failing both, a raw TCP socket is opened, a framed message is written,
 * and readInputStreamNew reads the reply. The two HTTP routes throw CommonException on failure,
 * while the socket route returns null after an IOException.
 */
package com.teldatro.device.signalling.socket;

import com.teldatro.device.common.response.ExceptionEnum;
import com.teldatro.device.common.util.CommonException;
import com.teldatro.device.common.util.JsonUtils;
import com.teldatro.device.common.util.LogUtil;
import com.teldatro.device.signalling.contact.ConfigMap;
import com.teldatro.device.signalling.contact.RequestNameContact;
import com.teldatro.device.signalling.model.SocketBaseReq;
import com.teldatro.device.signalling.model.response.Dms2Res;
import com.teldatro.device.signalling.model.response.SocketProxyRes;
import com.teldatro.device.signalling.util.HttpUtil;
import com.teldatro.device.signalling.util.MsgUtil;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SocketUtil {

	private static final Logger log = LoggerFactory.getLogger(SocketUtil.class);
	
	/**
	 * Used when the request gives no charset; Java accepts "UTF8" as a name for UTF-8.
	 */
	public static final String DEFAULT_ENCODE = "UTF8";
	public static final String KEY_SOCKET_PROXY_URL = "socketProxyUrl";

	/** 请求dms连接超时时间 */
	public static final int contactTimeOut = 5*1000;
	/** 请求注册连接超时时间 */
	public static final int requestTimeOut = 30*1000;
	/** 默认超时 */
	public static final int defaultTimeOut = 30*1000;
	/** 请求认证 */
	public static String authentication = "RGV2aWNlUmVnQWRtaW46RGV2aWNlUmVnQWRtaW4yMDEz";

	/**
	 * The reply string goes to MsgUtil.parseToMap as is, so a null from the socket route reaches
	 * the parser.
	 */
	public static Map<String, Object> sendRequestToDms(
			SocketBaseReq req) {
		String s = sendRequestToRegGetStr(req);
		return MsgUtil.parseToMap(s);
	}

	public static String sendRequestToDmsGetStr(SocketBaseReq req) {
		return sendRequestToRegGetStr(req);
	}

	private static String sendRequestToRegGetStr(SocketBaseReq req) {
		String requestName = req.getRequestName();
		String msgContent = req.getMsgContent();
		String dmsServerIp = ConfigMap.map.get("DMS_2_SERVER_IP");
		String host = req.getHost();
		Integer port = req.getPort();
		//走dms2的链接
		if (StringUtils.equals(dmsServerIp, host)) {
			return dms2(requestName, msgContent);
		} else {
			// Read from a ThreadLocal, so only a URL set earlier on this same thread is seen.
			String SOCKET_PROXY_URL = SocketProxyContext.getSocketProxyUrl();
			if (StringUtils.isNotEmpty(SOCKET_PROXY_URL)) {
				Boolean need2n = req.getNeed2n();
				if (need2n == null) {
					need2n = true;
				}
				String sessionId = req.getSessionId();
				if (StringUtils.isEmpty(sessionId)) {
					// The long and the int are added before the string concatenation, so the id is
					// their sum, not the two joined; for example 1000 and -5 give "995".
					sessionId = System.currentTimeMillis() + (new Random().nextInt()) + "";
				}
				//编码方式不传默认为UTF8
				String charsetName = req.getCharsetName();
				if (StringUtils.isEmpty(charsetName)) {
					charsetName = SocketUtil.DEFAULT_ENCODE;
				}
				// Defaults are written back into req because the proxy gets the whole serialized
				// request, not separate parameters.
				req.setNeed2n(need2n);
				req.setSessionId(sessionId);
				req.setCharsetName(charsetName);
				return sendToDms2(SOCKET_PROXY_URL, req);
			} else {
				String charsetName = req.getCharsetName();
				if (StringUtils.isEmpty(charsetName)) {
					charsetName = DEFAULT_ENCODE;
				}
				Boolean need2n = req.getNeed2n();
				if (need2n == null) {
					need2n = true;
				}
				String sessionId = req.getSessionId();
				if (StringUtils.isEmpty(sessionId)) {
					sessionId = System.currentTimeMillis() + (new Random().nextInt()) + "";
				}
				String result = null;
				Socket client = null;
				DataOutputStream os = null;
				DataInputStream in = null;
				String reMsg = null;

				Integer connectTimeout = req.getConnectTimeout();
				if (connectTimeout == null) {
					connectTimeout = contactTimeOut;
				}
				Integer respTimeout = req.getRespTimeout();
				if (respTimeout == null) {
					respTimeout = requestTimeOut;
				}
				try {
					client = new Socket();
					client.setReuseAddress(true);
					// The connect timeout limits only the connect; each later read is limited by
					// setSoTimeout.
					client.connect(new InetSocketAddress(req.getHost(), req.getPort()), connectTimeout);
					// A read that waits longer than respTimeout throws SocketTimeoutException, an
					// IOException, so the method returns null.
					client.setSoTimeout(respTimeout);
					os = new DataOutputStream(client.getOutputStream());
					if (msgContent == null) {
						msgContent = "";
					}
					// The length is in encoded bytes, not chars; for example "é" counts as 2 in
					// UTF8.
					int length = msgContent.getBytes(charsetName).length;
					String content = null;
					// A true flag builds the frame with createMsgContent; any other value uses
					// createSingleMsgContent.
					if (need2n == Boolean.TRUE) {
						content = MsgUtil.createMsgContent(requestName, host, port, length, authentication, msgContent, sessionId);
					} else {
						content = MsgUtil.createSingleMsgContent(requestName, host, port, length, authentication, msgContent, sessionId);
					}
					log.info("send cmd to " + host + ",requestName:" + requestName + ",msg:" + content);
					os.write(content.getBytes(charsetName));
					os.flush();
					// read from the stream
					reMsg = readInputStream(client.getInputStream(), charsetName);
					log.info("get result from " + host + ",requestName:" + requestName + ",result:" + reMsg);
					// readInputStream returns "" on timeout, closed stream or overflow, so
					// parseResult may get an empty string here.
					reMsg = MsgUtil.parseResult(reMsg);
					result = reMsg;
					client.close();
				} catch (IOException e) {
					log.error(LogUtil.getStackTraceInfo(e));
					log.info("send cmd to " + host + ",requestName:" + requestName);
				} finally {
					if (os != null) {
						try {
							os.close();
						} catch (IOException e) {
						}
					}
					try {
						assert client != null;
						client.close();
					} catch (IOException e) {
					}
				}
				return result;
			}
		}
	}

	public static String readInputStream(InputStream ins, String encode) {
		return readInputStreamNew(ins, encode);
	}

	/**
	 * Gathers 1024-byte reads into a 1,024,000-byte buffer until it sees a header ending in a
	 * blank line, a Content-Length header, and a total that fits header plus body exactly. It
	 * returns the cleaned body, or "" on timeout, end of stream, overflow or a bad Content-Length;
	 * IOException also gives "".
	 */
	private static String readInputStreamNew(InputStream ins, String encode) {
		long startTime = System.currentTimeMillis();
		String result = null;
		BufferedInputStream bis = new BufferedInputStream(ins);
		try {
			int buffSize = 1024 * 1000;
			byte[] bufferTotal = new byte[buffSize];
			int readTotal = 0; // 总长
			int headerLength = 0; // 头部长度
			int bodyLength = 0; // 内容长度 不包括\r\n\r\n
			int total = 0;
			while (true) {
				// The 60-second limit is checked only between reads, so a single blocking read can
				// run past it, up to the socket's own read timeout.
				if (System.currentTimeMillis() - startTime > 60 * 1000) {
					result = "";
					break;// 超时
				}
				byte[] buffer = new byte[1024];
				int read = bis.read(buffer);
				if (read < 0) {
					result = "";
					break;// 连接已关闭
				}
				// Stops before the copy, so a reply longer than the buffer never writes past its
				// end.
				if (total + read > buffSize) {
					result = "";
					break;// 超出缓冲区长度
				}
				if (read > 0) {
					readTotal = total + read;
				}
				for (int i = 0; i < read; i++) {
					bufferTotal[total++] = buffer[i];
				}
				// The whole buffer is decoded, so unused zero bytes become NUL chars after the
				// data; the final trim() removes them because it strips every char up to U+0020.
				String str = new String(bufferTotal, encode);

				int i = str.indexOf("\r\n\r\n", 0);

				// i > 0 rather than i >= 0, so a reply that starts with the blank line is never
				// taken as a finished header.
				if (i > 0) {// 已经读完包头
					String s2 = str.substring(0, i);
					headerLength = s2.length();
					String[] split = s2.split("\r\n");
					for (String s : split) {
						String conLengthStr = "Content-Length:";
						if (s.startsWith(conLengthStr)) {
							try {
								bodyLength = Integer.parseInt(s.substring(conLengthStr.length()).trim());
							} catch (NumberFormatException e) {
								log.error(LogUtil.getStackTraceInfo(e));
								return "";
							}
							String body = str.substring(i + 4);

							// Counts header, the four separator bytes, the body and two trailing
							// bytes; for example "Content-Length: 5" (17), 4, "hello" (5) and a
							// final CRLF (2) make 28, so a 28-byte read returns "hello".
							if (headerLength + 4 + bodyLength + 2 == readTotal) {
								// Strips every CR and LF anywhere in the body and drops tabs that
								// sit next to a double quote.
								return body.trim().replaceAll("\r", "").replaceAll("\n", "").replaceAll("\"\t", "\"").replaceAll("\t\"", "\"").trim();
							}
						}
					}
				}
			}
		} catch (IOException e) {
			log.error(LogUtil.getStackTraceInfo(e));
			result = "";
		} finally {
			try {
				bis.close();
			} catch (IOException e) {
				log.error(LogUtil.getStackTraceInfo(e));
			}
		}
		return result;
	}

	/**
	 * Logs the raw text, then applies the same cleanup that readInputStreamNew uses on socket
	 * bodies.
	 */
	public static String preseStr(String str) {
		log.info(str);
		return str.trim().replaceAll("\r", "").replaceAll("\n", "").replaceAll("\"\t", "\"").replaceAll("\t\"", "\"").trim();
	}

	/**
	 * Turns a socket-style request into a device MAC and, for some request names, a JSON body or a
	 * shorter request name. Branches are checked in order and the first match wins. A name that
	 * matches none is sent with an empty MAC and unchanged content.
	 */
	public static String dms2(String requestName, String msgContent) {
		String nvrMac = "";
		if (StringUtils.equals(RequestNameContact.delDev, requestName)) {
			// Expects content like "mac=A&ipcmac=B|channelId=3|ipcmac=C|channelId=4", which
			// becomes {"macInfo":[{"ipcmac":"B","channelId":3},{"ipcmac":"C","channelId":4}]}.
			String[] split = msgContent.split("&");
			nvrMac = split[0].replace("mac=", "");
			List<Map<String, Object>> ipcList = new ArrayList<>();
			String[] split1 = split[1].split("\\|");
			for (int i = 0; i < split1.length; i = i + 2) {
				HashMap<String, Object> stringObjectHashMap = new HashMap<>();
				stringObjectHashMap.put("ipcmac", split1[i].replace("ipcmac=", ""));
				stringObjectHashMap.put("channelId", Integer.parseInt(split1[i + 1].replace("channelId=", "")));
				ipcList.add(stringObjectHashMap);
			}
			Map<String, Object> re = new HashMap<>();
			re.put("macInfo", ipcList);
			msgContent = JsonUtils.beanToJsonString(re);
		} else if (StringUtils.equals("getDeviceStatus", requestName)) { // 查询设备状态
			nvrMac = msgContent.replace("macaddr=", "");
		} else if (requestName.startsWith("upgradeDevice")) {
			String[] split = msgContent.split("&");
			for (int i = 0; i < split.length; i++) {
				String temp = split[i];
				if (temp.startsWith("macaddr=")) {
					nvrMac = temp.replace("macaddr=", "");
				}
			}
		} else if (StringUtils.equals("getDeviceVersion", requestName)) {
			nvrMac = msgContent.replace("macaddr=", "");
		} else if (requestName.startsWith(RequestNameContact.NVR_GetRecDailyList)) {
			// A name such as "X&M" is split so that M is the MAC and X is the request name sent
			// on.
			nvrMac = requestName.split("&")[1];
			requestName = requestName.split("&")[0];
		} else if (requestName.startsWith(RequestNameContact.NVR_GetRecMonthList)) {
			nvrMac = requestName.split("&")[1];
			requestName = requestName.split("&")[0];
		} else if (requestName.startsWith("pu")) {
			// The MAC is the second "/" segment; for example "pu/M/setOnvifTimeSyncReq" gives M,
			// and content "setFlag=1" becomes {"setFlag":1}.
			nvrMac = requestName.split("/")[1];
			if (requestName.contains("setOnvifTimeSyncReq")) {
				Map<String, Integer> stringObjectHashMap = new HashMap<>();
				stringObjectHashMap.put("setFlag", Integer.valueOf(msgContent.replace("setFlag=", "")));
				msgContent = JsonUtils.beanToJsonString(stringObjectHashMap);
			}
		} else if (requestName.startsWith("devmanage")) {
			// Fields are split on "&" when one is present, otherwise on "|", and the first field
			// containing "mac=" gives the MAC.
			if (msgContent.contains("&")) {
				String[] split = msgContent.split("&");
				for (String s1 : split) {
					if (s1.contains("mac=")) {
						nvrMac = s1.replace("mac=", "");
						break;
					}
				}
			} else {
				String[] split = msgContent.split("\\|");
				for (String s1 : split) {
					if (s1.contains("mac=")) {
						nvrMac = s1.replace("mac=", "");
						break;
					}
				}
			}
			if (requestName.contains("searchDev")) {
				msgContent = "";
			}
		} else if (requestName.startsWith("queryDeviceConfig") || requestName.startsWith("setDeviceConfig")) {
			// For example "queryDeviceConfig?devsn=SN" gives the MAC SN.
			String[] split = requestName.split("\\?");
			nvrMac = split[1].replace("devsn=", "");
		} else if (requestName.startsWith("ctrlDevice")) {
			Map<String, Integer> reqMap = new HashMap<>();
			String[] split = msgContent.split("&");
			// A flag missing from the content is sent as 0; for example "macaddr=M&reboot=1" gives
			// {"reboot":1,"restore":0}.
			Integer reboot = 0;
			Integer restore = 0;
			for (String s1 : split) {
				if (s1.contains("macaddr=")) {
					nvrMac = s1.replace("macaddr=", "");
				}
				if (s1.contains("reboot=")) {
					reboot = Integer.valueOf(s1.replace("reboot=", ""));
				}
				if (s1.contains("restore=")) {
					restore = Integer.valueOf(s1.replace("restore=", ""));
				}
			}
			reqMap.put("reboot", reboot);
			reqMap.put("restore", restore);
			msgContent = JsonUtils.beanToJsonString(reqMap);
		} else if (requestName.startsWith("snapshot") || requestName.startsWith("patrol") || requestName.startsWith("sysmanage")
				|| requestName.startsWith("modifyDeviceInfo")) {
			String[] split = msgContent.split("&");
			for (String s1 : split) {
				if (s1.contains("macaddr=")) {
					nvrMac = s1.replace("macaddr=", "");
					break;
				}
			}
		}
		return sendToDms2(requestName, nvrMac, msgContent, null);
	}

	/**
	 * Builds the URL by passing nvrMac as argument 0 and requestName as argument 1 to the
	 * DMS_PROXY pattern. "comm_success" returns the cleaned data field and "resp_device_offline"
	 * throws DEVICE_OFFLINE. Any other errno, an empty or unparsable body, or a failed post throws
	 * DMS_PROXY_ERR.
	 */
	public static String sendToDms2(String requestName, String nvrMac, String jsonString, Integer requestTimeOut) {
		String url = MessageFormat.format(ConfigMap.map.get("DMS_PROXY"), nvrMac, requestName);
		log.info("dms2 url:{},body:{}", url, jsonString);
		String body = null;
		try {
			body = HttpUtil.postJson(url, jsonString, 2000, requestTimeOut);
			log.info("dms2返回:{}", body);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			LogUtil.getStackTraceInfo(e);
			throw new CommonException(ExceptionEnum.DMS_PROXY_ERR);
		}
		if (StringUtils.isEmpty(body)) {
			throw new CommonException(ExceptionEnum.DMS_PROXY_ERR);
		} else {
			Dms2Res dms2Res = JsonUtils.jsonToBean(body, Dms2Res.class);
			if (dms2Res == null) {
				log.error("dms2请求异常,json转换异常,返回值:{}", body);
				throw new CommonException(ExceptionEnum.DMS_PROXY_ERR);
			}
			String dmsErrno = dms2Res.getErrno();
			if (StringUtils.equals("comm_success", dmsErrno)) {
				return preseStr(dms2Res.getData());
			} else if (StringUtils.equals("resp_device_offline", dmsErrno)) {
				throw new CommonException(ExceptionEnum.DEVICE_OFFLINE);
			} else {
				throw new CommonException(ExceptionEnum.DMS_PROXY_ERR);
			}
		}
	}

	/**
	 * Posts the whole request as JSON to the thread's proxy URL. The reply is used only when
	 * success is true and result is non-empty; otherwise DEVICE_OFFLINE is thrown, even when the
	 * proxy reports an explicit failure.
	 */
	public static String sendToDms2(String url, SocketBaseReq req) {
		log.info("socket proxy url:{},req body:{}", url, JsonUtils.beanToJsonStringForLog(req));
		String body = null;
		Integer respTimeout = req.getRespTimeout();
		if (respTimeout == null) {
			respTimeout = 20000;
		}
		//返回等待时间默认20S，再多等1S
		respTimeout = respTimeout + 1000;
		try {
			body = HttpUtil.postJsonNew(url, JsonUtils.beanToJsonString(req), 2000, respTimeout);
			log.info("socket proxy res:{}", body);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			LogUtil.getStackTraceInfo(e);
			// A transport failure, an empty body and a reply that cannot be parsed all raise the
			// same CLOUD_EXCEPTION, tagged "SOCKET_PROXY_ERR".
			throw new CommonException(ExceptionEnum.CLOUD_EXCEPTION, "SOCKET_PROXY_ERR");
		}
		if (StringUtils.isEmpty(body)) {
			throw new CommonException(ExceptionEnum.CLOUD_EXCEPTION, "SOCKET_PROXY_ERR");
		} else {
			SocketProxyRes dms2Res = JsonUtils.jsonToBean(body, SocketProxyRes.class);
			if (dms2Res == null) {
				log.error("socket proxy res parse error:{}", body);
				throw new CommonException(ExceptionEnum.CLOUD_EXCEPTION, "SOCKET_PROXY_ERR");
			}
			if (Boolean.TRUE.equals(dms2Res.getSuccess()) && StringUtils.isNotEmpty(dms2Res.getResult())) {
				return MsgUtil.parseResult(dms2Res.getResult());
			} else {
				throw new CommonException(ExceptionEnum.DEVICE_OFFLINE);
			}
		}
	}

	public static void main(String[] args) {
		System.out.println(preseStr("{\"data\":{\"errno\":200000,\"msg\":\"OK\"},\"errno\":\"comm_success\",\"msg\":\"comm_success\",\"result\":200000}"));
		String ma = "mac=sdfdf|----";
		String[] split = ma.split("\\|");
		System.out.println(split[0]);
	}
}
