package com.teldatro.device.signalling.model.response;

import lombok.Data;

/**
 * One label of a device's multi-label config, with its display name.
 */
@Data
public class GetMultiLabelConfigRes {

    private String label;

    private String labelName;
}
