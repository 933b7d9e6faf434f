package com.teldatro.passenger.pojo.dto;

import lombok.Data;

/**
 * Stand-in for the passenger flow service SDK: a store's passenger flow device counts (main and outside).
 */
@Data
public class StoreDeviceNumDto {
    private Integer depId;
    private Integer primaryDeviceNum;
    private Integer outsideDeviceNum;
}
