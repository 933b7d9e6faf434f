/*
 * Manages device tags per tenant group: creating, renaming and soft-deleting tags, linking devices
 * to tags when a device name contains a tag name, listing tags with device and on/off counts,
 * paging the devices of one tag, and building a tag-to-device tree for one department. The write
 * methods take the group from the current Session, deviceList takes it from the query object, and
 * tagDeviceDeptList takes it from the user record. Each write method first changes tag or ref
 * rows. It then reads the group's config row and, when autoFlag compares equal to 1, reloads the
 * group's live devices and tags and runs assign over all of them in the same transaction. The
 * returned TagOpeResult carries the affected tag ids plus the ids of tags whose refs assign
 * inserted or removed.
 */
package com.teldatro.device.modules.tagmgr.service;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.teldatro.device.modules.platform.RedisLock;
import com.teldatro.device.modules.platform.mysql.Devices;
import com.teldatro.device.modules.platform.mysql.DevicesMapper;
import com.teldatro.device.modules.platform.mysql.UserUnauthedDevice;
import com.teldatro.device.modules.platform.mysql.UserUnauthedDeviceMapper;
import com.teldatro.device.modules.tagmgr.model.TagOpeResult;
import com.teldatro.device.modules.tagmgr.mysql.DeviceTag;
import com.teldatro.device.modules.tagmgr.mysql.DeviceTagCnfMapper;
import com.teldatro.device.modules.tagmgr.mysql.DeviceTagCnfVo;
import com.teldatro.device.modules.tagmgr.mysql.DeviceTagMapper;
import com.teldatro.device.modules.tagmgr.mysql.DeviceTagRef;
import com.teldatro.device.modules.tagmgr.mysql.DeviceTagRefMapper;
import com.teldatro.device.modules.tagmgr.vo.DeviceRefTagVo;
import com.teldatro.device.modules.tagmgr.vo.DeviceTagLayerVo;
import com.teldatro.device.modules.tagmgr.vo.DeviceTagListQuery;
import com.teldatro.device.modules.tagmgr.vo.DeviceTagVo;
import com.teldatro.device.platform.api.OnlineFacade;
import com.teldatro.device.platform.api.RPCFacade;
import com.teldatro.kernel.shared.JSONAccessor;
import com.teldatro.kernel.shared.Util;
import com.teldatro.module.shared.PageModel;
import com.teldatro.module.shared.Session;
import com.teldatro.organize.common.model.pojo.DepAndTagsPojo;
import com.teldatro.organize.common.model.pojo.DepartmentPojo;
import com.teldatro.privilege.pojo.UsersPojo;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring service bean with field-injected mappers and facades. Because assign is called directly
 * from add, update, delete and removeDeviceRef, it runs inside the caller's transaction, so its
 * ref changes roll back with the caller's tag changes.
 */
@Service
public class DeviceTagServiceImpl implements DeviceTagService {
    @Autowired
    private DeviceTagMapper deviceTagMapper;

    @Autowired
    private DeviceTagRefMapper deviceTagRefMapper;

    @Autowired
    private DeviceTagCnfMapper deviceTagCnfMapper;

    @Autowired
    private DevicesMapper devicesMapper;

    @Autowired
    private RedisLock redisLock;

    @Autowired
    private RPCFacade rpcFacade;

    @Autowired
    private OnlineFacade onlineFacade;

    @Autowired
    private UserUnauthedDeviceMapper userUnauthedDeviceMapper;

    /**
     * Defaults to false when the property is absent. When false, tagList skips its on/off lookups
     * entirely, while deviceList queries on/off status regardless of this flag.
     */
    @Value("${myConfig.tagMgr.calOnOffStatus:false}")
    private boolean calOnOffStatus;

