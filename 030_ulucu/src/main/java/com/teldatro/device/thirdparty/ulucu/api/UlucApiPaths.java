/*
 * Holds the relative endpoint paths as compile-time string constants. The Feign client interfaces
 * can then use them as mapping annotation values, which Java requires to be constant expressions,
 * and each path is resolved against the client's base URL.
 */
package com.teldatro.device.thirdparty.ulucu.api;

public final class UlucApiPaths {

    /**
     * The private constructor blocks instantiation, since the class only carries constants.
     */
    private UlucApiPaths() {
    }

    // path prefixes
    public static final String DEVICE_PREFIX = "/h/LpGAf";
    public static final String LIVE_PREFIX = "/h/KeNcI";
    public static final String BACK_PREFIX = "/h/KeOcw";
    public static final String MEDIA_CHECK_PREFIX = "/h/KeNel";
    public static final String MEDIA_STOP_PREFIX = "/h/KeNfJ";
    /**
     * Same value as LIVE_PREFIX, and PTZ_START and PTZ_STOP below share that leading segment with
     * LIVE_WEB_URL.
     */
    public static final String PTZ_PREFIX = "/h/KeNcI";

    // device apis
    public static final String ALL_GROUP = "/h/KeNcH/auth/allgroup";
    public static final String VISIBLE_STORES = "/h/LpGAe/auth/visible_stores";
    public static final String STORE_DEVICE_CHANNEL_LIST = "/h/LpGAh/auth/store_device_channel_list";
    public static final String STORE_DEVICE_LIST_WITH_STATUS = "/h/LpGAg/auth/store_device_list_with_status";
    public static final String DEVICE_SCREENSHOT = "/h/KeOcj/device/media/screenshot";
    /**
     * The only device API here whose leading segment matches DEVICE_PREFIX.
     */
    public static final String DEVICE_RECORDED = "/h/LpGAf/device/media/recorded";
    public static final String DEVICE_STATUS = "/h/KjNmK/device/get_device_status";

    // play apis
    public static final String LIVE_WEB_URL = "/h/KeNcI/auth/weburl";
    public static final String BACK_WEB_URL = "/h/KeOcw/playweb/back_url";
    public static final String LOCAL_VIDEO_LIST = "/h/KeOcw/playweb/local_video_list";
    public static final String PTZ_START = "/h/KeNcI/play/ptz_start";
    public static final String PTZ_STOP = "/h/KeNcI/play/ptz_stop";
    public static final String MEDIA_HEARTBEAT = "/h/KeNfI/auth/media_heartbeat";
    public static final String MEDIA_CHECK = "/h/KeNeI/auth/media_check";
    public static final String MEDIA_STOP = "/h/KeNfJ/auth/media_stop";
}
