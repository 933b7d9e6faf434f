package com.teldatro.device.sdk.common.model.mo;

import lombok.Data;

import java.util.List;

/**
 * 中控门锁状态; its nested types carry the audio and video played on a state change.
 */
@Data
public class DoorLockStateMo {

    @Data
    public static class PlayAudio {
        private String url;
        private String md5;
        private String name;
        private List<Integer> audioCards;
    }

    @Data
    public static class PlayVideo {
        private String url;
        private String md5;
        private String name;
    }
}