    /**
     * Creates a tag in the session's group and, only when auto tagging is on, rematches every live
     * device against every live tag. The returned tagIdList holds just the new id; changedSet is
     * empty when auto tagging is off.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public TagOpeResult add(DeviceTagVo deviceTagVo) {
        Session session = Session.getOrCreate().get();
        Integer groupId = session.getGroupId();

        DeviceTag deviceTag = new DeviceTag();
        deviceTag.setGroupId(groupId);
        deviceTag.setTagName(deviceTagVo.getTagName());
        deviceTag.setCreateId(session.getUserId());
        deviceTag.setCreateTime(LocalDateTime.now());
        deviceTag.setDelFlag(0);
        // MyBatis-Plus writes the generated id back into deviceTag, which is read just below.
        // Because the row is inserted before the tag query further down, the new tag is part of
        // the list that assign matches against.
        deviceTagMapper.insert(deviceTag);

        // 如果开启自动打标，就马上执行一次分配
        DeviceTagCnfVo tagCnf = deviceTagCnfMapper.selectById(groupId);
        Integer tagId = deviceTag.getId();
        // A missing config row and an autoFlag other than 1 both mean auto tagging is off, so the
        // method returns without touching any refs.
        if (tagCnf == null || Util.compare2(tagCnf.getAutoFlag(), 1) != 0) {
            TagOpeResult tagOpeResult = new TagOpeResult();
            tagOpeResult.setTagIdList(List.of(tagId));
            tagOpeResult.setChangedSet(new HashSet<>());
            return tagOpeResult;
        }

        Util.log.info("assign flow");

        // 全量摄像头打标
        LambdaQueryWrapper<Devices> devicesLQW = new LambdaQueryWrapper<>(Devices.class)
                .eq(Devices::getGroupId, groupId)
                .eq(Devices::getIsDelete, 0);
        // Only devices of this group with isDelete 0 are candidates; assign removes any ref that
        // points at a device outside this list.
        List<Devices> devicesList = devicesMapper.selectList(devicesLQW);

        LambdaQueryWrapper<DeviceTag> tagLQW = new LambdaQueryWrapper<>(DeviceTag.class)
                .eq(DeviceTag::getDelFlag, 0)
                .eq(DeviceTag::getGroupId, groupId);
        List<DeviceTag> deviceTagList = deviceTagMapper.selectList(tagLQW);

        // Passing null as selectedTag makes assign try every live tag for each device, not just
        // the new one.
        TagOpeResult result = assign(groupId, null, deviceTagList, devicesList);

        TagOpeResult tagOpeResult = new TagOpeResult();
        tagOpeResult.setTagIdList(List.of(tagId));
        tagOpeResult.setChangedSet(result.getChangedSet());
        return tagOpeResult;
    }

    /**
     * Renames a tag, then reconciles refs with the new name. With auto tagging on, a full assign
     * runs; without it, the method only removes this tag's refs that no longer match.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public TagOpeResult update(DeviceTagVo deviceTagVo) {
        Session session = Session.getOrCreate().get();
        Integer groupId = session.getGroupId();
        Integer tagVoTagId = deviceTagVo.getTagId();

        LambdaQueryWrapper<DeviceTag> deviceTagLQW = new LambdaQueryWrapper<>(DeviceTag.class)
                .eq(DeviceTag::getGroupId, groupId)
                .eq(DeviceTag::getDelFlag, 0);
        List<DeviceTag> deviceTagList = deviceTagMapper.selectList(deviceTagLQW);
        // The tag object is taken from deviceTagList and renamed in place, so the list later
        // handed to assign already carries the new name. If no live tag in the group has the
        // requested id, get() throws NoSuchElementException and the transaction rolls back.
        DeviceTag deviceTag = deviceTagList.stream().filter(tag -> Util.compare2(tagVoTagId, tag.getId()) == 0).findFirst().get();
        deviceTag.setTagName(deviceTagVo.getTagName());
        deviceTag.setUpdateId(session.getUserId());
        deviceTag.setUpdateTime(LocalDateTime.now());
        deviceTagMapper.updateById(deviceTag);

        DeviceTagCnfVo tagCnf = deviceTagCnfMapper.selectById(groupId);
        // With auto tagging on, assign can both drop refs that stop matching and insert new ones,
        // including refs to the renamed tag.
        if (tagCnf != null && Util.compare2(tagCnf.getAutoFlag(), 1) == 0) {
            // 如果开启自动打标，就执行一次全量分配
            Util.log.info("assign flow");

            // 全量摄像头打标
            LambdaQueryWrapper<Devices> devicesLQW = new LambdaQueryWrapper<>(Devices.class)
                    .eq(Devices::getGroupId, groupId)
                    .eq(Devices::getIsDelete, 0);
            List<Devices> devicesList = devicesMapper.selectList(devicesLQW);
            TagOpeResult result = assign(groupId, null, deviceTagList, devicesList);

            TagOpeResult tagOpeResult = new TagOpeResult();
            tagOpeResult.setTagIdList(List.of(tagVoTagId));
            tagOpeResult.setChangedSet(result.getChangedSet());
            return tagOpeResult;
        } else {
            // 单独摄像头打标
            LambdaQueryWrapper<Devices> devicesLQW = new LambdaQueryWrapper<>(Devices.class)
                    .eq(Devices::getGroupId, groupId)
                    .eq(Devices::getIsDelete, 0);
            // This branch only removes refs: a ref of this tag is dropped when its device is gone
            // or the device name no longer contains the new tag name, and no ref is added.
            // Example: a tag renamed from "Gate" to "Door" loses its ref to device "Gate-01", and
            // device "Door-02" gains no ref here.
            List<Devices> devicesList = devicesMapper.selectList(devicesLQW);

            LambdaQueryWrapper<DeviceTagRef> deviceTagRefLQW = new LambdaQueryWrapper<>(DeviceTagRef.class)
                    .in(DeviceTagRef::getTagId, deviceTag.getId())
                    .eq(DeviceTagRef::getDelFlag, 0);
            List<DeviceTagRef> deviceTagRefListDB = deviceTagRefMapper.selectList(deviceTagRefLQW);

            // Indexes devices by id for the per-ref lookups; toMap throws IllegalStateException if
            // two devices share an id.
            Map<Integer, Devices> devicesMap = devicesList.stream().collect(Collectors.toMap(Devices::getId, v -> v));

            for (DeviceTagRef deviceTagRef : deviceTagRefListDB) {
                Integer deviceId = deviceTagRef.getDeviceId();
                Devices devices = devicesMap.get(deviceId);
                if (devices == null) {
                    // 摄像头删除了，要移除一下相关的标签关系
                    deviceTagRefMapper.deleteById(deviceTagRef);
                    Util.log.info("delete ref: " + JSONAccessor.impl().format(deviceTag));
                } else {
                    String name = devices.getName();
                    // The empty if-body is the keep case. A null or empty device name never
                    // matches, so its ref is removed by deleteById, whereas delete flags refs with
                    // delFlag 1 instead.
                    if (!Util.isEmpty(name) && name.contains(deviceTag.getTagName())) {
                    } else {
                        // 摄像头的名字不符合更新后的标签名，要移除一下相关的标签关系
                        deviceTagRefMapper.deleteById(deviceTagRef);
                        Util.log.info("delete ref: " + JSONAccessor.impl().format(deviceTag));
                    }
                }
            }

            TagOpeResult tagOpeResult = new TagOpeResult();
            tagOpeResult.setTagIdList(List.of(tagVoTagId));
            tagOpeResult.setChangedSet(new HashSet<>());
            return tagOpeResult;
        }
    }

    /**
     * Soft-deletes the requested tags that belong to the session group by setting delFlag to 1,
     * flags their refs the same way, and, with auto tagging on, rematches the group's devices
     * against the tags that remain. The returned tagIdList echoes the request unchanged, including
     * ids that were filtered out.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public TagOpeResult delete(DeviceTagVo deviceTagVo) {
        Session session = Session.getOrCreate().get();
        Integer groupId = session.getGroupId();

        List<Integer> deleteTagIdList = deviceTagVo.getDeleteTagIdList();

        // The group and delFlag filters limit the deletion to live tags of the caller's group; ids
        // of other groups' tags or of already-deleted tags match nothing.
        LambdaQueryWrapper<DeviceTag> deviceTagLQW = new LambdaQueryWrapper<>(DeviceTag.class)
                .in(DeviceTag::getId, deleteTagIdList)
                .eq(DeviceTag::getGroupId, groupId)
                .eq(DeviceTag::getDelFlag, 0);
        List<DeviceTag> list = deviceTagMapper.selectList(deviceTagLQW);
        // Only these filtered ids drive the ref update below, so refs of another group's tags are
        // never flagged even if their ids were requested.
        List<Integer> groupTagIdList = list.stream().map(DeviceTag::getId).toList();
        for (DeviceTag deviceTag : list) {
            deviceTag.setDelFlag(1);
            deviceTag.setUpdateId(session.getUserId());
            deviceTag.setUpdateTime(LocalDateTime.now());
            deviceTagMapper.updateById(deviceTag);
        }

        // The ref update is skipped when no tag matched, so an empty IN list never reaches the
        // update wrapper.
        if (Util.isNotEmpty(groupTagIdList)) {
            LambdaUpdateWrapper<DeviceTagRef> deviceTagRefLUW = new LambdaUpdateWrapper<>(DeviceTagRef.class)
                    .in(DeviceTagRef::getTagId, groupTagIdList);
            // The update has no delFlag condition, so refs that were already flagged are written
            // again with the same value.
            deviceTagRefMapper.update(deviceTagRefLUW.set(DeviceTagRef::getDelFlag, 1));
        }


        // 如果开启自动打标，就马上执行一次分配
        DeviceTagCnfVo tagCnf = deviceTagCnfMapper.selectById(groupId);
        if (tagCnf == null || Util.compare2(tagCnf.getAutoFlag(), 1) != 0) {
            TagOpeResult tagOpeResult = new TagOpeResult();
            tagOpeResult.setTagIdList(deleteTagIdList);
            tagOpeResult.setChangedSet(new HashSet<>());
            return tagOpeResult;
        } else {
            Util.log.info("assign flow");

            // 全量摄像头打标
            LambdaQueryWrapper<Devices> devicesLQW = new LambdaQueryWrapper<>(Devices.class)
                    .eq(Devices::getGroupId, groupId)
                    .eq(Devices::getIsDelete, 0);
            List<Devices> devicesList = devicesMapper.selectList(devicesLQW);

            LambdaQueryWrapper<DeviceTag> tagLQW = new LambdaQueryWrapper<>(DeviceTag.class)
                    .eq(DeviceTag::getDelFlag, 0)
                    .eq(DeviceTag::getGroupId, groupId);
            // This query runs after the soft delete in the same transaction, so deleted tags are
            // excluded and devices freed from them can be picked up by a remaining tag.
            List<DeviceTag> deviceTagList = deviceTagMapper.selectList(tagLQW);

            TagOpeResult result = assign(groupId, null, deviceTagList, devicesList);

            TagOpeResult tagOpeResult = new TagOpeResult();
            tagOpeResult.setTagIdList(deleteTagIdList);
            tagOpeResult.setChangedSet(result.getChangedSet());
            return tagOpeResult;
        }
    }

    /**
     * Reconciles refs with device names in two passes. First, for each tag in deviceTagList it
     * loads the tag's live refs and removes those whose device is missing from devicesList or
     * whose name no longer contains the tag name; devices with at least one surviving ref go into
     * keepDeviceRefSet. Second, each device not in that set gets a new ref, either to selectedTag
     * when one is given or to the first matching tag in list order. groupId is used only in the
     * log line, so the lists passed in decide the scope.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public TagOpeResult assign(Integer groupId, DeviceTag selectedTag, List<DeviceTag> deviceTagList, List<Devices> devicesList) {
        Util.log.info("assign: " + groupId);

        Set<Integer> changedSet = new HashSet<>();

        // Devices are indexed by id so that a ref whose device is absent from devicesList can be
        // detected as removed.
        Map<Integer, Devices> devicesMap = devicesList.stream().collect(Collectors.toMap(Devices::getId, v -> v));

        Set<Integer> keepDeviceRefSet = new HashSet<>();

        for (DeviceTag deviceTag : deviceTagList) {
            // One ref query runs per tag, so the number of queries grows with the number of tags.
            LambdaQueryWrapper<DeviceTagRef> deviceTagRefLQW = new LambdaQueryWrapper<>(DeviceTagRef.class)
                    .in(DeviceTagRef::getTagId, deviceTag.getId())
                    .eq(DeviceTagRef::getDelFlag, 0);
            List<DeviceTagRef> deviceTagRefListDB = deviceTagRefMapper.selectList(deviceTagRefLQW);

            for (DeviceTagRef deviceTagRef : deviceTagRefListDB) {
                Integer deviceId = deviceTagRef.getDeviceId();
                Devices devices = devicesMap.get(deviceId);
                if (devices == null) {
                    // 摄像头删除了，要移除一下相关的标签关系
                    deviceTagRefMapper.deleteById(deviceTagRef);
                    // changedSet collects tag ids, not device ids; it holds every tag that lost or
                    // gained a ref in this run.
                    changedSet.add(deviceTag.getId());
                    Util.log.info("delete ref: " + JSONAccessor.impl().format(deviceTag));
                } else {
                    String name = devices.getName();
                    if (!Util.isEmpty(name) && name.contains(deviceTag.getTagName())) {
                        // Once a device is kept here, the second pass adds no refs to it at all,
                        // even for other tags whose names also match.
                        keepDeviceRefSet.add(deviceId);
                    } else {
                        // 摄像头的名字不符合更新后的标签名，要移除一下相关的标签关系
                        deviceTagRefMapper.deleteById(deviceTagRef);
                        changedSet.add(deviceTag.getId());
                        Util.log.info("delete ref: " + JSONAccessor.impl().format(deviceTag));
                    }
                }
            }
        }

        // Example with tags [Cam, East] in that order: device "Lobby-Cam-East" with no surviving
        // ref gets one ref to Cam only, because of the break. If it already kept a ref to East, it
        // is skipped and gains nothing.
        for (Devices devices : devicesList) {
            if (keepDeviceRefSet.contains(devices.getId())) {
                continue;
            }
            // All calls in this class pass null, so they use the loop branch below. With a
            // selectedTag, only that tag can gain refs, although the first pass still removes
            // stale refs of every tag in the list.
            if (selectedTag != null) {
                if (Util.isNotEmpty(devices.getName()) && devices.getName().contains(selectedTag.getTagName())) {
                    DeviceTagRef deviceTagRef = new DeviceTagRef();
                    deviceTagRef.setTagId(selectedTag.getId());
                    deviceTagRef.setDeviceId(devices.getId());
                    deviceTagRef.setDelFlag(0);
                    // New refs are written with delFlag 0 so that the live-ref queries in this
                    // class pick them up.
                    deviceTagRefMapper.insert(deviceTagRef);
                    changedSet.add(selectedTag.getId());
                    Util.log.info("add ref: " + JSONAccessor.impl().format(deviceTagRef));
                }
            } else {
                for (DeviceTag deviceTag : deviceTagList) {
                    if (Util.isNotEmpty(devices.getName()) && devices.getName().contains(deviceTag.getTagName())) {
                        DeviceTagRef deviceTagRef = new DeviceTagRef();
                        deviceTagRef.setTagId(deviceTag.getId());
                        deviceTagRef.setDeviceId(devices.getId());
                        deviceTagRef.setDelFlag(0);
                        deviceTagRefMapper.insert(deviceTagRef);
                        changedSet.add(deviceTag.getId());
                        Util.log.info("add ref: " + JSONAccessor.impl().format(deviceTagRef));
                        break;
                    }
                }
            }
        }

        TagOpeResult tagOpeResult = new TagOpeResult();
        // tagIdList is left null because every caller in this class builds its own result and
        // copies only changedSet.
        tagOpeResult.setTagIdList(null);
        tagOpeResult.setChangedSet(changedSet);
        return tagOpeResult;
    }

    /**
     * Pages the group's live tags, optionally filtered by a substring of tagName. Each tag gets
     * its device count and, when calOnOffStatus is on, counts of online and offline devices. With
     * fetchDefInfoFlag 1, a row with tag id 999999999 for devices without a tag is appended after
     * the page's records; this row is not included in the total.
     */
    @Override
    public PageModel<DeviceTagVo> tagList(DeviceTagListQuery deviceTagListQuery) {
        Session session = Session.getOrCreate().get();
        Integer groupId = session.getGroupId();

        // pageNumber becomes the page's current index and pageSize its size; both are echoed
        // unchanged into the returned PageModel.
        IPage<DeviceTag> deviceTagPage = new Page<>();
        long pageNumber = deviceTagListQuery.getPageNumber();
        int pageSize = deviceTagListQuery.getPageSize();
        deviceTagPage.setCurrent(pageNumber);
        deviceTagPage.setSize(pageSize);

        LambdaQueryWrapper<DeviceTag> deviceTagLQW = new LambdaQueryWrapper<>(DeviceTag.class)
                .eq(DeviceTag::getGroupId, groupId)
                .eq(DeviceTag::getDelFlag, 0);

        if (Util.isNotEmpty(deviceTagListQuery.getTagName())) {
            deviceTagLQW.like(DeviceTag::getTagName, deviceTagListQuery.getTagName());
        }

        Map<Integer, Integer> onlineMap = new HashMap<>();
        Map<Integer, Integer> offlineMap = new HashMap<>();
        // The ref listing covers the whole group with no tag or department filter, so the on/off
        // counts are computed for every tag, not only those on this page. It is loaded even when
        // calOnOffStatus is off.
        List<DeviceTagVo> list = deviceTagRefMapper.listDeviceRef(groupId, null, null);

        // 在线情况
        if (calOnOffStatus && Util.isNotEmpty(list)) {
            Map<Integer, Integer> onOffNRT = onlineFacade.onOffNRT(list.stream().map(DeviceTagVo::getDeviceStatusId).toList());
            for (DeviceTagVo deviceTagVo : list) {
                Integer deviceStatusId = deviceTagVo.getDeviceStatusId();
                Integer tagId = deviceTagVo.getTagId();
                // Status 1 counts as online; any other value, including a device missing from the
                // on/off map, counts as offline. Example: statuses 1, 0 and missing for one tag
                // give online 1 and offline 2.
                if (Util.compare2(onOffNRT.get(deviceStatusId), 1) == 0) {
                    // computeIfAbsent seeds 0 so that the put can add 1; the pair acts as a
                    // per-tag counter.
                    Integer onlineNum = onlineMap.computeIfAbsent(tagId, k -> 0);
                    onlineMap.put(tagId, onlineNum + 1);
                } else {
                    Integer offlineNum = offlineMap.computeIfAbsent(tagId, k -> 0);
                    offlineMap.put(tagId, offlineNum + 1);
                }
            }
        }

        // 查询标签
        List<DeviceTag> deviceTagList = deviceTagMapper.selectList(deviceTagPage, deviceTagLQW);
        // The paged selectList above fills deviceTagPage, whose total is read back at the return.
        List<DeviceTagVo> deviceTagVoList = new ArrayList<>();
        for (DeviceTag deviceTag : deviceTagList) {
            DeviceTagVo deviceTagVo = new DeviceTagVo();
            BeanUtils.copyProperties(deviceTag, deviceTagVo);
            // countDeviceRef runs once per tag on the page, so the device count comes from its own
            // query rather than from the listing above.
            int deviceCount = deviceTagRefMapper.countDeviceRef(groupId, deviceTag.getId(), null);
            deviceTagVo.setDeviceCount(deviceCount);
            deviceTagVo.setTagId(deviceTag.getId());
            deviceTagVoList.add(deviceTagVo);

            // Tags with no entry in either map get the default 0 passed to convert2Self.
            deviceTagVo.setOnlineCount(Util.convert2Self(onlineMap.get(deviceTag.getId()), 0));
            deviceTagVo.setOfflineCount(Util.convert2Self(offlineMap.get(deviceTag.getId()), 0));
        }

        // 设置未标记摄像头标签情况
        if (Util.compare2(deviceTagListQuery.getFetchDefInfoFlag(), 1) == 0) {
            // The extra row uses 999999999 as its tag id; deviceList and tagDeviceDeptList send
            // that same id to the not-assigned mapper queries.
            int deviceCount = deviceTagRefMapper.countDeviceRefNotAssigned(groupId, null);

            DeviceTagVo deviceTagVo = new DeviceTagVo();
            deviceTagVo.setTagId(999999999);
            deviceTagVo.setDeviceCount(deviceCount);
            deviceTagVoList.add(deviceTagVo);

            // 在线情况
            List<DeviceTagVo> notAssignedDeviceTagVoList = deviceTagRefMapper.listDeviceRefNotAssigned(groupId, null, null);
            if (Util.isNotEmpty(notAssignedDeviceTagVoList) && calOnOffStatus) {
                Map<Integer, Integer> onOffNRT = onlineFacade.onOffNRT(notAssignedDeviceTagVoList.stream().map(DeviceTagVo::getDeviceStatusId).toList());
                // Unlike the tagged rows, only status 1 counts as online and only status 0 counts
                // as offline here; other values count toward neither. When calOnOffStatus is off
                // or the list is empty, the counts are never set on this row.
                deviceTagVo.setOnlineCount((int) onOffNRT.values().stream().filter(v -> Util.compare2(v, 1) == 0).count());
                deviceTagVo.setOfflineCount((int) onOffNRT.values().stream().filter(v -> Util.compare2(v, 0) == 0).count());
            }
        }

        return PageModel.from(pageNumber, pageSize, deviceTagPage.getTotal(), deviceTagVoList);
    }

