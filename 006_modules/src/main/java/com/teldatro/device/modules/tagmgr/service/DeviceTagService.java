/*
 * Declares the tag-management operations: adding, updating and deleting tags, unlinking devices,
 * and assigning devices to a tag. It also covers paged tag and device listings, a per-company
 * configuration pair, and a tag, device and department layer list. add, update, delete,
 * removeDeviceRef and assign report their outcome as a TagOpeResult rather than through a return
 * code.
 */
package com.teldatro.device.modules.tagmgr.service;

import com.teldatro.device.modules.platform.mysql.Devices;
import com.teldatro.device.modules.tagmgr.model.TagOpeResult;
import com.teldatro.device.modules.tagmgr.mysql.DeviceTag;
import com.teldatro.device.modules.tagmgr.mysql.DeviceTagCnfVo;
import com.teldatro.device.modules.tagmgr.vo.DeviceTagLayerVo;
import com.teldatro.device.modules.tagmgr.vo.DeviceTagListQuery;
import com.teldatro.device.modules.tagmgr.vo.DeviceTagVo;
import com.teldatro.module.shared.PageModel;

import java.util.List;

public interface DeviceTagService {
    public TagOpeResult add(DeviceTagVo deviceTagVo);

    public TagOpeResult update(DeviceTagVo deviceTagVo);

    public TagOpeResult delete(DeviceTagVo deviceTagVo);

    public TagOpeResult removeDeviceRef(DeviceTagVo deviceTagVo);

    public TagOpeResult assign(Integer tagId, DeviceTag deviceTag, List<DeviceTag> deviceTagList, List<Devices> deviceList);

    PageModel<DeviceTagVo> tagList(DeviceTagListQuery DeviceTagListQuery);

    public PageModel<DeviceTagVo> deviceList(DeviceTagListQuery DeviceTagListQuery);

    void configure(DeviceTagCnfVo deviceTagCnfVo);

    DeviceTagCnfVo configured(Integer companyId);

    List<DeviceTagLayerVo> tagDeviceDeptList(Integer groupId, Integer deptId);
}
