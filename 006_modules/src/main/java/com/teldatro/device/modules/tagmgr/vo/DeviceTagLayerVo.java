/*
 * Value object pairing one tag's name and id with the device reference objects attached to it.
 */
package com.teldatro.device.modules.tagmgr.vo;

import com.teldatro.kernel.shared.Model;
import lombok.Data;

import java.util.List;

@Data
public class DeviceTagLayerVo implements Model {

    private String tagName;

    private Integer tagId;

    //一个标签，多个设备
    private List<DeviceRefTagVo> deviceRefTagVoList;
}