    /**
     * Pages the devices of one tag, or of the untagged set when tagId is 999999999, limited to
     * departments the caller may see. Each record then gets its department name, shop id and
     * on/off status. Group and user come from the query object rather than the Session.
     */
    @Override
    public PageModel<DeviceTagVo> deviceList(DeviceTagListQuery deviceTagListQuery) {
        Integer groupId = deviceTagListQuery.getSessionGroupId();
        Integer userId = deviceTagListQuery.getSessionUserId();

        long pageNumber = deviceTagListQuery.getPageNumber();
        int pageSize = deviceTagListQuery.getPageSize();

        String organizeIdList = deviceTagListQuery.getOrganizeIdList();
        List<Integer> deptIdList = null;

        // 拿当前用户有权限的部门（基于所选的区域）
        if (deviceTagListQuery.isApiFlag()) {
            // On the API path, organizeIdList must hold a single numeric organize id;
            // Integer.valueOf throws NumberFormatException on a comma list or other text. If no
            // department comes back, deptIdList stays null and null is passed on to the queries.
            List<DepartmentPojo> list = rpcFacade.getDepartmentsByOrganizeId(groupId, Integer.valueOf(organizeIdList));
            if (Util.isNotEmpty(list)) {
                deptIdList = list.stream().map(DepartmentPojo::getId).toList();
            }
        } else {
            DepAndTagsPojo depAndTagsPojo = new DepAndTagsPojo();
            depAndTagsPojo.setUserId(userId);
            depAndTagsPojo.setGroupId(groupId);

            // On the UI path, the comma-separated organize ids become typeIds. An empty or absent
            // value falls back to the group's root organize with the prefix "O_"; for example,
            // root 12 gives ["O_12"].
            List<String> typeIds = new ArrayList<>();
            if (StringUtils.isNotEmpty(organizeIdList)) {
                String[] split = organizeIdList.split(",");
                typeIds.addAll(Arrays.asList(split));
            }
            if (Util.isEmpty(typeIds)) {
                Integer rootOrganize = rpcFacade.getRootOrganize(groupId);
                typeIds.add("O_" + rootOrganize);
            }
            depAndTagsPojo.setTypeIds(typeIds);

            deptIdList = rpcFacade.getUserPrivilegeDepByOrganizeIdsAndUser(depAndTagsPojo);

            // 该租户下没有组织权限的，直接返回空
            if (Util.isEmpty(deptIdList)) {
                // A caller with no visible department gets an empty page with total 0 before any
                // device query runs.
                return PageModel.from(pageNumber, pageSize, 0L, new ArrayList<>());
            }
        }

        Util.log.info("pageDeviceRef, deptIdList: " + JSONAccessor.impl().format(deptIdList));

        Page<DeviceTagVo> deviceTagPage = new Page<>();
        deviceTagPage.setCurrent(pageNumber);
        deviceTagPage.setSize(pageSize);

        IPage<DeviceTagVo> deviceTagVoIPage;
        // The 999999999 id selects the not-assigned query, matching the extra row that tagList
        // appends.
        if (Util.compare2(deviceTagListQuery.getTagId(), 999999999) == 0) {
            // 查询未分配的摄像头
            deviceTagVoIPage = deviceTagRefMapper.pageDeviceRefNotAssigned(deviceTagPage, groupId, deviceTagListQuery.getTagId(), deptIdList);
        } else {
            deviceTagVoIPage = deviceTagRefMapper.pageDeviceRef(deviceTagPage, groupId, deviceTagListQuery.getTagId(), deptIdList);
        }

        // 批量查询onOff
        Map<Integer, Integer> onOffNRT = onlineFacade.onOffNRT(deviceTagVoIPage.getRecords().stream().map(DeviceTagVo::getDeviceStatusId).toList());

        // 批量查询部门信息
        List<DepartmentPojo> departmentList = rpcFacade.departmentList(deptIdList);
        // Departments are fetched once for the whole deptIdList and indexed by id, so each record
        // needs only a map lookup; toMap throws if two departments share an id.
        Map<Integer, DepartmentPojo> deptMap = departmentList.stream().collect(Collectors.toMap(DepartmentPojo::getId, v -> v));

        for (DeviceTagVo deviceTagVo : deviceTagVoIPage.getRecords()) {
            // 部门名称
            DepartmentPojo departmentPojo = deptMap.get(deviceTagVo.getDeptId());
            // Records whose deptId is not in the map keep deptName and shopId unset.
            if (departmentPojo != null) {
                deviceTagVo.setDeptName(departmentPojo.getName());
                deviceTagVo.setShopId(departmentPojo.getShopId());
            }

            // 在线情况
            deviceTagVo.setOnOffStatus(Util.convert2Self(onOffNRT.get(deviceTagVo.getDeviceStatusId()), 0));
        }

        // The total comes from the mapper's page. Each record's onOffStatus defaults to 0 when the
        // on/off map has no entry for its deviceStatusId.
        return PageModel.from(pageNumber, pageSize, deviceTagVoIPage.getTotal(), deviceTagVoIPage.getRecords());
    }

