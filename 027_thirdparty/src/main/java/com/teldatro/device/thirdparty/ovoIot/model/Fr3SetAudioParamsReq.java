package com.teldatro.device.thirdparty.ovoIot.model;

import lombok.Data;

@Data
public class Fr3SetAudioParamsReq {
    //编码类型: 0:G711U，1:G711A,2:PCM , 3: AAC
    private Integer enctype;
    // 采样率
    private Integer samplerate;
    // 输入音量
    private Integer inputvolume;
    // 输出音量
    private Integer outputvolume;
    // 输入是否静音 0:不静音 1:静音
    private Integer inputmuteon;
    // 输出是否静音 0:不静音 1:静音
    private Integer outputmuteon;

}
