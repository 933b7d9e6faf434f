/*
 * Holds a userId, an nvrId and a list of string codes.
 */
package com.teldatro.device.sdk.common.model.mo;

import lombok.Data;

import java.util.List;

@Data
public class DelAlgoActivateFeignMo {
    private Integer userId;
    private Integer nvrId;
    private List<String> algoCodeList;

}
