package com.teldatro.device.signalling.model.response;

import lombok.Data;

/**
 * Answer of setChnNameConfig.
 */
@Data
public class SetChnNameConfigRes {
}
