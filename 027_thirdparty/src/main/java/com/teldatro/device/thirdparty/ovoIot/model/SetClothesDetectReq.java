/*
 * A request with a single boxed Boolean, so the value may be left null.
 */
package com.teldatro.device.thirdparty.ovoIot.model;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class SetClothesDetectReq {
    private Boolean clothesDetect;
}
