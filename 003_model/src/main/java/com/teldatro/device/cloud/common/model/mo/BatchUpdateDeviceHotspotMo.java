/*
 * Holds a list of ids and one hotspot flag; the JetBrains @NotNull marks are static-analysis hints
 * that nothing here checks at runtime.
 */
package com.teldatro.device.cloud.common.model.mo;

import java.util.List;

import lombok.Data;
import org.jetbrains.annotations.NotNull;

@Data
public class BatchUpdateDeviceHotspotMo {
    @NotNull
    private List<Integer> ids;
    @NotNull
    private Integer hotspotFlag;
}
