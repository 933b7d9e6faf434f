/*
 * Produces ULUC live and playback URLs for locally stored devices. Both entry points validate the
 * request, load the ThirdDevice by serial and channel, build a vendor request from the stored
 * record, and pass the vendor response through resolveUrl, which replaces the URL host with the
 * first entry of the returned domain list. Live play also runs a vendor media check on .m3u8 URLs
 * and fails unless the check returns "1". Playback turns its start and end strings, read as
 * Asia/Shanghai wall-clock times, into epoch seconds and a duration, and maps the play rate to a
 * level.
 */
package com.teldatro.device.modules.integration.ulucu.impl;

import com.teldatro.device.modules.appkey.enums.AppkeyEnum;
import com.teldatro.device.modules.appkey.mysql.ThirdDevice;
import com.teldatro.device.modules.appkey.service.ThirdDeviceService;
import com.teldatro.device.modules.integration.api.enums.IntegrationEnum;
import com.teldatro.device.modules.integration.api.model.req.BaseVideoPlayBackReq;
import com.teldatro.device.modules.integration.api.model.req.BaseVideoPlayReq;
import com.teldatro.device.modules.integration.api.model.res.BasePlayVideoBackRes;
import com.teldatro.device.modules.integration.api.model.res.BasePlayVideoRes;
import com.teldatro.device.modules.integration.api.service.BaseVideoService;
import com.teldatro.device.modules.integration.ulucu.manage.UlucSdkApiManage;
import com.teldatro.device.thirdparty.ulucu.model.req.UlucBackUrlReq;
import com.teldatro.device.thirdparty.ulucu.model.req.UlucMediaCheckReq;
import com.teldatro.device.thirdparty.ulucu.model.req.UlucWebUrlReq;
import com.teldatro.device.thirdparty.ulucu.model.res.UlucMediaUrlRes;

import java.net.URI;
import java.net.URISyntaxException;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("ulucVideoService")
public class UlucVideoServiceImpl implements BaseVideoService {

    private static final Logger log = LoggerFactory.getLogger(UlucVideoServiceImpl.class);
    /**
     * Start and end times must match this pattern exactly. Any other shape makes
     * LocalDateTime.parse throw DateTimeParseException out of the playback call.
     */
    private static final DateTimeFormatter ULUC_BACK_TIME_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /**
     * Times are read as Asia/Shanghai local time whatever the server's default zone is, so the
     * epoch seconds do not depend on where the service runs.
     */
    private static final ZoneId ULUC_ZONE_ID = ZoneId.of("Asia/Shanghai");

    @Autowired
    private UlucSdkApiManage ulucSdkApiManage;

    @Autowired
    private ThirdDeviceService thirdDeviceService;

    @Override
    public String getVendorType() {
        return IntegrationEnum.ulucu.getType();
    }

    @Override
    public List<String> getSdkNameList() {
        return Collections.singletonList("ulucuSdk");
    }

    @Override
    public BasePlayVideoRes<?> startVideoPlay(BaseVideoPlayReq<?> req) {
        if (req == null || StringUtils.isBlank(req.getSerialNo()) || req.getChannelId() == null) {
            throw new IllegalArgumentException("ULUC live play request is incomplete");
        }

        // The lookup uses the serial and channel exactly as the caller sent them, before the
        // rewrite below.
        ThirdDevice device = getThirdDevice(req.getSerialNo(), req.getChannelId());
        // The request is rewritten to the device's stored channel and IPC serial before the ULUC
        // request is built from it. Later error messages and the media check therefore show the
        // IPC serial. Playback sends the IPC serial and stored channel only in the ULUC request.
        req.setChannelId(device.getChannelNo());
        req.setSerialNo(device.getIpcSerial());
        UlucWebUrlReq ulucReq = buildWebUrlReq(req, device);
        UlucMediaUrlRes mediaUrlRes = ulucSdkApiManage.getWebUrl(ulucReq);
        String liveUrl = resolveUrl(mediaUrlRes);
        if (StringUtils.isBlank(liveUrl)) {
            throw new IllegalStateException("ULUC live url is empty for device: "
                    + req.getSerialNo() + ":" + req.getChannelId());
        }
        // Runs only after a non-blank URL is found. Its error log and message show the rewritten
        // IPC serial and stored channel.
        validateMediaCheck(req, device, liveUrl);
        return BasePlayVideoRes.createUlucVideo(liveUrl, null);
    }

