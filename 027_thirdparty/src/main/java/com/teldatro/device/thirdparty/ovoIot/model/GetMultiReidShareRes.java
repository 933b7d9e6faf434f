/*
 * Reuses the SetMultiReidShareReq fields and adds groupChannels; equals and hashCode compare the
 * inherited fields too.
 */
package com.teldatro.device.thirdparty.ovoIot.model;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class GetMultiReidShareRes extends SetMultiReidShareReq {
    private List<GroupChannelsDTO> groupChannels;
}
