/*
 * Audio by url, md5 and name, an audio_cards list, an Integer repeat and a stop flag.
 */
package com.teldatro.device.thirdparty.ovoIot.model.req;

import java.util.List;

import lombok.Data;

@Data
public class CloudWatchPlayAudioReq {
    private String url;
    private String md5;
    private String name;
    private List<Integer> audio_cards;
    private Integer repeat;
    private Boolean stop;
}
