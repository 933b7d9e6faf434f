/*
 * One row of the yearly traffic report: a month label and used-traffic text, each column titled
 * through its i18n key.
 */
package com.teldatro.device.modules.manage.tokenflow;

import com.teldatro.iohub.sdk.model.proto.CellDef;
import com.teldatro.iohub.sdk.model.proto.ExcludeInHeader;
import com.teldatro.iohub.sdk.model.proto.HeaderDef;
import com.teldatro.kernel.shared.Model;
import lombok.Data;

@HeaderDef
@Data
public class GprsHistoryVo implements Model {

    @CellDef(i18Key = "report.flow.yearMonth")
    private String yearMonth;

    @CellDef(i18Key = "report.flow.usedTraffic")
    private String usedTraffic;

    /**
     * Set on the cumulative row; HistoryFlowExport gives that row a fixed label, and the
     * annotation keeps the flag out of the header.
     */
    @ExcludeInHeader
    private boolean sumFlag;
}
