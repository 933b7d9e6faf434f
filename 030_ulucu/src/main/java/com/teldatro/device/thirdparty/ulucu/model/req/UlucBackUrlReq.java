/*
 * Holds the form parameters of a back-URL request and extends UlucCommonReq. Feign's form encoder
 * sends each field under the snake_case name given in its FormProperty annotation.
 */
package com.teldatro.device.thirdparty.ulucu.model.req;

import feign.form.FormProperty;

import lombok.Data;

@Data
public class UlucBackUrlReq extends UlucCommonReq {

    /**
     * The key that is sent comes from the annotation, so renaming a field does not change the wire
     * name.
     */
    @FormProperty("sn")
    private String sn;

    @FormProperty("channel_id")
    private Integer channelId;


    @FormProperty("start_time")
    private String startTime;


    @FormProperty("play_type")
    private String playType;


    @FormProperty("rate")
    private String rate;

    @FormProperty("transcode")
    private String transcode;

    @FormProperty("duration")
    private Integer duration;

    @FormProperty("level")
    private Integer level;

    @FormProperty("enable_audio")
    private Integer enableAudio;

    @FormProperty("wholeframe")
    private Integer wholeframe;


}
