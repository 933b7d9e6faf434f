package com.teldatro.device.thirdparty.ulucu.model.req;

import lombok.Data;

/**
 * Adds device, channel, stream rate and play mode to the inherited common request fields.
 */
@Data
public class UlucWebUrlReq extends UlucCommonReq {

    /**  边缘设备 ID  */
    private String deviceId;

    /**  频道 ID, 从 0 开始, 非透传设备仅需填写此参数, 单次只能传一个 player_code, 例如传 [1], 重复传多个值会被替换   */
    private Integer channelIdx;

    /**  视频码流, main: 主码流 (高清), minor:子码流(流畅)   */
    private String rate;

    /**  播放模式, realTime: 实时视频, playback:录像回看   */
    private String playType;

}
