/*
 * Lombok-generated data holder pairing one group id with NVR MAC strings.
 */
package com.teldatro.device.cloud.common.model.mo;

import java.util.List;

import lombok.Data;

@Data
public class GetNvrChildInfoItemMo {
    private Integer groupId;

    private List<String> nvrMacList;
}
