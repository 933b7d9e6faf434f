/*
 * Sends named commands to devices along one of two paths and returns the reply as a string.
 * sendRequestToRegGetStr either hands the request to dms2 when dmsFlag is 1, or opens a TCP
 * socket, writes a message built by MsgUtil and reads a header-plus-body reply with
 * readInputStreamNew. dms2 rewrites the form-style request name and body into a MAC, a request
 * name and sometimes a JSON body. sendToDms2 then posts them to an HTTP proxy through
 * sendPostRequest and turns the proxy's errno into exceptions. Both paths strip the returned body
 * with the same whitespace rule.
 */
package com.teldatro.device.thirdparty.ovoIot.service;

import com.teldatro.device.thirdparty.ovoIot.config.OvoIotConfig;
import com.teldatro.device.thirdparty.ovoIot.model.Dms2Res;
import com.teldatro.device.thirdparty.ovoIot.model.SocketBaseReq;
import com.teldatro.device.common.util.CommonException;
import com.teldatro.device.common.response.ExceptionEnum;
import com.teldatro.device.thirdparty.ovoIot.util.IotJsonUtils;
import com.teldatro.device.common.util.LogUtil;
import com.teldatro.device.thirdparty.ovoIot.util.MsgUtil;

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
import java.util.Objects;
import java.util.Random;

import lombok.extern.slf4j.Slf4j;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;
import org.springframework.validation.annotation.Validated;

@Slf4j
@Service
public class BaseService {

    /**
     * Supplies the proxy base URL used by sendToDms2.
     */
    @Autowired
    private OvoIotConfig ovoIotConfig;
    /**
     * Injected through the constructor; only sendPostRequest uses it.
     */
    private final OkHttpClient okHttpClient;

