/*
 * Request with state, id, unlock_duration and direction, the same four fields as
 * SetSwitchStateReq, plus nested PlayAudio and PlayVideo objects.
 */
package com.teldatro.device.thirdparty.ovoIot.model.req;

import java.util.List;

import lombok.Data;

@Data
public class DoorLockStateReq {
    private String state;
    private Integer id;
    private Integer unlock_duration;
    private String direction;
    private PlayAudio playAudio;
    private PlayVideo playVideo;

    @Data
    public static class PlayAudio {
        private String url;
        private String md5;
        private String name;
        /**
         * Unlike audio_cards in CloudWatchPlayAudioReq, this list is camelCase, so its accessor
         * and default JSON names differ.
         */
        private List<Integer> audioCards;
        private Integer repeat;
        private Boolean stop;
    }

    @Data
    public static class PlayVideo {
        private String url;
        private String md5;
        private String name;
    }
}
