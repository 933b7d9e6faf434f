/*
 * Row model for a tabular export: @HeaderDef marks the class, each @CellDef field becomes a column
 * labelled by its i18n key, and @ExcludeInHeader fields stay out of the header. Raw numeric
 * capacity and bandwidth values are kept beside String display fields that some other code must
 * fill, because only the strings are exported. Lombok @Data supplies the accessors.
 */
package com.teldatro.device.modules.manage.tokenflow;

import com.teldatro.iohub.sdk.model.proto.CellDef;
import com.teldatro.iohub.sdk.model.proto.ExcludeInHeader;
import com.teldatro.iohub.sdk.model.proto.HeaderDef;
import com.teldatro.kernel.shared.Model;
import lombok.Data;

import java.util.List;

@Data
@HeaderDef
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
     * This is the only column that also gives a fixed showName next to its i18n key.
     */
    @CellDef(i18Key = "report.flow.usedCapacityStr", showName = "当前已用总流量/G")
    private String usedCapacityStr;

    /**
     * Channel counts are exported as plain numbers, with no String form.
     */
    @CellDef(i18Key = "report.flow.maxChannel")
    private int maxChannel;

    @CellDef(i18Key = "report.flow.usedChannel")
    private int usedChannel;

    @ExcludeInHeader
    private int maxBandwidth;

    @CellDef(i18Key = "report.flow.maxBandwidthStr")
    private String maxBandwidthStr;

    @ExcludeInHeader
    private long usedBandwidth;

    @CellDef(i18Key = "report.flow.usedBandwidthStr")
    private String usedBandwidthStr;

    @CellDef(i18Key = "report.flow.expiredDateStr")
    private String expiredDateStr;

    /**
     * Per-group breakdown for this enterprise, kept out of the export header.
     */
    @ExcludeInHeader
    private List<GroupFlowVo> groupFlowList;
}