    @Autowired
    public BaseService(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    /**
     * Charset used when the request names none; Java accepts "UTF8" as an alias of UTF-8.
     */
    public final static String DEFAULT_ENCODE = "UTF8";
    /**
     * Socket connect and read timeouts in milliseconds, used when the request leaves them null.
     */
    public static final int contactTimeOut = 5 * 1000;
    public static final int requestTimeOut = 30 * 1000;
    public static final int defaultTimeOut = 30 * 1000;

    /**
     * Passed unchanged to MsgUtil as the authentication argument of every socket message.
     */
    public static String authentication = "RGV2aWNlUmVnQWRtaW46RGV2aWNlUmVnQWRtaW4yMDEz";

    /**
     * Returns the parsed reply on success and null when any IOException occurs, because the catch
     * only logs and then falls through to the final return.
     */
    public  String sendRequestToRegGetStr(@Validated SocketBaseReq req){
        //传入需要请求的接口名
        String requestName = req.getRequestName();
        //消息体内容
        String msgContent = req.getMsgContent();

        String host = req.getHost();
        Integer port = req.getPort();
        // With dmsFlag 1 the socket fields (host, port, charset, timeouts, session id) are ignored
        // entirely.
        if (Objects.equals(req.getDmsFlag(),1)){
            return dms2(requestName,msgContent);
        }
        String charsetName = req.getCharsetName();
        if (ObjectUtils.isEmpty(charsetName)){
            charsetName = DEFAULT_ENCODE;
        }
        // getNeed2n must not be null here, since the if unboxes it; a true value selects the
        // two-part message builder below.
        Boolean need2n = req.getNeed2n();
        if (need2n){
            log.error("xinling two need2n requestName :{}",requestName);
        }

        //增加sessionid
        String sessionId = req.getSessionId();
        if (StringUtils.isEmpty(sessionId)) {
            // Millisecond time plus a random int, which may be negative, written in decimal; for
            // example 1000 + (-3) gives "997".
            sessionId = (System.currentTimeMillis() + new Random().nextInt()) + "";
        }

        DataOutputStream os = null;
        DataInputStream in = null;

        String reMsg = null;
        String result = null;
        Socket socket = null;

        Integer connectTimeout = req.getConnectTimeout();
        // Defaults give 5000 ms to connect and 30000 ms per read.
        if (connectTimeout == null){
            connectTimeout = contactTimeOut;
        }
        Integer respTimeout = req.getRespTimeout();
        if (respTimeout == null){
            respTimeout = requestTimeOut;
        }

        try {
            //true 表示将复用该地址。
            socket = new Socket();
            // SO_REUSEADDR has to be set before connect binds the socket; after binding its effect
            // is undefined.
            socket.setReuseAddress(true);
            socket.connect(new InetSocketAddress(req.getHost(),req.getPort()),connectTimeout);

            // Each blocking read in readInputStreamNew then fails with a SocketTimeoutException
            // after respTimeout with no data, which ends that read with "".
            socket.setSoTimeout(respTimeout);
            os = new DataOutputStream(socket.getOutputStream());

            if (msgContent == null) {
                msgContent = "";
            }
            // Byte length in the chosen charset, not character count; in UTF-8 "é" counts as 2.
            int length = msgContent.getBytes(charsetName).length;
            String content = null;
            if (need2n == Boolean.TRUE) {
                content = MsgUtil.createMsgContent(requestName, host, port, length, authentication, msgContent, sessionId);
            } else {
                content = MsgUtil.createSingleMsgContent(requestName, host, port, length, authentication, msgContent, sessionId);
            }
            log.info("send cmd to " + host + ",requestName:" + requestName + ",msg:" + content);
            // Encoded with the same charset as the length above, so the bytes written match the
            // counted length.
            byte[] data = content.getBytes(charsetName);
            os.write(data);

            os.flush();
            //接收服务器信息
            //读取服务器返回的消息
            reMsg = readInputStreamNew(socket.getInputStream(), charsetName);

            log.info("get result from " + host + ",requestName:" + requestName + ",result:" + reMsg);
            reMsg = MsgUtil.parseResult(reMsg);
            result = reMsg;
            // Closed again in finally; closing an already closed socket has no effect.
            socket.close();
            return result;

        } catch (IOException e) {
            log.error(LogUtil.getStackTraceInfo(e));
            log.info("send cmd to " + host + ",requestName:" + requestName);
        } finally {
            // Closing the socket's output stream also closes the socket itself.
            if(os != null){
                try {
                    os.close();
                } catch (IOException e) {}
            }
            try {
                assert socket != null;
                socket.close();
            } catch (IOException e) {}
        }
        return result;
    }

    /**
     * Collects the reply into a 100 KB buffer, 1 KB per read. After each read it decodes the whole
     * buffer, looks for the blank line that ends the headers and checks for a header that starts
     * exactly with "Content-Length:". It returns the cleaned body once the bytes read equal header
     * + 4 + body + 2, so the body must be followed by exactly two trailing bytes. For example, a
     * 40-character header and Content-Length 100 finish at 146 bytes. The header is measured in
     * characters while readTotal counts bytes, so the two agree only for single-byte header text.
     * On timeout, end of stream, overflow or an IOException it returns "".
     */
    private static String readInputStreamNew(InputStream ins, String encode) {
        long startTime = System.currentTimeMillis();
        BufferedInputStream bis = new BufferedInputStream(ins);
        try {
            int index = 0;
            int buffSize = 1024 * 100;
            byte[] bufferTotal = new byte[buffSize];
            int readTotal = 0;
            int headerLength = 0;
            int bodyLength = 0;
            while (true) {
                // Checked only between reads; a read that blocks is bounded by the socket timeout
                // instead.
                if ((System.currentTimeMillis() - startTime) > 60000) {
                    return "";
                }
                {
                    byte[] buffer = new byte[1024];
                    int read = bis.read(buffer);
                    // A negative read means the stream ended before a complete reply; the second
                    // test stops the copy from running past the buffer.
                    if (read < 0 || index + read > buffSize) {
                        return "";
                    }
                    if (read > 0) {
                        readTotal = index + read;
                    }
                    for (int i = 0; i < read; i++) {
                        bufferTotal[index] = buffer[i];
                        index++;
                    }
                    // Decodes the full array, unused zero bytes included; the trim() applied to
                    // the body below removes that zero padding, since trim drops every character
                    // up to a space.
                    String str = new String(bufferTotal,encode);
                    int i = str.indexOf("\r\n\r\n",0);
                    // The test needs i > 0, so a reply with an empty header block never matches.
                    if (i>0){
                        String headerStr = str.substring(0,i);
                        headerLength = headerStr.length();
                        String[] heads = headerStr.split("\r\n");
                        for (String head: heads) {
                            String contentLengthStr = "Content-Length:";
                            if (head.startsWith(contentLengthStr)){
                                bodyLength = Integer.parseInt(head.split(":")[1].trim());
                                String body = str.substring(i + 4);
                                // Equality rather than >=: if more bytes arrive than expected, the
                                // loop keeps reading until timeout, end of stream or overflow.
                                if (headerLength + 4 + bodyLength + 2 == readTotal){
                                    // Drops every CR and LF and removes a tab next to a double
                                    // quote on either side.
                                    String parseBody = body.trim().replaceAll("\r", "").replaceAll("\n", "").replaceAll("\"\t","\"").replaceAll("\t\"","\"").trim();
                                    return parseBody;
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            log.error(LogUtil.getStackTraceInfo(e));
        } finally {
            try {
                bis.close();
            } catch (IOException e) {
                log.error(LogUtil.getStackTraceInfo(e));
            }
        }
        return "";
    }

    /**
     * Picks the MAC and, for some commands, a JSON body out of the legacy request. The branches
     * are tested in order and the first match wins, so specific names must stay ahead of the
     * generic "devmanage" branch. Names that match no branch are sent with an empty MAC.
     */
    public  String dms2(String requestName,String msgContent){
        String nvrMac = "";
        if (Objects.equals("devmanage/nvr/delDev",requestName)){
            // For example, "mac=AA&ipcmac=X|channelId=1" yields MAC "AA" and the body
            // {"macInfo":[{"ipcmac":"X","channelId":1}]}. The part after & must alternate ipcmac
            // and channelId entries in pairs.
            String[] split = msgContent.split("&");
            nvrMac = split[0].replace("mac=","");
            List<Map<String,Object>>ipcList = new ArrayList<>();
            String[] ipcParts = split[1].split("\\|");
            for (int i  = 0 ; i < ipcParts.length ; i+=2){
                HashMap<String, Object> ipcItem = new HashMap<>();
                ipcItem.put("ipcmac",ipcParts[i].replace("ipcmac=",""));
                ipcItem.put("channelId",Integer.parseInt(ipcParts[i+1].replace("channelId=","")));
                ipcList.add(ipcItem);
            }
            Map<String,Object> re = new HashMap<>();
            re.put("macInfo", ipcList);
            msgContent = IotJsonUtils.beanToJsonString(re);
        }else if (Objects.equals("getDeviceStatus",requestName)){
            nvrMac = msgContent.replace("macaddr=","");
        }else if (requestName.startsWith("upgradeDevice")){
            String[] split = msgContent.split("&");
            for (int i = 0 ; i < split.length; i++) {
                String temp = split[i];
                if (temp.startsWith("macaddr=")){
                    nvrMac = temp.replace("macaddr=","");
                }
            }
        }else if (Objects.equals("getDeviceVersion",requestName)){
            nvrMac = msgContent.replace("macaddr=","");
        }else if (requestName.startsWith("devmanage/nvr/getRecDailyList")){
            // The MAC travels in the request name after "&", for example
            // "devmanage/nvr/getRecDailyList&AA"; only the part before "&" is sent as the name.
            nvrMac = requestName.split("&")[1];
            requestName = requestName.split("&")[0];
        }else if (requestName.startsWith("devmanage/nvr/getRecMonthList")){
            nvrMac = requestName.split("&")[1];
            requestName = requestName.split("&")[0];
        }else if (requestName.startsWith("pu")){
            // The second "/" segment of the name is the MAC, and the full name is kept.
            nvrMac = requestName.split("/")[1];
            if (requestName.contains("setOnvifTimeSyncReq")){
                Map<String,Integer> setFlagMap = new HashMap<>();
                // "setFlag=1" becomes {"setFlag":1}.
                setFlagMap.put("setFlag" , Integer.valueOf(msgContent.replace("setFlag=","")));
                msgContent = IotJsonUtils.beanToJsonString(setFlagMap);
            }
        }else if (requestName.startsWith("devmanage")){
            // Fields are split on "&", or on "|" when there is no "&". The first field that
            // contains "mac=" anywhere is taken, and that includes a field such as "ipcmac=...".
            if (msgContent.contains("&")){
                String[] split = msgContent.split("&");
                for (String s: split) {
                    if (s.contains("mac=")){
                        nvrMac = s.replace("mac=","");
                        break;
                    }
                }
            }else {
                String[] split = msgContent.split("\\|");
                for (String s : split) {
                    if (s.contains("mac=")){
                        nvrMac = s.replace("mac=","");
                        break;
                    }
                }
            }
            if (requestName.contains("searchDev")){
                msgContent = "";
            }
        }else if (requestName.startsWith("queryDeviceConfig") || requestName.startsWith("setDeviceConfig")){
            // For "queryDeviceConfig?devsn=SN" the MAC is "SN"; the request name is sent
            // unchanged, query part included.
            String[] split = requestName.split("\\?");
            nvrMac = split[1].replace("devsn=","");
        }else if (requestName.startsWith("ctrlDevice")){
            Map<String,Integer> reqMap = new HashMap<>();
            String[] split = msgContent.split("&");
            // Both flags default to 0, so "macaddr=M&reboot=1" gives {"reboot":1,"restore":0}.
            Integer reboot=0,restore = 0;
            for (String s : split) {
                if (s.contains("macaddr=")){
                    nvrMac = s.replace("macaddr=","");
                }if (s.contains("reboot=")){
                    reboot = Integer.valueOf(s.replace("reboot=",""));
                }if (s.contains("restore=")){
                    restore = Integer.valueOf(s.replace("restore=",""));
                }
            }
            reqMap.put("reboot",reboot);
            reqMap.put("restore",restore);
            msgContent = IotJsonUtils.beanToJsonString(reqMap);
        }else if (requestName.startsWith("snapshot") ||requestName.startsWith("patrol") ||requestName.startsWith("sysmanage") || requestName.startsWith("modifyDeviceInfo")){
            String[] split = msgContent.split("&");
            for (String s : split) {
                if (s.contains("macaddr=")){
                    nvrMac = s.replace("macaddr=","");
                    break;
                }
            }
        }


        return sendToDms2(requestName, nvrMac, msgContent, null);
    }
    /**
     * MessageFormat fills {0} with the MAC and {1} with the request name; the timeout query value
     * stays fixed at 60.
     */
    public String sendToDms2(String requestName, String nvrMac, String jsonString, Integer requestTimeOut) {
        String url = ovoIotConfig.getDmsProxyUrl()+"/api/proxy/dms2/{0}/{1}?timeout=60";
        url  = MessageFormat.format(url,nvrMac,requestName);
        log.info("dms2 url:{},body:{}",url,jsonString);
        String body = null;
        try {
            body = sendPostRequest(url, jsonString);
            log.info("dms2 {},返回:{}",requestName,body);
        }catch (Exception e){
            log.error(e.getMessage(),e);
            LogUtil.getStackTraceInfo(e);
            throw new CommonException(ExceptionEnum.DMS_PROXY_ERR);
        }
        if (StringUtils.isEmpty(body)){
            throw new CommonException(ExceptionEnum.DMS_PROXY_ERR);
        }
        Dms2Res dms2Res = IotJsonUtils.jsonToBean(body,Dms2Res.class);
        if (dms2Res==null){
            log.error("dms2请求异常,json转换异常,返回值:{}",body);
            throw new CommonException(ExceptionEnum.DMS_PROXY_ERR);
        }
        String dmsErrno = dms2Res.getErrno();
        // Only "comm_success" passes. "resp_device_offline" maps to DEVICE_OFFLINE, and every
        // other value, null included, maps to DMS_PROXY_ERR.
        if (!Objects.equals("comm_success",dmsErrno)){
            if (Objects.equals("resp_device_offline",dmsErrno)){
                throw new CommonException(ExceptionEnum.DEVICE_OFFLINE);
            }else {
                throw new CommonException(ExceptionEnum.DMS_PROXY_ERR);
            }
        }
        // The data field must be non-null here, because preseStr trims it.
        return preseStr(dms2Res.getData());
    }
    /**
     * Applies the same cleanup as readInputStreamNew; for example, "{\"k\":\t\"v\"}\r\n" becomes
     * "{\"k\":\"v\"}".
     */
    public static String preseStr(String str){
        log.info(str);
        return str.trim().replaceAll("\r", "").replaceAll("\n", "").replaceAll("\"\t","\"").replaceAll("\t\"","\"").trim();
    }


    /**
     * A null json sends an empty JSON-typed body. A non-2xx status throws IOException, and a
     * missing body returns null. Try-with-resources closes the response in every case.
     */
    private String sendPostRequest(String url, String json) throws IOException {
        MediaType JSON = MediaType.get("application/json; charset=utf-8");
        RequestBody body;
        if(json == null){
            body = RequestBody.create("", JSON);
        }else {
            body = RequestBody.create(json, JSON);
        }

        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        try (Response response = okHttpClient.newCall(request).execute()) {
            if (!response.isSuccessful()) throw new IOException("Unexpected code " + response);
            return response.body() != null ? response.body().string() : null;
        }
    }
}
