package com.teldatro.device.modules.forshopwebcore.mysql;

import java.util.List;

public interface FaceDevicesMapper {

    /**
     * enterpriseId is the single unannotated parameter.
     */
    List<FaceDevices> getCountFaceDevices(Integer enterpriseId);

}
