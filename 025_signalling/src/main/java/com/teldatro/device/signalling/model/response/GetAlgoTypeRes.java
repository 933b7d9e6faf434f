package com.teldatro.device.signalling.model.response;

import lombok.Data;

/**
 * Answer of getAlgoType.
 */
@Data
public class GetAlgoTypeRes {
}
