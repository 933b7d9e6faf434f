/*
 * An errno string and a data payload kept as a String.
 */
package com.teldatro.device.thirdparty.ovoIot.model;

import lombok.Data;

@Data
public class Dms2Res {
    private String errno;
    private String data;
}
