/*
 * An Integer card, a cmd string and a url string.
 */
package com.teldatro.device.thirdparty.ovoIot.model.req;

import lombok.Data;

@Data
public class CapAudioLoudnessReq {
    private Integer card;
    private String cmd;
    private String url;
}