    /**
     * Deletes the given ref ids whose tag belongs to the session group and, with auto tagging on,
     * rematches all devices of the group. Returns null when the id list is empty or tagId is null.
     * tagId only fills tagIdList in the result and is never used to filter refs.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public TagOpeResult removeDeviceRef(DeviceTagVo deviceTagVo) {
        Session session = Session.getOrCreate().get();
        Integer groupId = session.getGroupId();

        List<Integer> deleteTagRefIdList = deviceTagVo.getDeleteTagRefIdList();
        Integer tagId = deviceTagVo.getTagId();
        if (!Util.isEmpty(deleteTagRefIdList) && tagId != null) {
            List<DeviceTagRef> refList = deviceTagRefMapper.selectBatchIds(deleteTagRefIdList);
            // The refs' tag ids are checked against the session group; this tag query has no
            // delFlag condition, so refs of soft-deleted tags in the group also pass.
            Set<Integer> refTagIdSet = refList.stream().map(DeviceTagRef::getTagId).collect(Collectors.toSet());
            Set<Integer> groupTagIdSet = new HashSet<>();
            if (Util.isNotEmpty(refTagIdSet)) {
                LambdaQueryWrapper<DeviceTag> groupTagLQW = new LambdaQueryWrapper<>(DeviceTag.class)
                        .in(DeviceTag::getId, refTagIdSet)
                        .eq(DeviceTag::getGroupId, groupId);
                groupTagIdSet = deviceTagMapper.selectList(groupTagLQW).stream().map(DeviceTag::getId).collect(Collectors.toSet());
            }
            for (DeviceTagRef deviceTagRef : refList) {
                // Refs whose tag belongs to another group are skipped without error, and ids that
                // matched no row never reach this loop.
                if (groupTagIdSet.contains(deviceTagRef.getTagId())) {
                    deviceTagRefMapper.deleteById(deviceTagRef);
                }
            }
            Util.log.info("deleteTagRefIdList: " + JSONAccessor.impl().format(deleteTagRefIdList));

            // 如果开启自动打标，就执行一次标记
            DeviceTagCnfVo tagCnf = deviceTagCnfMapper.selectById(groupId);
            if (tagCnf == null || Util.compare2(tagCnf.getAutoFlag(), 1) != 0) {
                TagOpeResult tagOpeResult = new TagOpeResult();
                tagOpeResult.setTagIdList(List.of(tagId));
                tagOpeResult.setChangedSet(new HashSet<>());
                return tagOpeResult;
            } else {
                Util.log.info("assign flow");

                // 全量摄像头打标
                LambdaQueryWrapper<Devices> devicesLQW = new LambdaQueryWrapper<>(Devices.class)
                        .eq(Devices::getGroupId, groupId)
                        .eq(Devices::getIsDelete, 0);
                List<Devices> devicesList = devicesMapper.selectList(devicesLQW);

                LambdaQueryWrapper<DeviceTag> tagLQW = new LambdaQueryWrapper<>(DeviceTag.class)
                        .eq(DeviceTag::getDelFlag, 0)
                        .eq(DeviceTag::getGroupId, groupId);
                List<DeviceTag> deviceTagList = deviceTagMapper.selectList(tagLQW);

                // A device whose name still contains a live tag name and keeps no other ref can
                // receive a new ref from this assign, including one to the tag whose ref was just
                // removed.
                TagOpeResult result = assign(groupId, null, deviceTagList, devicesList);

                TagOpeResult tagOpeResult = new TagOpeResult();
                tagOpeResult.setTagIdList(List.of(tagId));
                tagOpeResult.setChangedSet(result.getChangedSet());
                return tagOpeResult;
            }
        }

        return null;
    }

    /**
     * Creates or updates the group's auto tagging setting. The config row is looked up with the
     * group id as its id.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void configure(DeviceTagCnfVo deviceTagCnfVo) {
        Session session = Session.getOrCreate().get();
        Integer groupId = session.getGroupId();

        DeviceTagCnfVo tagCnf = deviceTagCnfMapper.selectById(groupId);
        if (tagCnf == null) {
            tagCnf = new DeviceTagCnfVo();
            tagCnf.setGroupId(groupId);
            tagCnf.setAutoFlag(deviceTagCnfVo.getAutoFlag());
            deviceTagCnfMapper.insert(tagCnf);
        } else {
            // autoFlag is stored as given; the write methods treat auto tagging as on only when it
            // compares equal to 1.
            tagCnf.setAutoFlag(deviceTagCnfVo.getAutoFlag());
            deviceTagCnfMapper.updateById(tagCnf);
        }
    }

    /**
     * Returns null when the group has no config row, which the write methods treat as auto tagging
     * off.
     */
    @Override
    public DeviceTagCnfVo configured(Integer groupId) {
        return deviceTagCnfMapper.selectById(groupId);
    }

