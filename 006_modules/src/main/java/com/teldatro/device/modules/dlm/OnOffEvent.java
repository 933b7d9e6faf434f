/*
 * One online/offline change for a device, identified by nvrMac, mac and channel, timed in epoch
 * milliseconds; Lombok generates accessors, equality and toString.
 */
package com.teldatro.device.modules.dlm;

import com.teldatro.kernel.shared.Model;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@ToString(includeFieldNames = true)
@EqualsAndHashCode
public class OnOffEvent implements Model {
    private String nvrMac;
    private String mac;
    private Integer channel;
    private long timestampMs;
    private int onOff;
    /**
     * online event source
     */
    private String source;
}
