/*
 * Capacity, channel and bandwidth figures for one token group, together with its type, group name
 * and linked organisations.
 */
package com.teldatro.device.modules.manage.tokenflow;

import com.teldatro.kernel.shared.Model;
import lombok.Data;

import java.util.List;

@Data
public class GroupFlowVo implements Model {

    private Long id;

    private String token;

    private Integer licensesId;

    /**
     * Each numeric capacity or bandwidth figure has a matching *Str field for its display text,
     * and type has typeStr; they are separate fields, so setting one does not update the other.
     */
    private long maxCapacity;

    private String maxCapacityStr;

    private long usedCapacity;
    private String usedCapacityStr;

    private int maxChannel;

    private int usedChannel;

    private int maxBandwidth;
    private String maxBandwidthStr;

    private long usedBandwidth;
    private String usedBandwidthStr;

    private int type;

    private String typeStr;

    private String groupName;

    private List<OrgInfo> orgInfoList;

}
