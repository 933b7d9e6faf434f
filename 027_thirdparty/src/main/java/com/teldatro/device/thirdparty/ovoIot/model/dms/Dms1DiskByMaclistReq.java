/*
 * An Integer usenum plus a list of strings named mac.
 */
package com.teldatro.device.thirdparty.ovoIot.model.dms;

import java.util.List;

import lombok.Data;

@Data
public class Dms1DiskByMaclistReq {
    private Integer usenum;
    private List<String> mac;
}