    @Override
    public BasePlayVideoBackRes<?> startVideoPlayBack(BaseVideoPlayBackReq req) {
        if (req == null || StringUtils.isBlank(req.getSerialNo()) || req.getChannelId() == null) {
            throw new IllegalArgumentException("ULUC playback request is incomplete");
        }

        ThirdDevice device = getThirdDevice(req.getSerialNo(), req.getChannelId());
        UlucBackUrlReq ulucReq = buildBackUrlReq(req, device);
        UlucMediaUrlRes mediaUrlRes = ulucSdkApiManage.getBackUrl(ulucReq);
        String backUrl = resolveUrl(mediaUrlRes);
        if (StringUtils.isBlank(backUrl)) {
            throw new IllegalStateException("ULUC back url is empty for device: "
                    + req.getSerialNo() + ":" + req.getChannelId());
        }
        // The same resolved URL fills both arguments of the playback response.
        return BasePlayVideoBackRes.createUlucVideo(backUrl, backUrl);
    }

    private ThirdDevice getThirdDevice(String serialNo, Integer channelId) {
        ThirdDevice device = thirdDeviceService.getByMainDeviceSerialAndChannelNo(
                serialNo, channelId, AppkeyEnum.ulucu, 0);
        if (device == null) {
            throw new IllegalStateException("ULUC device not found: " + serialNo + ":" + channelId);
        }
        return device;
    }

    private UlucWebUrlReq buildWebUrlReq(BaseVideoPlayReq<?> req, ThirdDevice device) {
        UlucWebUrlReq ulucReq = new UlucWebUrlReq();
        ulucReq.setAppKey(device.getAppKey());
        // These are the request's values after startVideoPlay has rewritten them, that is, the
        // stored IPC serial and stored channel number.
        ulucReq.setDeviceId(req.getSerialNo());
        ulucReq.setChannelIdx(req.getChannelId());
        // The main-stream flag selects "1000", while false or null selects "700".
        ulucReq.setRate(Boolean.TRUE.equals(req.getMainStreamFlag()) ? "1000" : "700");
        ulucReq.setPlayType("s_hflv");
        return ulucReq;
    }

    private UlucBackUrlReq buildBackUrlReq(BaseVideoPlayBackReq req, ThirdDevice device) {
        UlucBackUrlReq ulucReq = new UlucBackUrlReq();
        ulucReq.setAppKey(device.getAppKey());
        // Playback takes serial and channel from the stored record, not from the request, so no
        // rewrite is needed here.
        ulucReq.setSn(device.getIpcSerial());
        ulucReq.setChannelId(device.getChannelNo());
        ulucReq.setStartTime(toUlucUnixSeconds(req.getStartTime()));
        ulucReq.setPlayType("s_hflv");
        ulucReq.setRate("1000");
        ulucReq.setTranscode("0");
        // Duration is null when either time is blank or the end is before the start. The level is
        // null for unsupported rates.
        ulucReq.setDuration(toDurationSeconds(req.getStartTime(), req.getEndTime()));
        ulucReq.setLevel(toUlucPlaybackLevel(req.getPlayrate()));
        return ulucReq;
    }

    private String toUlucUnixSeconds(String startTime) {
        if (StringUtils.isBlank(startTime)) {
            return null;
        }
        LocalDateTime localDateTime = LocalDateTime.parse(startTime, ULUC_BACK_TIME_FORMATTER);
        // The wall-clock string is fixed to the Shanghai zone (UTC+8) and then turned into seconds
        // since the epoch, written as a decimal string.
        return String.valueOf(localDateTime.atZone(ULUC_ZONE_ID).toEpochSecond());
    }

    private Integer toDurationSeconds(String startTime, String endTime) {
        if (StringUtils.isBlank(startTime) || StringUtils.isBlank(endTime)) {
            return null;
        }
        LocalDateTime start = LocalDateTime.parse(startTime, ULUC_BACK_TIME_FORMATTER);
        LocalDateTime end = LocalDateTime.parse(endTime, ULUC_BACK_TIME_FORMATTER);
        // Both ends use the same zone, so the difference is plain elapsed seconds. For example,
        // 10:00:00 to 10:05:30 on the same day gives 330, and an end before the start gives null.
        long seconds = end.atZone(ULUC_ZONE_ID).toEpochSecond() - start.atZone(ULUC_ZONE_ID).toEpochSecond();
        return seconds < 0 ? null : (int) seconds;
    }

