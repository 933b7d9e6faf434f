/*
 * Serves live and playback video for the Ovo vendor by building a WebRTC data-source string and
 * asking the injected OvoVideoService to create an MMS channel with it. startVideoPlay and
 * startVideoPlayBack are the public entry points; each goes on only when the request's SDK name
 * list contains "webRtc", and returns null otherwise. Playback first turns the formatted start and
 * end times into millisecond strings and writes them back into the request, and the WebRTC
 * playback helper then parses them again. Both helpers strip the scheme from the configured DMS
 * proxy URL, require WebRTC channel info from MMS, and copy its signalling URLs and TURN data into
 * the vendor-neutral result.
 */
package com.teldatro.device.modules.integration.ovo.impl;

import com.teldatro.device.modules.integration.api.enums.IntegrationEnum;
import com.teldatro.device.modules.integration.api.model.req.BaseVideoPlayBackReq;
import com.teldatro.device.modules.integration.api.model.req.BaseVideoPlayReq;
import com.teldatro.device.modules.integration.api.model.req.VendorVideoOvoParams;
import com.teldatro.device.modules.integration.api.model.res.BasePlayVideoBackRes;
import com.teldatro.device.modules.integration.api.model.res.BasePlayVideoRes;
import com.teldatro.device.modules.integration.api.service.BaseVideoService;
import com.teldatro.device.thirdparty.ovoIot.config.OvoIotConfig;
import com.teldatro.device.thirdparty.ovoIot.model.GetDataSourceBaseMo;
import com.teldatro.device.common.util.CommonException;
import com.teldatro.device.common.response.ExceptionEnum;
import com.teldatro.device.thirdparty.ovoIot.model.mms.channel.MmsCreateChannelBaseRes;
import com.teldatro.device.thirdparty.ovoIot.model.mms.channel.MmsCreateChannelInfoResWebRtc;
import com.teldatro.device.thirdparty.ovoIot.service.NvrService;
import com.teldatro.device.thirdparty.ovoIot.service.OvoVideoService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OvoVideoServiceImpl implements BaseVideoService {

    /**
     * Creates the MMS channels from the data-source strings built below.
     */
    @Autowired
    private OvoVideoService videoService;

    @Autowired
    private NvrService nvrService;

    /**
     * Supplies the DMS proxy URL embedded in every data-source string.
     */
    @Autowired
    private OvoIotConfig ovoIotConfig;

    @Override
    public List<String> getSdkNameList() {
        // Returns null rather than an empty list, so callers must check for null before iterating.
        return null;
    }

    /**
     * Built with List.of, so it is immutable and any attempt to add or remove elements throws
     * UnsupportedOperationException.
     */
    final static List<Integer> supportStartVideoPlayDtypeList = List.of(1, 21, 22, 51);

    @Override
    public BasePlayVideoRes<?> startVideoPlay(BaseVideoPlayReq<?> baseVideoPlayReq) {
        List<String> sdkNameList = baseVideoPlayReq.getSdkNameList();

        Boolean mainStreamFlag = baseVideoPlayReq.getMainStreamFlag();
        String serialNo = baseVideoPlayReq.getSerialNo();
        Integer channelId = baseVideoPlayReq.getChannelId();
        VendorVideoOvoParams vendorParams = baseVideoPlayReq.getOvoVideoParams();
        Integer groupId = baseVideoPlayReq.getGroupId();
        Integer depId = baseVideoPlayReq.getDepId();
        // Dereferences the Ovo vendor params directly, so a request without them fails here with a
        // NullPointerException before any channel is created.
        String token = vendorParams.getToken();
        boolean supportWebRtc = true;

        // The sdkNameList must be non-null. The match is exact and case-sensitive: "webRtc" is
        // accepted, but "WebRTC" falls through to the null return.
        if (supportWebRtc && sdkNameList.contains("webRtc")) {
            return startVideoPlayWebRtc(baseVideoPlayReq, token);
        }
        return null;
    }

    final static List<Integer> supportStartVideoPlayBackDtypeList = List.of(1, 21, 22, 51);

    @Override
    public BasePlayVideoBackRes<?> startVideoPlayBack(BaseVideoPlayBackReq baseVideoPlayBackReq) {

        String serialNo = baseVideoPlayBackReq.getSerialNo();
        String ipcSerialNo = baseVideoPlayBackReq.getIpcSerialNo();
        Integer channelId = baseVideoPlayBackReq.getChannelId();
        Double playrate = baseVideoPlayBackReq.getPlayrate();
        String startTime = baseVideoPlayBackReq.getStartTime();
        String endTime = baseVideoPlayBackReq.getEndTime();
        String timeZone = baseVideoPlayBackReq.getTimeZone();

        BaseVideoPlayBackReq.VendorVideoBackOvoParams vendorParams = baseVideoPlayBackReq.getOvoVideoBackParams();

        Integer dtype = vendorParams.getDtype();
        List<String> sdkNameList = baseVideoPlayBackReq.getSdkNameList();
        boolean supportWebRtc = true;

        // Both timestamps are epoch milliseconds, so they can be compared directly.
        Long nowTimestamp = new Date().getTime();
        Long endTimeTimestamp = convertToTimestamp(endTime);
        Long startTimeTimestamp = convertToTimestamp(startTime);
        // Clamps only the end of the range to the current time; the start time is passed on
        // unchanged.
        if (endTimeTimestamp > nowTimestamp) {
            endTimeTimestamp = nowTimestamp;
        }
        // Mutates the caller's request, and the WebRTC helper depends on this. It calls
        // Long.parseLong on these fields, which would fail on the original "yyyy-MM-dd HH:mm:ss"
        // text. For example, an end of "2099-01-01 00:00:00" becomes the current millisecond
        // count.
        baseVideoPlayBackReq.setStartTime(startTimeTimestamp.toString());
        baseVideoPlayBackReq.setEndTime(endTimeTimestamp.toString());
        baseVideoPlayBackReq.setPlayrate(playrate);

        if (supportWebRtc && sdkNameList.contains("webRtc")) {

            return startVideoPlayBackWebRtc(baseVideoPlayBackReq, vendorParams.getToken());
        }


        return null;
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the JVM's default time zone and returns epoch milliseconds.
     * For example, "2024-01-01 00:00:00" in UTC gives 1704067200000. SimpleDateFormat is lenient
     * by default, so out-of-range fields roll over instead of failing.
     */
    public static long convertToTimestamp(String dateStr) {
        try {

            // 定义日期格式
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            // 将字符串转换为 Date 对象
            Date date = sdf.parse(dateStr);

            // 返回时间戳（单位为毫秒）
            return date.getTime();
        } catch (ParseException e) {
            // Wraps the checked ParseException in an unchecked exception, so callers see a
            // RuntimeException with the message "DATE_CONVERT_FAILED" and the parse error as its
            // cause.
            throw new RuntimeException("DATE_CONVERT_FAILED", e);
        }
    }

    /**
     * webRtc回放
     */
    private BasePlayVideoBackRes<BasePlayVideoBackRes.OvoVideoBackInfo> startVideoPlayBackWebRtc(BaseVideoPlayBackReq baseVideoPlayBackReq,
                                                                                                 String token) {

        String serialNo = baseVideoPlayBackReq.getSerialNo();
        Integer channelId = baseVideoPlayBackReq.getChannelId();

        BaseVideoPlayBackReq.VendorVideoBackOvoParams ovoVideoBackParams = baseVideoPlayBackReq.getOvoVideoBackParams();
        GetDataSourceBaseMo getDataSourceBaseMo = new GetDataSourceBaseMo();
        String realPlayWebRtcDataSource = getDataSourceBaseMo.getPlayBackWebRtcDataSource(ovoIotConfig.getDmsProxyUrl().replace("http://","").replace("https://",""),
                serialNo,
                channelId,
                null,
                ovoVideoBackParams.getNoRelay(),
                ovoVideoBackParams.getEnableTrickleICE(),
                Long.parseLong(baseVideoPlayBackReq.getStartTime()),
                Long.parseLong(baseVideoPlayBackReq.getEndTime()),
                baseVideoPlayBackReq.getPlayrate());

        MmsCreateChannelBaseRes<?> channel = videoService.createChannel(realPlayWebRtcDataSource, token);
        MmsCreateChannelInfoResWebRtc channelinfo = channel.getChannelinfoWebRtc();

        // Missing WebRTC channel info is treated as an MMS failure and reported with the errno
        // that MMS returned.
        if (channelinfo == null) {
            throw new CommonException(ExceptionEnum.MMS_ERROR_COMMON, channel.getErrno());
        }
        String webrtcSignalUrl = channelinfo.getWebrtcSignalUrl();
        String webrtcSignalWss = channelinfo.getWebrtcSignalWss();
        String webrtcSignalWssPriv = channelinfo.getWebrtcSignalWssPriv();
        MmsCreateChannelInfoResWebRtc.TurnInfo turnInfo = channelinfo.getTurnInfo();

        // 转换TurnInfo类型
        BasePlayVideoRes.OvoVideoInfo.TurnInfo turnInfo1 = new BasePlayVideoRes.OvoVideoInfo.TurnInfo();
        // A fresh TurnInfo is always built, but fields are copied only when MMS supplied one;
        // otherwise the result carries null TURN data.
        if (turnInfo!=null){
            turnInfo1.setIceServer(turnInfo.getIceServer());
            turnInfo1.setUsername(turnInfo.getUsername());
            turnInfo1.setCredential(turnInfo.getCredential());
        }

        return BasePlayVideoBackRes.createOvoWebRtcVideo(webrtcSignalUrl, webrtcSignalWss, webrtcSignalWssPriv, (turnInfo!=null)?turnInfo1:null);
    }

    /**
     * webRtc实时
     * @param baseVideoPlayReq
     * @param token
     */
    private BasePlayVideoRes startVideoPlayWebRtc(BaseVideoPlayReq baseVideoPlayReq, String token) {

        Boolean mainStreamFlag = baseVideoPlayReq.getMainStreamFlag();
        String serialNo = baseVideoPlayReq.getSerialNo();
        Integer channelId = baseVideoPlayReq.getChannelId();

        VendorVideoOvoParams vendorParams = baseVideoPlayReq.getOvoVideoParams();

        GetDataSourceBaseMo getDataSourceBaseMo = new GetDataSourceBaseMo();
        Boolean videoTrackPause = vendorParams.getVideoTrackPause();
        Boolean audioTrackPause = vendorParams.getAudioTrackPause();
        // The stream selector is 0 for the main stream and 1 for the sub stream. Unboxing a null
        // mainStreamFlag here throws NullPointerException.
        String realPlayWebRtcDataSource = getDataSourceBaseMo.getRealPlayWebRtcDataSource(ovoIotConfig.getDmsProxyUrl().replace("http://","").replace("https://",""),
                serialNo,
                (mainStreamFlag) ? 0 : 1,
                channelId,
                null,
                vendorParams.getNoRelay(),
                vendorParams.getEnableTrickleICE(),
                videoTrackPause,
                audioTrackPause);

        MmsCreateChannelBaseRes<?> channel = videoService.createChannel(realPlayWebRtcDataSource, token);
        MmsCreateChannelInfoResWebRtc channelinfo = channel.getChannelinfoWebRtc();

        // Same failure rule as playback: without WebRTC channel info the call stops with
        // MMS_ERROR_COMMON and the MMS errno.
        if (channelinfo == null) {
            throw new CommonException(ExceptionEnum.MMS_ERROR_COMMON, channel.getErrno());
        }
        String webrtcSignalUrl = channelinfo.getWebrtcSignalUrl();
        String webrtcSignalWss = channelinfo.getWebrtcSignalWss();
        String webrtcSignalWssPriv = channelinfo.getWebrtcSignalWssPriv();
        MmsCreateChannelInfoResWebRtc.TurnInfo turnInfo = channelinfo.getTurnInfo();

        // 转换TurnInfo类型
        BasePlayVideoRes.OvoVideoInfo.TurnInfo turnInfo1 = new BasePlayVideoRes.OvoVideoInfo.TurnInfo();
        if (turnInfo!=null){
            turnInfo1.setIceServer(turnInfo.getIceServer());
            turnInfo1.setUsername(turnInfo.getUsername());
            turnInfo1.setCredential(turnInfo.getCredential());
        }

        return BasePlayVideoRes.createOvoWebRtcVideo(webrtcSignalUrl, webrtcSignalWss, webrtcSignalWssPriv, (turnInfo!=null)?turnInfo1:null);
    }

    /**
     * gb实时
     * @param baseVideoPlayReq
     * @param token
     */
    private BasePlayVideoRes startVideoPlayGb(BaseVideoPlayReq baseVideoPlayReq, String token) {

        Boolean mainStreamFlag = baseVideoPlayReq.getMainStreamFlag();
        String serialNo = baseVideoPlayReq.getSerialNo();
        Integer channelId = baseVideoPlayReq.getChannelId();

        VendorVideoOvoParams vendorParams = baseVideoPlayReq.getOvoVideoParams();

        Boolean videoTrackPause = vendorParams.getVideoTrackPause();
        Boolean audioTrackPause = vendorParams.getAudioTrackPause();

        GetDataSourceBaseMo getDataSourceBaseMo = new GetDataSourceBaseMo();
        // Builds the same real-time WebRTC data source as startVideoPlayWebRtc, with the same
        // stream selector and track pause flags.
        String realPlayWebRtcDataSource = getDataSourceBaseMo.getRealPlayWebRtcDataSource(ovoIotConfig.getDmsProxyUrl().replace("http://","").replace("https://",""),
                serialNo,
                (mainStreamFlag) ? 0 : 1,
                channelId,
                null,
                vendorParams.getNoRelay(),
                vendorParams.getEnableTrickleICE(),
                videoTrackPause,
                audioTrackPause);

        MmsCreateChannelBaseRes<?> channel = videoService.createChannel(realPlayWebRtcDataSource, token);
        // Reads the generic channel info and casts it to the WebRTC type. Unlike the two helpers
        // above, it has no null check before the getters run.
        MmsCreateChannelInfoResWebRtc channelinfo = (MmsCreateChannelInfoResWebRtc) channel.getChannelinfo();

        String webrtcSignalUrl = channelinfo.getWebrtcSignalUrl();
        String webrtcSignalWss = channelinfo.getWebrtcSignalWss();
        String webrtcSignalWssPriv = channelinfo.getWebrtcSignalWssPriv();
        MmsCreateChannelInfoResWebRtc.TurnInfo turnInfo = channelinfo.getTurnInfo();

        // 转换TurnInfo类型
        BasePlayVideoRes.OvoVideoInfo.TurnInfo turnInfo1 = new BasePlayVideoRes.OvoVideoInfo.TurnInfo();
        if (turnInfo!=null){
            turnInfo1.setIceServer(turnInfo.getIceServer());
            turnInfo1.setUsername(turnInfo.getUsername());
            turnInfo1.setCredential(turnInfo.getCredential());
        }

        return BasePlayVideoRes.createOvoWebRtcVideo(webrtcSignalUrl, webrtcSignalWss, webrtcSignalWssPriv, (turnInfo!=null)?turnInfo1:null);
    }

    @Override
    public String getVendorType() {
        // Reports the Ovo entry of IntegrationEnum as this implementation's vendor type.
        return IntegrationEnum.Ovo.getType();
    }
}
