/*
 * Export row describing one enterprise's capacity, channel and bandwidth usage and expiry. Raw
 * numeric values are marked @ExcludeInHeader, while their String counterparts carry @CellDef i18n
 * keys for the displayed cells. The per-group breakdown is also excluded from the header.
 */
package com.teldatro.device.modules.manage.tokenflow;

import com.teldatro.iohub.sdk.model.proto.CellDef;
import com.teldatro.iohub.sdk.model.proto.ExcludeInHeader;
import com.teldatro.iohub.sdk.model.proto.HeaderDef;
import com.teldatro.kernel.shared.Model;
import lombok.Data;

import java.util.List;

@HeaderDef
@Data
public class EnterpriseFlowVo implements Model {
    @ExcludeInHeader
    private int enterpriseId;

    @CellDef(i18Key = "device.excel.enterpriseName")
    private String enterpriseName;

    @ExcludeInHeader
    private long maxCapacity;
    @CellDef(i18Key = "report.flow.maxCapacityStr")
    private String maxCapacityStr;

    @ExcludeInHeader
    private long usedCapacity;
    /**
     * Unlike the other cells, this one also sets a fixed showName alongside its i18n key.
     */
    @CellDef(i18Key = "report.flow.usedCapacityStr" , showName = "当前已用总流量/G")
    private String usedCapacityStr;

    /**
     * The channel counts are cells in their int form, with no separate String field.
     */
    @CellDef(i18Key = "report.flow.maxChannel" )
    private int maxChannel;
    @CellDef(i18Key = "report.flow.usedChannel" )
    private int usedChannel;

    @ExcludeInHeader
    private int maxBandwidth;
    @CellDef(i18Key = "report.flow.maxBandwidthStr" )
    private String maxBandwidthStr;

    @ExcludeInHeader
    private int usedBandwidth;
    @CellDef(i18Key = "report.flow.usedBandwidthStr" )
    private String usedBandwidthStr;

    @CellDef(i18Key = "report.flow.expiredDateStr" )
    private String expiredDateStr;

    @ExcludeInHeader
    private List<GroupFlowVo> groupFlowList;
}
