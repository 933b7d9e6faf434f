/*
 * Only the result field is read from this answer; it is null when missing.
 */
package com.teldatro.device.signalling.model.response;

import lombok.Data;

/**
 * Answer of getMODetectParam.
 */
@Data
public class GetMODetectParamRes {

    private Integer result;
}