    private Integer toUlucPlaybackLevel(Double playRate) {
        if (playRate == null) {
            return null;
        }
        // Any rate up to 1.0, such as 0.5, maps to 0. Exactly 2, 4 and 8 map to 1, 2 and 3. Any
        // other rate, such as 3 or NaN, gives null.
        if (Double.compare(playRate, 1.0D) <= 0) {
            return 0;
        }
        if (Double.compare(playRate, 2.0D) == 0) {
            return 1;
        }
        if (Double.compare(playRate, 4.0D) == 0) {
            return 2;
        }
        if (Double.compare(playRate, 8.0D) == 0) {
            return 3;
        }
        return null;
    }

    private String resolveUrl(UlucMediaUrlRes mediaUrlRes) {
        if (mediaUrlRes == null) {
            return null;
        }
        String playUrl = mediaUrlRes.getUrl();
        String domainList = mediaUrlRes.getDomainList();
        String resolvedUrl = replaceHostFromDomainList(playUrl, domainList);
        // When rewriting gives nothing usable, the vendor's original URL is returned.
        return StringUtils.defaultIfBlank(resolvedUrl, playUrl);
    }

    /**
     * Rebuilds the URL with the first listed domain as host and keeps the scheme, user info,
     * original port, raw path, query and fragment. A blank input, a missing domain, a URL without
     * a host or a URL that fails to parse is returned unchanged.
     */
    private String replaceHostFromDomainList(String playUrl, String domainList) {
        if (StringUtils.isBlank(playUrl) || StringUtils.isBlank(domainList)) {
            return playUrl;
        }

        String host = firstDomain(domainList);
        if (StringUtils.isBlank(host)) {
            return playUrl;
        }

        try {
            URI uri = new URI(playUrl);
            if (StringUtils.isBlank(uri.getHost())) {
                return playUrl;
            }
            StringBuilder rewritten = new StringBuilder();
            if (uri.getScheme() != null) {
                rewritten.append(uri.getScheme()).append(':');
            }
            rewritten.append("//");
            if (uri.getRawUserInfo() != null) {
                rewritten.append(uri.getRawUserInfo()).append('@');
            }
            rewritten.append(host);
            // The original port is kept even though the host changes. A value of -1 means the URL
            // had no explicit port.
            if (uri.getPort() != -1) {
                rewritten.append(':').append(uri.getPort());
            }
            if (uri.getRawPath() != null) {
                rewritten.append(uri.getRawPath());
            }
            if (uri.getRawQuery() != null) {
                rewritten.append('?').append(uri.getRawQuery());
            }
            if (uri.getRawFragment() != null) {
                rewritten.append('#').append(uri.getRawFragment());
            }
            return rewritten.toString();
        } catch (URISyntaxException e) {
            log.warn("ULUC play url rewrite skipped, url={}, domainList={}", playUrl, domainList);
            return playUrl;
        }
    }

    private String firstDomain(String domainList) {
        // Entries are split on commas and the first non-blank one is trimmed. For example, " , d1
        // ,d2" gives "d1", and a list of only blanks gives null.
        String[] domains = domainList.split(",");
        for (String domain : domains) {
            if (StringUtils.isNotBlank(domain)) {
                return domain.trim();
            }
        }
        return null;
    }

    private void validateMediaCheck(BaseVideoPlayReq<?> req, ThirdDevice device, String liveUrl) {
        // Only URLs containing ".m3u8" are checked. Any other URL is returned without a vendor
        // call.
        if (!StringUtils.contains(liveUrl, ".m3u8")) {
            return;
        }

        UlucMediaCheckReq checkReq = new UlucMediaCheckReq();
        checkReq.setAppKey(device.getAppKey());
        checkReq.setPlayUrl(liveUrl);
        String mediaCheckResult = ulucSdkApiManage.mediaCheck(checkReq);
        // Only the exact string "1" passes. Null or any other result is logged and raises
        // IllegalStateException.
        if (StringUtils.equals("1", mediaCheckResult)) {
            return;
        }

        log.warn("ULUC live url check failed, serialNo={}, channelId={}, result={}, url={}",
                req.getSerialNo(), req.getChannelId(), mediaCheckResult, liveUrl);
        throw new IllegalStateException("ULUC live url check failed, result=" + mediaCheckResult);
    }
}
