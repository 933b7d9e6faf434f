/*
 * Holds a video playback URL and a domain list, read from snake_case or camelCase keys and always
 * written back as snake_case.
 */
package com.teldatro.device.thirdparty.ulucu.model.res;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class UlucMediaUrlRes {
    /** 视频播放 URL   */
    @JsonProperty("play_url")
    @JsonAlias("playUrl")
    private String url;

    /** domain list   */
    @JsonProperty("domain_list")
    @JsonAlias("domainList")
    private String domainList;
}
