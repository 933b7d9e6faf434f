/*
 * Carries the count date that every summary passed to FlowCalculateAggr.emit must match.
 */
package com.teldatro.device.modules.manage.tokenflow;

import com.teldatro.kernel.shared.Model;
import lombok.Data;

@Data
public class FlowCalculateRequest implements Model {

    private String countDate;
}
