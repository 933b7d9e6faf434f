/*
 * Holds one CPU occupancy reading as a Double, which is null when unset, with accessors generated
 * by Lombok @Data.
 */
package com.teldatro.device.thirdparty.ovoIot.model.dms;

import lombok.Data;

@Data
public class GetCpuOccupyRes {
     private Double cpuOccupy;
}