    /**
     * Builds one layer per live tag of the user's group, plus a trailing 999999999 layer for
     * untagged devices, each listing its devices in deptId. Every device starts as authorized and
     * is set to false when a UserUnauthedDevice row exists for this user, department and device.
     */
    @Override
    public List<DeviceTagLayerVo> tagDeviceDeptList(Integer deptId, Integer userId) {
        // The group comes from the user record fetched over RPC, not from the Session.
        UsersPojo usersPojo = rpcFacade.getUsersById(userId);
        Integer groupId = usersPojo.getGroupId();
        LambdaQueryWrapper<DeviceTag> tagLQW = new LambdaQueryWrapper<>(DeviceTag.class)
                .eq(DeviceTag::getGroupId, groupId)
                .eq(DeviceTag::getDelFlag, 0);

        List<DeviceTag> deviceTagList = deviceTagMapper.selectList(tagLQW);
        List<DeviceTagLayerVo> deviceTagVoList = new ArrayList<>();

        for (DeviceTag deviceTag : deviceTagList) {
            DeviceTagLayerVo deviceTagLayerVo = new DeviceTagLayerVo();
            deviceTagLayerVo.setTagId(deviceTag.getId());
            deviceTagLayerVo.setTagName(deviceTag.getTagName());
            deviceTagVoList.add(deviceTagLayerVo);
        }

        DeviceTagLayerVo deviceTagLayerVo = new DeviceTagLayerVo();
        // The untagged layer gets the sentinel id and no tag name.
        deviceTagLayerVo.setTagId(999999999);
        deviceTagVoList.add(deviceTagLayerVo);

        List<Integer> deptIdList = new ArrayList<>();
        deptIdList.add(deptId);

        for (DeviceTagLayerVo tagLayerVo : deviceTagVoList) {
            Integer tagId = tagLayerVo.getTagId();
            List<DeviceTagVo> deviceTagVos = null;
            List<Integer> deviceIdList = new ArrayList<>();
            if (Util.compare2(tagId, 999999999) == 0) {
                // The sentinel id routes to the not-assigned query, as in deviceList.
                deviceTagVos = deviceTagRefMapper.listDeviceRefNotAssigned(groupId, tagId, deptIdList);
            } else {
                deviceTagVos = deviceTagRefMapper.listDeviceRef(groupId, tagId, deptIdList);
            }

            List<DeviceRefTagVo> deviceRefTagVoList = new ArrayList<>();

            for (DeviceTagVo deviceTagVo : deviceTagVos) {
                DeviceRefTagVo deviceRefTagVo = new DeviceRefTagVo();
                deviceRefTagVo.setDeviceId(deviceTagVo.getDeviceId());
                deviceRefTagVo.setDeviceName(deviceTagVo.getIpcName());
                deviceRefTagVo.setAuthorized(true);
                deviceRefTagVoList.add(deviceRefTagVo);
                deviceIdList.add(deviceTagVo.getDeviceId());
            }

            tagLayerVo.setDeviceRefTagVoList(deviceRefTagVoList);

            // Layers without devices skip the unauthorized lookup, which also keeps an empty list
            // out of the IN condition.
            if (Util.isEmpty(deviceRefTagVoList)) {
                continue;
            }

            LambdaQueryWrapper<UserUnauthedDevice> userUnauthedDeviceLQW = new LambdaQueryWrapper<>(UserUnauthedDevice.class)
                    .in(UserUnauthedDevice::getDeviceId, deviceIdList)
                    .eq(UserUnauthedDevice::getUserId, userId)
                    .eq(UserUnauthedDevice::getDepId, deptId);
            List<UserUnauthedDevice> unauthedDeviceList = userUnauthedDeviceMapper.selectList(userUnauthedDeviceLQW);
            // Each unauthorized row is compared with every device in the layer; a device matched
            // by several rows is simply set to false again.
            for (UserUnauthedDevice userUnauthedDevice : unauthedDeviceList) {
                for (DeviceRefTagVo deviceRefTagVo : deviceRefTagVoList) {
                    if (Util.compare2(deviceRefTagVo.getDeviceId(), userUnauthedDevice.getDeviceId()) == 0) {
                        deviceRefTagVo.setAuthorized(false);
                    }
                }
            }
        }

        return deviceTagVoList;
    }


}
