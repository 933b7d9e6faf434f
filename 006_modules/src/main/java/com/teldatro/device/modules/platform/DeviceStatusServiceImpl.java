/*
 * Reads, filters, pages and updates device status rows through a MyBatis-Plus mapper, and builds
 * view objects for app screens, a feign caller and AI clients. Those views join each status row
 * with its linked Devices row, online state from OnlineFacade, platform records and department
 * names. Most list queries add the isDelete = 0 filter and share buildOptimizedQueryWrapper, so
 * their filters stay the same. Large id or department lists are split into batches or passed
 * through SmartDataQueryUtil. Some paths run work on a per-call thread pool, virtual threads or
 * parallel streams, and join the results before returning.
 */
package com.teldatro.device.modules.platform;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.google.common.collect.Lists;
import com.teldatro.device.common.util.DateUtils;
import com.teldatro.device.common.util.JsonUtils;
import com.teldatro.device.common.util.LogUtil;
import com.teldatro.device.modules.model.vo.DeviceAbilityVo;
import com.teldatro.device.modules.model.vo.DeviceStatusForAppVo;
import com.teldatro.device.modules.platform.mysql.DeviceStatus;
import com.teldatro.device.modules.platform.mysql.DeviceStatusMapper;
import com.teldatro.device.modules.platform.mysql.Devices;
import com.teldatro.device.modules.platform.mysql.GbCascadePlatforms;
import com.teldatro.device.modules.platform.mysql.Platforms;
import com.teldatro.device.modules.platform.mysql.PlatformsMapper;
import com.teldatro.device.platform.api.DepartmentFacade;
import com.teldatro.device.platform.api.OnlineFacade;
import com.teldatro.device.platform.api.UserDepartmentPrivilegeFacade;
import com.teldatro.device.platform.api.UserRoleFacade;
import com.teldatro.device.platform.api.UsersFacade;
import com.teldatro.device.platform.api.model.ChildDeviceAddMo;
import com.teldatro.device.platform.api.model.OnOffVo;
import com.teldatro.device.platform.utils.SmartDataQueryUtil;
import com.teldatro.device.sdk.common.model.mo.GetDeviceList1Fmo;
import com.teldatro.device.sdk.common.model.vo.AiMainDeviceVo;
import com.teldatro.device.sdk.common.model.vo.DeviceForAiFvo;
import com.teldatro.device.sdk.common.model.vo.YzsDeviceFeignVo;
import com.teldatro.device.signalling.model.request.GetStorageInfoParamsReq;
import com.teldatro.device.signalling.model.response.GetStorageInfoParamsRes;
import com.teldatro.device.signalling.socket.SocketUtil;
import com.teldatro.device.signalling.util.DiskUtil;
import com.teldatro.device.common.util.CommonException;
import com.teldatro.device.common.response.ExceptionEnum;
import com.teldatro.device.thirdparty.ovoIot.model.dms.DmsStatusRes;
import com.teldatro.device.thirdparty.ovoIot.service.DmsProxyService;
import com.teldatro.device.thirdparty.ovoIot.util.AbilityUtil;
import com.teldatro.kernel.shared.Util;
import com.teldatro.organize.common.base.BaseResult;
import com.teldatro.organize.common.model.mo.DepIdsAndUserMo;
import com.teldatro.organize.common.model.mo.DepartmentOrgMo;
import com.teldatro.organize.common.model.pojo.SimplePojo;
import com.teldatro.organize.sdk.api.UserDepPrivilegeApi;
import com.teldatro.privilege.pojo.UsersPojo;

import jakarta.annotation.Resource;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring singleton whose fields are all injected collaborators plus a logger; it has no mutable
 * instance state, so concurrent requests share only those services.
 */
@Service
public class DeviceStatusServiceImpl implements DeviceStatusService {

    private static final Logger log = LoggerFactory.getLogger(DeviceStatusServiceImpl.class);

    @Autowired
    private DeviceStatusMapper deviceStatusMapper;
    @Autowired
    private PlatformsMapper platformsMapper;
    @Autowired
    private UserDepPrivilegeApi userDepPrivilegeApi;

    @Resource
    private UsersFacade usersFacade;

    @Resource
    private UserRoleFacade userRoleFacade;

    @Resource
    private UserDepartmentPrivilegeFacade userDepartmentPrivilegeFacade;

    @Resource
    private DeviceNewService deviceNewService;

    /**
     * Gives live online state keyed by device status id; onOffRT returns an id-to-flag map and
     * onOffTimeRT adds offline timestamps.
     */
    @Autowired
    private OnlineFacade onlineFacadeRPC;

    /**
     * Used only to fetch the live status (audio ports, door, battery, network) of the main device
     * in getDeviceStatusListByDepIdForYzs.
     */
    @Autowired
    private DmsProxyService dmsProxyService;
    @Resource
    private PlatformsService platformsService;
    @Resource
    private GbCascadePlatformsService gbCascadePlatformsService;
    @Resource
    private DepartmentFacade departmentFacade;

    /**
     * Returns the non-deleted rows of one department with no group filter; the wrapper is built
     * with the entity class so the lambda columns resolve against DeviceStatus.
     */
    @Override
    public List<DeviceStatus> listDevice(@NotNull Integer deptId) {
        List<DeviceStatus> deviceStatusList = deviceStatusMapper.selectList(new LambdaQueryWrapper<DeviceStatus>(DeviceStatus.class).eq(DeviceStatus::getDepId, deptId).
                eq(DeviceStatus::getIsDelete, 0));
        return deviceStatusList;
    }

    /**
     * Plain primary-key lookup that also returns soft-deleted rows; callers such as
     * getDeviceAbility and getMainDeviceByDeviceId check isDelete themselves where it matters.
     */
    @Override
    public DeviceStatus getById(@NotNull Integer id) {
        return deviceStatusMapper.selectById(id);
    }

    /**
     * 异步版本的批量查询设备状态列表
     * 
     * @param ids 设备ID列表
     * @return 设备状态列表
     */
    @Override
    public List<DeviceStatus> getDeviceStatusListByIdsAsync(List<Integer> ids) {
        // A null or empty list returns before any pool is created, so the pool size computed below
        // is at least 1, which newFixedThreadPool requires.
        if (CollectionUtils.isEmpty(ids)) {
            return Lists.newArrayList();
        }
        
        // Batch size and concurrency cap; 1000 matches the synchronous path so both split ids the
        // same way.
        int batchSize = 1000;
        int maxConcurrency = 5;
        
        // 计算需要的线程数
        int threadPoolSize = Math.min(maxConcurrency, (ids.size() + batchSize - 1) / batchSize);
        // Threads = ceil(n/1000) capped at 5, so 7,200 ids give (7200+999)/1000 = 8 batches on
        // min(5, 8) = 5 threads. A new pool is made on every call and torn down in the finally
        // block.
        ExecutorService executor = Executors.newFixedThreadPool(threadPoolSize);
        
        List<CompletableFuture<List<DeviceStatus>>> futures = new ArrayList<>();
        
        try {
            for (int i = 0; i < ids.size(); i += batchSize) {
                final int endIndex = Math.min(i + batchSize, ids.size());
                // batchIds is a subList view over the caller's list, not a copy, so ids must not
                // be modified structurally until every batch query has run.
                final List<Integer> batchIds = ids.subList(i, endIndex);
                
                // Each batch runs on the local pool, not the common pool. There is no isDelete
                // filter, so soft-deleted rows come back as well.
                CompletableFuture<List<DeviceStatus>> future = CompletableFuture.supplyAsync(() -> {
                    try {
                        return deviceStatusMapper.selectList(new LambdaQueryWrapper<DeviceStatus>()
                                .in(DeviceStatus::getId, batchIds));
                    } catch (Exception e) {
                        // A failing batch logs and yields an empty list, so the caller gets a
                        // partial result instead of an exception.
                        log.error("Failed to batch query device status, batch: {}", batchIds, e);
                        return new ArrayList<DeviceStatus>();
                    }
                }, executor);
                
                futures.add(future);
            }
            
            // 等待所有查询完成并合并结果
            List<DeviceStatus> result = new ArrayList<>();
            for (CompletableFuture<List<DeviceStatus>> future : futures) {
                try {
                    // Futures are joined in submission order, so merged rows follow batch order.
                    // Each wait is up to 30 seconds and the waits run one after another, so a slow
                    // call can block longer than 30 seconds in total.
                    List<DeviceStatus> batchResult = future.get(30, TimeUnit.SECONDS);
                    result.addAll(batchResult);
                } catch (TimeoutException e) {
                    log.error("Query timeout", e);
                    // A timed-out batch contributes nothing and its future is cancelled; the loop
                    // goes on with the next batch.
                    future.cancel(true);
                } catch (Exception e) {
                    // Any other failure in getting a batch result is logged and that batch is left
                    // out.
                    log.error("Failed to get query result", e);
                }
            }
            
            return result;
        } finally {
            // shutdown lets queued batches finish; awaitTermination gives them 60 seconds before
            // shutdownNow interrupts what is left.
            executor.shutdown();
            try {
                if (!executor.awaitTermination(60, TimeUnit.SECONDS)) {
                    executor.shutdownNow();
                }
            } catch (InterruptedException e) {
                executor.shutdownNow();
                // Restores the interrupt flag swallowed by awaitTermination so callers further up
                // can still see it.
                Thread.currentThread().interrupt();
            }
        }
    }
    
    /**
     * 批量查询设备状态列表
     * 根据数据量自动选择同步或异步查询方式
     */
    @Override
    public List<DeviceStatus> getDeviceStatusListByIds(List<Integer> ids) {
        // Picks the strategy by size: up to 5,000 ids run synchronously in 1,000-id batches, and
        // larger lists use the async path. For example, 5,000 ids make 5 sequential batches, while
        // 5,001 ids make 6 batches on 5 threads.
        if (CollectionUtils.isEmpty(ids)) {
            return Lists.newArrayList();
        }
        
        // 如果数据量较少，使用同步查询
        if (ids.size() <= 5000) {
            // The synchronous path avoids creating a thread pool for small inputs.
            return getDeviceStatusListByIdsSync(ids);
        }
        
        // 如果数据量较大，使用异步查询
        return getDeviceStatusListByIdsAsync(ids);
    }
    
    /**
     * 同步版本的批量查询设备状态列表
     */
    private List<DeviceStatus> getDeviceStatusListByIdsSync(List<Integer> ids) {
        // Runs the 1,000-id batches one after another in the caller's thread and appends rows in
        // batch order; soft-deleted rows are included.
        List<DeviceStatus> result = new ArrayList<>();
        int batchSize = 1000; // 每批查询1000条记录
        
        // Batches start at i = 0, 1000, 2000 and so on; the last batch may be shorter, e.g. 2,500
        // ids end with ids 2000..2499.
        for (int i = 0; i < ids.size(); i += batchSize) {
            int endIndex = Math.min(i + batchSize, ids.size());
            List<Integer> batchIds = ids.subList(i, endIndex);
            
            try {
                List<DeviceStatus> batchResult = deviceStatusMapper.selectList(new LambdaQueryWrapper<DeviceStatus>()
                        .in(DeviceStatus::getId, batchIds));
                result.addAll(batchResult);
                
                // 添加小延迟，避免查询过快
                if (i + batchSize < ids.size()) {
                    // The pause is skipped after the last batch: with 2,500 ids only the batches
                    // starting at 0 and 1000 are followed by a 10 ms sleep.
                    Thread.sleep(10);
                }
            } catch (Exception e) {
                // A failed batch is logged and skipped, so the result can be partial. The catch
                // also covers an interrupted sleep, which is handled the same way.
                log.error("Failed to batch query device status, batch: {}", batchIds, e);
                // 继续处理下一批，不中断整个流程
            }
        }
        
        return result;
    }

    @Override
    public Map<Integer, String> getUserDepNameMap(Integer userId, Integer enterpriseId, String organizeId) {
        // Builds the privilege query: enterpriseId goes into userGroupId, organizeId is optional,
        // and isDel 0 asks for live departments. The result maps each department id the user may
        // access to its name.
        Map<Integer, String> nameMap = new HashMap<>();

        DepIdsAndUserMo mo = new DepIdsAndUserMo();
        mo.setUserId(userId);
        mo.setUserGroupId(enterpriseId);
        if (Util.isNotEmpty(organizeId)) {
            // organizeId is a comma-separated string split without trimming, so "1, 2" becomes "1"
            // and " 2".
            String[] split = organizeId.split(",");
            mo.setOrganizeIdList(Arrays.asList(split));
        }
        mo.setIsDel(0);

        // Remote failures are swallowed inside getUserDepNameMapNew and return an empty map, so
        // callers such as getAiMainDeviceList see "no departments" rather than an error.
        Map<Integer, DepartmentOrgMo> userDepNameMapNew = getUserDepNameMapNew(mo);
        for (Integer depId : userDepNameMapNew.keySet()) {
            DepartmentOrgMo departmentOrgMo = userDepNameMapNew.get(depId);
            if (departmentOrgMo != null) {
                nameMap.put(depId, departmentOrgMo.getName());
            }
        }

        return nameMap;
    }

    /**
     * Calls the organize API once and indexes the departments by depId; a later department with
     * the same id overwrites an earlier one. Any exception, including a null BaseResult, is logged
     * and an empty or partial map is returned.
     */
    private Map<Integer, DepartmentOrgMo> getUserDepNameMapNew(DepIdsAndUserMo mo) {
        Map<Integer, DepartmentOrgMo> result = new HashMap<>();
        try {
            BaseResult<List<DepartmentOrgMo>> userPrivilegeDepByOrganizeIds = userDepPrivilegeApi.getUserPrivilegeDepByOrganizeIds(mo);
            List<DepartmentOrgMo> data = userPrivilegeDepByOrganizeIds.getData();
            if (CollectionUtils.isNotEmpty(data)) {
                for (DepartmentOrgMo item : data) {
                    result.put(item.getDepId(), item);
                }
            }
        } catch (Exception e) {
            log.error(LogUtil.getStackTraceInfo(e));
        }

        return result;
    }

    @Override
    public List<DeviceStatus> getUserDeviceStatus(Integer userId, Integer groupId, List<Integer> deptIds) {
        // Shortest overload: no device-type, excluded-dtype or included-dtype filters.
        return this.getUserDeviceStatus(userId, groupId, deptIds, null, null);
    }

    @Override
    public List<DeviceStatus> getUserDeviceStatus(Integer userId, Integer groupId, List<Integer> deptIds, List<String> deviceTypeList, List<Integer> excludeDtypeList) {
        // Middle overload: adds device-type and excluded-dtype filters and passes no
        // included-dtype list.
        return this.getUserDeviceStatus(userId, groupId, deptIds, deviceTypeList, excludeDtypeList, null);
    }

    @Override
    public List<DeviceStatus> getUserDeviceStatus(Integer userId, Integer groupId, List<Integer> deptIds, List<String> deviceTypeList, List<Integer> excludeDtypeList, List<Integer> dtypeList) {
        // Start time for the elapsed-time log written just before the return.
        long start = System.currentTimeMillis();
        List<DeviceStatus> result = new ArrayList<>();
        // A null groupId returns an empty list before any remote call, which also keeps a null
        // groupId out of the query wrapper.
        if (groupId == null) {
            return result;
        }


        // The user must exist and have isAgency set, because the check below unboxes getIsAgency()
        // when the caller is not a system admin.
        UsersPojo users = usersFacade.getUsersById(userId);

        Boolean supureFlag = false;
        // A caller counts as a super user if they are a system admin or have isAgency 2.
        // isSystemAdmin is checked first and isSuperAdmin only when both fail, which saves a
        // remote call.
        if (userRoleFacade.isSystemAdmin(userId, null) || users.getIsAgency() == 2) {
            supureFlag = true;
        }

        if (!supureFlag) {
            // A super admin of this group is treated like a system admin and sees all group
            // devices.
            supureFlag = userRoleFacade.isSuperAdmin(userId, groupId);
        }

        if (supureFlag) {
            // Super users with a department list get a partitioned query over those departments,
            // split by SmartDataQueryUtil so the IN clause stays bounded.
            if (deptIds != null && !deptIds.isEmpty()) {
                // 使用智能分区查询，自动处理大数据情况
                result = SmartDataQueryUtil.executeSmartQuery(
                    deptIds,
                    deptIdPartition -> queryDeviceStatusByDeptIds(groupId, deptIdPartition, deviceTypeList, excludeDtypeList, dtypeList),
                    "超级管理员设备列表查询"
                );
            } else {
                // With no department list, the whole group is read in one query, because
                // buildOptimizedQueryWrapper adds no department filter for a null list.
                result = queryDeviceStatusByDeptIds(groupId, null, deviceTypeList, excludeDtypeList, dtypeList);
            }
        } else {
            // Normal users are limited to their privileged departments. retainAll changes the list
            // returned by the facade in place, e.g. privileged [1,2,3] and requested [2,5] give
            // [2]. A null deptIds keeps every privileged department.
            List<Integer> userDepIds = userDepartmentPrivilegeFacade.getUserDepIds(userId, groupId);
            if (CollectionUtils.isNotEmpty(userDepIds) && deptIds != null) {
                // A non-null but empty deptIds empties userDepIds, so the caller gets no devices.
                userDepIds.retainAll(deptIds);
            }
            // With no department left, the method returns the empty list without a query, so a
            // normal user never gets the group-wide query.
            if (CollectionUtils.isNotEmpty(userDepIds)) {
                // 使用智能分区查询，自动处理大数据情况
                result = SmartDataQueryUtil.executeSmartQuery(
                    userDepIds,
                    deptIdPartition -> queryDeviceStatusByDeptIds(groupId, deptIdPartition, deviceTypeList, excludeDtypeList, dtypeList),
                    "普通用户设备列表查询"
                );
            }
        }
        long end = System.currentTimeMillis();

        // Logs the elapsed milliseconds with the group and the requested department count; 0 is
        // logged when deptIds is null.
        log.info("运行时间：{},groupId:{},参数deptList.size:{}", end - start, groupId, deptIds == null ? 0 : deptIds.size());
        return result;
    }

    /**
     * 公开的批量查询方法，供外部调用
     * 自动处理大数据量分区查询，避免SQL IN子句过长
     */
    @Override
    public List<DeviceStatus> queryDeviceStatusByDeptIdsPublic(Integer groupId, List<Integer> deptIds, List<String> deviceTypeList, List<Integer> excludeDtypeList, List<Integer> dtypeList) {
        // Same partitioned query as the normal-user branch of getUserDeviceStatus, but with no
        // privilege check; the caller must already have narrowed deptIds.
        return SmartDataQueryUtil.executeSmartQuery(
            deptIds,
            deptIdPartition -> queryDeviceStatusByDeptIds(groupId, deptIdPartition, deviceTypeList, excludeDtypeList, dtypeList),
            "普通用户设备列表查询"
        );
    }

    /**
     * 根据部门ID列表查询设备状态（内部方法），记录执行耗时
     *
     * @param groupId 组织ID
     * @param deptIds 部门ID列表
     * @param deviceTypeList 设备类型列表
     * @param excludeDtypeList 排除的数据类型列表
     * @param dtypeList 包含的数据类型列表
     * @return 设备状态列表
     */
    private List<DeviceStatus> queryDeviceStatusByDeptIds(Integer groupId, List<Integer> deptIds, List<String> deviceTypeList, List<Integer> excludeDtypeList, List<Integer> dtypeList) {
        // One query per partition. A null or empty deptIds means no department filter, so it reads
        // the whole group.
        long startTime = System.currentTimeMillis();

        try {
            // 构建查询条件
            LambdaQueryWrapper<DeviceStatus> queryWrapper = buildOptimizedQueryWrapper(
                groupId, deptIds, deviceTypeList, excludeDtypeList, dtypeList
            );

            // 执行查询
            List<DeviceStatus> result = deviceStatusMapper.selectList(queryWrapper);

            long endTime = System.currentTimeMillis();

            log.debug("优化查询执行时间: {}ms, 返回记录数: {}, groupId: {}",
                    endTime - startTime, result.size(), groupId);

            return result;

        } catch (Exception e) {
            long endTime = System.currentTimeMillis();

            log.error("查询执行失败，耗时: {}ms, groupId: {}",
                     endTime - startTime, groupId, e);

            // Wraps any failure in an unchecked exception with a fixed code message, so it passes
            // through SmartDataQueryUtil's callback up to the caller.
            throw new RuntimeException("DEVICE_STATUS_QUERY_FAILED", e);
        }
    }

    /**
     * 分页查询设备状态列表
     * 使用 MyBatis Plus 的分页插件
     * 
     * @param groupId 组织ID
     * @param deptIds 部门ID列表
     * @param deviceTypeList 设备类型列表
     * @param excludeDtypeList 排除的数据类型列表
     * @param dtypeList 包含的数据类型列表
     * @param pageNum 页码（从1开始）
     * @param pageSize 每页大小
     * @return 分页的设备状态列表
     */
    public Page<DeviceStatus> queryDeviceStatusByDeptIdsPaged(Integer groupId, List<Integer> deptIds, 
            List<String> deviceTypeList, List<Integer> excludeDtypeList, List<Integer> dtypeList, 
            Integer pageNum, Integer pageSize) {
        
        // Start time used in both the success and failure logs.
        long startTime = System.currentTimeMillis();
        
        try {
            // 参数验证
            if (pageNum == null || pageNum < 1) {
                // Page numbers are 1-based; null, 0 or negative values fall back to the first
                // page.
                pageNum = 1;
            }
            // Out-of-range sizes are replaced, not clamped: 20,000 becomes 1,000, not 10,000. The
            // parameters are reassigned so the log shows the values actually used.
            if (pageSize == null || pageSize < 1 || pageSize > 10000) {
                pageSize = 1000; // 默认每页1000条，防止一次查询过多数据
            }
            
            // 创建分页对象
            Page<DeviceStatus> page = new Page<>(pageNum, pageSize);
            
            // 构建查询条件
            LambdaQueryWrapper<DeviceStatus> queryWrapper = buildOptimizedQueryWrapper(
                groupId, deptIds, deviceTypeList, excludeDtypeList, dtypeList
            );
            
            // 执行分页查询
            Page<DeviceStatus> result = deviceStatusMapper.selectPage(page, queryWrapper);
            
            long endTime = System.currentTimeMillis();
            
            log.info("分页查询执行时间: {}ms, 当前页: {}, 每页大小: {}, 总记录数: {}, groupId: {}", 
                    endTime - startTime, pageNum, pageSize, result.getTotal(), groupId);
            
            // The returned Page carries the records plus the total filled by the pagination
            // plugin, which the log reads through getTotal.
            return result;
            
        } catch (Exception e) {
            long endTime = System.currentTimeMillis();
            
            log.error("分页查询执行失败，耗时: {}ms, pageNum: {}, pageSize: {}, groupId: {}", 
                    endTime - startTime, pageNum, pageSize, groupId, e);
            
            // Failures are logged with the normalized paging values and rethrown unchecked with a
            // fixed code message.
            throw new RuntimeException("PAGED_QUERY_FAILED", e);
        }
    }

    /**
     * 流式查询设备状态列表
     * 适用于处理超大数据量的场景，通过回调函数逐批处理数据
     * 
     * @param groupId 组织ID
     * @param deptIds 部门ID列表
     * @param deviceTypeList 设备类型列表
     * @param excludeDtypeList 排除的数据类型列表
     * @param dtypeList 包含的数据类型列表
     * @param batchSize 每批处理的数据大小
     * @param consumer 数据处理回调函数
     */
    public void queryDeviceStatusByDeptIdsStream(Integer groupId, List<Integer> deptIds, 
            List<String> deviceTypeList, List<Integer> excludeDtypeList, List<Integer> dtypeList, 
            Integer batchSize, Consumer<List<DeviceStatus>> consumer) {
        
        // Start time for the completion log.
        long startTime = System.currentTimeMillis();
        
        try {
            // 参数验证
            if (batchSize == null || batchSize < 1 || batchSize > 10000) {
                // The same normalization rule as the paged query: invalid or over-10,000 batch
                // sizes become 1,000.
                batchSize = 1000; // 默认每批1000条
            }
            
            // pageNum walks pages from 1; totalProcessed counts only rows passed to the consumer.
            int pageNum = 1;
            int totalProcessed = 0;
            
            // Offset paging loop: each round rebuilds the wrapper and reads the next page of the
            // same ordered query.
            while (true) {
                // 创建分页对象
                Page<DeviceStatus> page = new Page<>(pageNum, batchSize);
                
                // 构建查询条件
                LambdaQueryWrapper<DeviceStatus> queryWrapper = buildOptimizedQueryWrapper(
                    groupId, deptIds, deviceTypeList, excludeDtypeList, dtypeList
                );
                
                // 执行分页查询
                Page<DeviceStatus> result = deviceStatusMapper.selectPage(page, queryWrapper);
                
                // 如果没有更多数据，退出循环
                if (result.getRecords().isEmpty()) {
                    // An empty page ends the loop before the consumer is called; 2,000 rows with
                    // batch 1,000 stop here on page 3.
                    break;
                }
                
                // 调用回调函数处理当前批次数据
                consumer.accept(result.getRecords());
                // The consumer runs in this thread, and if it throws, the loop stops and the error
                // is wrapped below. Batches already delivered are not rolled back.
                totalProcessed += result.getRecords().size();
                
                log.debug("流式查询批处理: 第{}批, 处理记录数: {}, 累计处理: {}, groupId: {}", 
                        pageNum, result.getRecords().size(), totalProcessed, groupId);
                
                // 如果当前页数据量小于批次大小，说明已经是最后一批
                if (result.getRecords().size() < batchSize) {
                    // A short page is the last one: 2,500 rows with batch 1,000 deliver 1,000,
                    // 1,000 and 500 and stop without reading page 4.
                    break;
                }
                
                pageNum++;
            }
            
            long endTime = System.currentTimeMillis();
            
            log.info("流式查询完成，总耗时: {}ms, 总处理记录数: {}, groupId: {}", 
                    endTime - startTime, totalProcessed, groupId);
            
        } catch (Exception e) {
            long endTime = System.currentTimeMillis();
            
            log.error("流式查询执行失败，耗时: {}ms, groupId: {}", 
                    endTime - startTime, groupId, e);
            
            // Failures from the query or the consumer both become the same unchecked exception.
            throw new RuntimeException("STREAM_QUERY_FAILED", e);
        }
    }

    /**
     * 查询设备状态列表数量
     * 用于统计和监控查询结果的大小
     * 
     * @param groupId 组织ID
     * @param deptIds 部门ID列表
     * @param deviceTypeList 设备类型列表
     * @param excludeDtypeList 排除的数据类型列表
     * @param dtypeList 包含的数据类型列表
     * @return 设备状态列表总数
     */
    public Long queryDeviceStatusCount(Integer groupId, List<Integer> deptIds, 
            List<String> deviceTypeList, List<Integer> excludeDtypeList, List<Integer> dtypeList) {
        
        long startTime = System.currentTimeMillis();
        
        // Uses the shared wrapper, so the count matches what the list and page methods return for
        // the same arguments.
        try {
            // 构建查询条件
            LambdaQueryWrapper<DeviceStatus> countWrapper = buildOptimizedQueryWrapper(
                groupId, deptIds, deviceTypeList, excludeDtypeList, dtypeList
            );
            
            // 只查询ID字段
            countWrapper.select(DeviceStatus::getId);
            
            // 执行统计查询
            Long count = deviceStatusMapper.selectCount(countWrapper);
            
            long endTime = System.currentTimeMillis();
            
            log.debug("统计查询执行时间: {}ms, 记录总数: {}, groupId: {}",
                    endTime - startTime, count, groupId);

            // Returns the mapper's count of matching live rows.
            return count;

        } catch (Exception e) {
            long endTime = System.currentTimeMillis();

            log.error("统计查询执行失败，耗时: {}ms, groupId: {}",
                     endTime - startTime, groupId, e);

            throw new RuntimeException("COUNT_QUERY_FAILED", e);
        }
    }

    /**
     * 构建查询条件
     * 统一的查询条件构建逻辑，确保查询的一致性
     * 
     * @param groupId 组织ID（主要过滤条件）
     * @param deptIds 部门ID列表
     * @param deviceTypeList 设备类型列表
     * @param excludeDtypeList 排除的数据类型列表
     * @param dtypeList 包含的数据类型列表
     * @return 查询条件
     */
    private LambdaQueryWrapper<DeviceStatus> buildOptimizedQueryWrapper(Integer groupId, List<Integer> deptIds, 
            List<String> deviceTypeList, List<Integer> excludeDtypeList, List<Integer> dtypeList) {
        
        // Shared filter for the list, page, stream and count methods, so they agree on which rows
        // match.
        LambdaQueryWrapper<DeviceStatus> queryWrapper = new LambdaQueryWrapper<>();
        
        // 1. 主要过滤条件
        queryWrapper.eq(DeviceStatus::getIsDelete, 0)
                .eq(DeviceStatus::getGroupId, groupId);
        
        // 2. 部门ID过滤
        if (CollectionUtils.isNotEmpty(deptIds)) {
            // Department filter is optional: no list means every department in the group.
            queryWrapper.in(DeviceStatus::getDepId, deptIds);
        }
        
        // 3. 设备类型过滤
        if (CollectionUtils.isNotEmpty(deviceTypeList)) {
            queryWrapper.in(DeviceStatus::getDeviceType, deviceTypeList);
        }
        // Excluded and included dtype filters can apply together on the same column, e.g. include
        // [20,22] with exclude [22] leaves only 20.
        if (CollectionUtils.isNotEmpty(excludeDtypeList)) {
            queryWrapper.notIn(DeviceStatus::getDType, excludeDtypeList);
        }
        
        // 4. 包含的数据类型过滤
        if (CollectionUtils.isNotEmpty(dtypeList)) {
            queryWrapper.in(DeviceStatus::getDType, dtypeList);
        }
        
        // 5. 按部门ID排序
        queryWrapper.orderByAsc(DeviceStatus::getDepId);
        
        // Rows come back ordered by depId ascending, which the paged and streamed reads rely on
        // for a repeatable page order.
        return queryWrapper;
    }

    /**
     * 获取SQL语句（用于性能分析）
     * 返回与查询条件对应的SQL语句
     * 
     * @param groupId 组织ID
     * @param deptIds 部门ID列表
     * @param deviceTypeList 设备类型列表
     * @param excludeDtypeList 排除的数据类型列表
     * @param dtypeList 包含的数据类型列表
     * @return SQL语句
     */
    public String getQueryExecutionPlan(Integer groupId, List<Integer> deptIds, 
            List<String> deviceTypeList, List<Integer> excludeDtypeList, List<Integer> dtypeList) {
        
        // Builds a readable SQL string that mirrors buildOptimizedQueryWrapper for logging and
        // analysis; it is not executed here. Column names are written by hand, so they must be
        // kept in step with the entity mapping and the wrapper.
        try {
            // 构建查询语句
            StringBuilder sqlBuilder = new StringBuilder("SELECT * FROM is_device_status WHERE is_delete = 0 AND group_id = ");
            // groupId is appended as text, so a null group prints as "null".
            sqlBuilder.append(groupId);
            
            if (CollectionUtils.isNotEmpty(deptIds)) {
                sqlBuilder.append(" AND depId IN (");
                // Joins ids with commas; the i > 0 check avoids a leading comma, so [3,7] becomes
                // "IN (3,7)".
                for (int i = 0; i < deptIds.size(); i++) {
                    if (i > 0) sqlBuilder.append(",");
                    sqlBuilder.append(deptIds.get(i));
                }
                sqlBuilder.append(")");
            }
            
            if (CollectionUtils.isNotEmpty(deviceTypeList)) {
                sqlBuilder.append(" AND device_type IN (");
                for (int i = 0; i < deviceTypeList.size(); i++) {
                    if (i > 0) sqlBuilder.append(",");
                    // Device types are wrapped in single quotes and inserted as given.
                    sqlBuilder.append("'").append(deviceTypeList.get(i)).append("'");
                }
                sqlBuilder.append(")");
            }
            
            if (CollectionUtils.isNotEmpty(excludeDtypeList)) {
                sqlBuilder.append(" AND d_type NOT IN (");
                for (int i = 0; i < excludeDtypeList.size(); i++) {
                    if (i > 0) sqlBuilder.append(",");
                    sqlBuilder.append(excludeDtypeList.get(i));
                }
                sqlBuilder.append(")");
            }
            
            if (CollectionUtils.isNotEmpty(dtypeList)) {
                sqlBuilder.append(" AND d_type IN (");
                for (int i = 0; i < dtypeList.size(); i++) {
                    if (i > 0) sqlBuilder.append(",");
                    sqlBuilder.append(dtypeList.get(i));
                }
                sqlBuilder.append(")");
            }
            
            // Same ordering as the wrapper so the logged statement matches the real query.
            sqlBuilder.append(" ORDER BY depId ASC");
            
            // 输出SQL语句供数据库分析使用
            log.info("SQL执行计划分析: {}", sqlBuilder.toString());
            
            return sqlBuilder.toString();
            
        } catch (Exception e) {
            log.error("获取查询执行计划失败", e);
            // Failures return an error message string instead of throwing, so callers always get a
            // string back.
            return "获取执行计划失败: " + e.getMessage();
        }
    }

    @Override
    public List<DeviceStatus> getDeviceStatusList(Integer groupId, List<Integer> deptIds, List<Integer> exitDeptList, List<String> deviceTypeList) {
        // groupId is optional here, unlike buildOptimizedQueryWrapper: a null group searches all
        // groups.
        LambdaQueryWrapper<DeviceStatus> queryWrapper = new LambdaQueryWrapper<>();
        if (groupId != null) {
            queryWrapper.eq(DeviceStatus::getGroupId, groupId);
        }
        
        // When both department lists are given, only the larger one is applied and the other is
        // ignored. Sizes 3 and 10 use NOT IN on the exit list, and equal sizes use IN on deptIds.
        if (CollectionUtils.isNotEmpty(deptIds) && CollectionUtils.isNotEmpty(exitDeptList)) {
            // 当deptIds和exitDeptList都非空时，根据大小决定使用in还是notIn
            if (deptIds.size() >= exitDeptList.size()) {
                // deptIds更大或相等时，使用in
                queryWrapper.in(DeviceStatus::getDepId, deptIds);
            } else {
                // exitDeptList更大时，使用notIn
                queryWrapper.notIn(DeviceStatus::getDepId, exitDeptList);
            }
        } else {
            // 至少有一个为空时，分别处理
            if (CollectionUtils.isNotEmpty(deptIds)) {
                queryWrapper.in(DeviceStatus::getDepId, deptIds);
            }
            // If only the exit list is given, its departments are excluded and nothing else is
            // required.
            if (CollectionUtils.isNotEmpty(exitDeptList)) {
                queryWrapper.notIn(DeviceStatus::getDepId, exitDeptList);
            }
        }
        if (CollectionUtils.isNotEmpty(deviceTypeList)) {
            queryWrapper.in(DeviceStatus::getDeviceType, deviceTypeList);
        }
        // Live rows only, ordered by department.
        queryWrapper.eq(DeviceStatus::getIsDelete, 0)
                .orderByAsc(DeviceStatus::getDepId);
        return deviceStatusMapper.selectList(queryWrapper);
    }

    @Override
    public List<DeviceStatus> getDeviceList(@NotNull String thirdpartDevId, @NotNull Integer channelId, @NotNull Integer dtype, Integer delFlag) {
        // Delegates with groupId null, so that clause is skipped.
        return getDeviceList(thirdpartDevId, channelId, dtype, null, delFlag);
    }

    @Override
    public List<DeviceStatus> getDeviceList(@NotNull String thirdpartDevId, @NotNull Integer channelId, @NotNull Integer dtype, Integer groupId, Integer delFlag) {
        LambdaQueryWrapper<DeviceStatus> queryWrapper = new LambdaQueryWrapper<>();
        // The device is identified by third-party id, channel and dtype. groupId and delFlag use
        // condition flags, so a null leaves the clause out; with delFlag null, deleted and live
        // rows both match.
        queryWrapper.eq(DeviceStatus::getThirdpartDevId, thirdpartDevId)
                .eq(DeviceStatus::getChannelId, channelId)
                .eq(DeviceStatus::getDType, dtype)
                .eq(groupId != null, DeviceStatus::getGroupId, groupId)
                .eq(delFlag != null, DeviceStatus::getIsDelete, delFlag);
        return deviceStatusMapper.selectList(queryWrapper);
    }
    @Override
    public void insert(DeviceStatus deviceStatus) {
        deviceStatusMapper.insert(deviceStatus);
    }

    @Override
    public void updateDelFlagById(Integer deviceStatusId, Integer delFlag) {
        // A null entity with an update wrapper changes only isDelete, and only on the row with
        // this id, with no group check.
        deviceStatusMapper.update(null,
                new LambdaUpdateWrapper<DeviceStatus>().eq(DeviceStatus::getId, deviceStatusId)
                        .set(DeviceStatus::getIsDelete, delFlag));
    }

    @Override
    public List<YzsDeviceFeignVo> getDeviceStatusListByDepIdForYzs(Integer depId, String mainMac) {
        // Live rows of the department are the base list; each becomes one entry in the result.
        LambdaQueryWrapper<DeviceStatus> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(DeviceStatus::getDepId, depId)
                .eq(DeviceStatus::getIsDelete, 0);
        List<DeviceStatus> deviceStatusList = deviceStatusMapper.selectList(queryWrapper);
        // Devices rows are indexed by deviceinfoId, which holds the status row id; rows without it
        // are skipped, and a later duplicate replaces an earlier one.
        List<Devices> deviceList = deviceNewService.getDeviceList(depId);
        Map<Integer, Devices> deviceStatusIdAndDeviceIdMap = new HashMap<>(deviceList.size());
        for (Devices item : deviceList) {
            Integer deviceinfoId = item.getDeviceinfoId();
            if (deviceinfoId != null) {
                deviceStatusIdAndDeviceIdMap.put(deviceinfoId, item);
            }
        }
        List<YzsDeviceFeignVo> result = new ArrayList<>();
        Boolean hasMainDevice = false;
        LocalDateTime hasMainDeviceRegTime = null;
        DeviceStatus mainDevice = null;
        // One batch lookup of online state for all rows; a null reply is treated as an empty map.
        Map<Integer, Integer> onlineMap = onlineFacadeRPC.onOffRT(deviceStatusList.stream().map(DeviceStatus::getId).toList());
        Map<Integer, Integer> dmsStatus = onlineMap == null ? new HashMap<>() : onlineMap;
        for (DeviceStatus item : deviceStatusList) {
            YzsDeviceFeignVo yzsDeviceFeignVo = new YzsDeviceFeignVo();
            Integer deviceStatusId = item.getId();
            Integer dType = item.getDType();
            Devices devices = deviceStatusIdAndDeviceIdMap.get(deviceStatusId);
            yzsDeviceFeignVo.setDeviceStatusId(deviceStatusId);
            // Main-IPC flag defaults to 0 and becomes 1 only when the linked Devices row has
            // mainIpc 1.
            yzsDeviceFeignVo.setYzsMainIpc(0);
            yzsDeviceFeignVo.setDeviceName(item.getDeviceName());
            yzsDeviceFeignVo.setDeviceType(item.getDeviceType());
            yzsDeviceFeignVo.setDtype(dType);
            // Ids missing from the online map count as offline (0).
            yzsDeviceFeignVo.setOnline(dmsStatus.getOrDefault(deviceStatusId,0));
            // A missing create time becomes an empty string instead of a formatted date.
            yzsDeviceFeignVo.setCreateTime(item.getCreateTime() == null ? "" : DateUtils.parseTime(item.getCreateTime(), DateUtils.Format.LONG_DATE_FORMAT_LINE));
            if (devices != null) {
                yzsDeviceFeignVo.setThumbUrl(devices.getThumbUrl());
                yzsDeviceFeignVo.setDeviceId(devices.getId());
                Integer mainIpc = devices.getMainIpc();
                if (mainIpc != null && mainIpc == 1) {
                    yzsDeviceFeignVo.setYzsMainIpc(1);
                }
                yzsDeviceFeignVo.setIsCanptz(devices.getIsCanptz());
            }
            // Real rows can be taken offline and renamed (1); the virtual entries added later get
            // 0 for both.
            yzsDeviceFeignVo.setCanOutLine(1);
            yzsDeviceFeignVo.setCanUpdateName(1);
            yzsDeviceFeignVo.setPId(item.getPId());
            yzsDeviceFeignVo.setMac(item.getMac());
            yzsDeviceFeignVo.setChannelId(item.getChannelId());
            String extendCapacity = item.getExtendCapacity();
            yzsDeviceFeignVo.setExtendCapacity(extendCapacity);
            result.add(yzsDeviceFeignVo);

            // Main device choice: with mainMac given, the row with that mac and dType 20 wins;
            // without it, a dType 20 row whose deviceType contains the fixed model string,
            // ignoring case. dType is unboxed, so rows here must have it set.
            if (!StringUtils.isEmpty(mainMac)) {
                if (mainMac.equals(item.getMac()) && dType == 20) {
                    // If several rows match, the loop keeps overwriting, so the last match wins.
                    hasMainDevice = true;
                    hasMainDeviceRegTime = item.getCreateTime();
                    mainDevice = item;
                }
            } else {
                if (dType == 20 && StringUtils.containsIgnoreCase(item.getDeviceType(), "Dolphin1-C")) {
                    hasMainDevice = true;
                    hasMainDeviceRegTime = item.getCreateTime();
                    mainDevice = item;
                }
            }
        }

        // Virtual entries and battery and network data are added only when a main device was
        // found.
        if (hasMainDevice) {
            List<Integer> audioOutputNums = new ArrayList<>();
            List<Integer> audioInputNums = new ArrayList<>();
            Integer platformId = mainDevice.getPlatformId();
            Platforms platforms = platformsMapper.selectById(platformId);
            // No platform record means no live status, but the virtual display entry is still
            // added below.
            DmsStatusRes mainDeviceStatus = platforms == null ? null : dmsProxyService.getMainDeviceStatus(mainDevice.getMac(), platforms.getNewDmsFlag(), platforms.getUpgradeServer());
            DmsStatusRes.ExtendDataBatteryDto extendDataBatteryDto = null;
            DmsStatusRes.ExtendDataNetworkDto extendDataNetworkDto = null;
            List<DmsStatusRes.ExtendDataDoorDto> extendDataDoorDtos = new ArrayList<>();
            if (mainDeviceStatus != null) {
                List<DmsStatusRes.DataBean> data = mainDeviceStatus.getData();
                if (CollectionUtils.isNotEmpty(data)) {
                    // Only the first data entry of the status reply is read; others are ignored.
                    DmsStatusRes.DataBean first = data.getFirst();
                    if (first != null) {
                        List<DmsStatusRes.AudioOutput> audioOutputs = first.getAudioOutputs();
                        if (CollectionUtils.isNotEmpty(audioOutputs)) {
                            for (DmsStatusRes.AudioOutput item : audioOutputs) {
                                audioOutputNums.add(item.getNumber());
                            }
                        }


                        List<DmsStatusRes.AudioOutput> audioInputs = first.getAudioInputs();
                        if (CollectionUtils.isNotEmpty(audioInputs)) {
                            for (DmsStatusRes.AudioOutput item : audioInputs) {
                                audioInputNums.add(item.getNumber());
                            }
                        }

                        // Extension entries are picked by type string. Each payload is
                        // re-serialized with fastjson to turn the generic data into the typed DTO,
                        // and a later entry of the same type overwrites an earlier one.
                        List<DmsStatusRes.ExtendDto> extendList = first.getExtendList();
                        if (CollectionUtils.isNotEmpty(extendList)) {
                            for (DmsStatusRes.ExtendDto dto : extendList) {
                                String type = dto.getType();
                                if (StringUtils.equals("door", type)) {
                                    extendDataDoorDtos = JSONObject.parseArray(JSONObject.toJSONString(dto.getData()), DmsStatusRes.ExtendDataDoorDto.class);
                                }
                                if (StringUtils.equals("battery", type)) {
                                    extendDataBatteryDto = JSONObject.parseObject(JSONObject.toJSONString(dto.getData()), DmsStatusRes.ExtendDataBatteryDto.class);
                                }
                                if (StringUtils.equals("network", type)) {
                                    extendDataNetworkDto = JSONObject.parseObject(JSONObject.toJSONString(dto.getData()), DmsStatusRes.ExtendDataNetworkDto.class);
                                }
                            }
                        }
                    }
                }
            }
            // Virtual entries use the main row's stored online flag, not the live map, and its
            // create time; they are appended after all real rows.
            addVirtualDevice(result, hasMainDeviceRegTime,audioOutputNums,extendDataDoorDtos, mainDevice.getOnline(),audioInputNums);

            // Battery capacity and network status go onto every dType 20 entry in the list, not
            // only the chosen main device. Virtual entries use dtype 301 to 304 and are not
            // affected.
            for (YzsDeviceFeignVo yzsDeviceFeignVo : result) {
                if (yzsDeviceFeignVo.getDtype() != null && yzsDeviceFeignVo.getDtype() == 20) {
                    // Without battery or network data these fields are set to null, not left at
                    // earlier values.
                    yzsDeviceFeignVo.setCapacity(extendDataBatteryDto != null && extendDataBatteryDto.getCapacity() != null ? extendDataBatteryDto.getCapacity() : null);
                    yzsDeviceFeignVo.setNetworkStatus(extendDataNetworkDto != null && extendDataNetworkDto.getStatus_code() != null ? extendDataNetworkDto.getStatus_code() : null);
                }
            }
        }

        return result;
    }

    /**
     * Appends entries with no device status id for parts the main device reports. A fixed display
     * entry comes first, then one entry per audio output, door and audio input. Outputs [1,2], one
     * door and inputs [1] give 1 + 2 + 1 + 1 = 5 entries in that order.
     */
    private void addVirtualDevice(List<YzsDeviceFeignVo> deviceFeignVos, LocalDateTime hasMainDeviceRegTime, List<Integer> audioOutputNums, List<DmsStatusRes.ExtendDataDoorDto> extendDataDoorDtos,Integer mainDeviceOnlineStatus,List<Integer> audioInputNums) {
        Map<String, Integer> deviceNameAndDtypeMap = new HashMap<>();
        // A single fixed name-to-dtype pair, so there is always one display entry and the HashMap
        // iteration order does not matter.
        deviceNameAndDtypeMap.put("显示器", 301);

        // Every virtual entry shares the main device's online flag and creation time and cannot be
        // taken offline or renamed.
        for (String item : deviceNameAndDtypeMap.keySet()) {
            YzsDeviceFeignVo yzsDeviceFeignVo = new YzsDeviceFeignVo();
            yzsDeviceFeignVo.setDeviceName(item);
            yzsDeviceFeignVo.setDtype(deviceNameAndDtypeMap.get(item));
            yzsDeviceFeignVo.setOnline(mainDeviceOnlineStatus);
            yzsDeviceFeignVo.setCreateTime(DateUtils.parseTime(hasMainDeviceRegTime, DateUtils.Format.LONG_DATE_FORMAT_LINE));
            yzsDeviceFeignVo.setCanOutLine(0);
            yzsDeviceFeignVo.setCanUpdateName(0);
            yzsDeviceFeignVo.setYzsMainIpc(0);
            deviceFeignVos.add(yzsDeviceFeignVo);
        }


        // One speaker entry with dtype 304 for each audio output number from the status reply.
        for (Integer numer : audioOutputNums) {
            YzsDeviceFeignVo yzsDeviceFeignVo = new YzsDeviceFeignVo();
            yzsDeviceFeignVo.setDeviceName("音响:" + numer);
            yzsDeviceFeignVo.setDtype(304);
            yzsDeviceFeignVo.setOnline(mainDeviceOnlineStatus);
            yzsDeviceFeignVo.setCreateTime(DateUtils.parseTime(hasMainDeviceRegTime, DateUtils.Format.LONG_DATE_FORMAT_LINE));
            yzsDeviceFeignVo.setCanOutLine(0);
            yzsDeviceFeignVo.setCanUpdateName(0);
            yzsDeviceFeignVo.setYzsMainIpc(0);
            // The port number is stored both as the audio output number and as the index.
            yzsDeviceFeignVo.setAudioOutputNumber(numer);
            yzsDeviceFeignVo.setIndex(numer);
            deviceFeignVos.add(yzsDeviceFeignVo);
        }

        // One door entry with dtype 302 for each door in the extension data; the door id becomes
        // the name suffix and index, and its state is copied.
        for (DmsStatusRes.ExtendDataDoorDto extendDataDoorDto : extendDataDoorDtos) {
            YzsDeviceFeignVo yzsDeviceFeignVo = new YzsDeviceFeignVo();
            yzsDeviceFeignVo.setDeviceName("门禁:" + extendDataDoorDto.getId());
            yzsDeviceFeignVo.setDtype(302);
            yzsDeviceFeignVo.setOnline(mainDeviceOnlineStatus);
            yzsDeviceFeignVo.setCreateTime(DateUtils.parseTime(hasMainDeviceRegTime, DateUtils.Format.LONG_DATE_FORMAT_LINE));
            yzsDeviceFeignVo.setCanOutLine(0);
            yzsDeviceFeignVo.setCanUpdateName(0);
            yzsDeviceFeignVo.setYzsMainIpc(0);
            yzsDeviceFeignVo.setIndex(extendDataDoorDto.getId());
            yzsDeviceFeignVo.setDoorState(extendDataDoorDto.getState());
            deviceFeignVos.add(yzsDeviceFeignVo);
        }

        // One entry with dtype 303 for each audio input number.
        for (Integer numer : audioInputNums) {
            YzsDeviceFeignVo yzsDeviceFeignVo = new YzsDeviceFeignVo();
            yzsDeviceFeignVo.setDeviceName("拾音器:" + numer);
            yzsDeviceFeignVo.setDtype(303);
            yzsDeviceFeignVo.setOnline(mainDeviceOnlineStatus);
            yzsDeviceFeignVo.setCreateTime(DateUtils.parseTime(hasMainDeviceRegTime, DateUtils.Format.LONG_DATE_FORMAT_LINE));
            yzsDeviceFeignVo.setCanOutLine(0);
            yzsDeviceFeignVo.setCanUpdateName(0);
            yzsDeviceFeignVo.setYzsMainIpc(0);
            // Input entries store their number in the same audioOutputNumber field as speakers,
            // plus the index.
            yzsDeviceFeignVo.setAudioOutputNumber(numer);
            yzsDeviceFeignVo.setIndex(numer);
            deviceFeignVos.add(yzsDeviceFeignVo);
        }
    }

    @Override
    public void updateDeviceName(String deviceName, Integer deviceStatusId, Integer userId) {
        // Logs the request before any checks, so rejected renames are logged too.
        log.info("update deviceName id {} name {} userId {}",deviceStatusId,deviceName,userId);
        // Missing or soft-deleted rows make the method return silently with no exception and no
        // change.
        DeviceStatus deviceStatus = deviceStatusMapper.selectById(deviceStatusId);
        //修改设备名称
        if (deviceStatus != null && !Objects.equals(deviceStatus.getIsDelete(), 1)) {
            // The update also matches the row's group and isDelete 0, so a row deleted after the
            // read above is not renamed.
            deviceStatusMapper.update(null, new LambdaUpdateWrapper<DeviceStatus>().eq(DeviceStatus::getId, deviceStatusId)
                    .eq(DeviceStatus::getGroupId, deviceStatus.getGroupId())
                    .eq(DeviceStatus::getIsDelete,0)
                    .set(DeviceStatus::getDeviceName, deviceName));
            // The linked Devices name is updated as well, scoped to the group when the status row
            // has one; this runs whatever the first update affected.
            if (deviceStatus.getGroupId() != null) {
                deviceNewService.updateDeviceName(deviceName, deviceStatusId, deviceStatus.getGroupId());
            } else {
                deviceNewService.updateDeviceName(deviceName, deviceStatusId);
            }
        }
    }

    @Override
    public DeviceStatus getMainDevice(String mac, Integer delFlag) {
        // A main device is a row with this mac and no parent. delFlag goes into an equality clause
        // with no null check, so callers must pass it.
        List<DeviceStatus> deviceStatusList = deviceStatusMapper.selectList(new LambdaQueryWrapper<DeviceStatus>()
                .eq(DeviceStatus::getMac, mac)
                .isNull(DeviceStatus::getPId)
                .eq(DeviceStatus::getIsDelete, delFlag));
        // If several main rows share the mac, the first one returned is used.
        if (CollectionUtils.isNotEmpty(deviceStatusList)) {
            return deviceStatusList.getFirst();
        }
        return null;
    }

    @Override
    public List<DeviceStatus> getMainDmsDeviceList(@NotNull Integer groupId, @NotNull List<Integer> deptIds, String mac, List<Integer> dtypeList) {
        // Group and department list are required; mac and dtype filters are added only when
        // Util.isNotEmpty is true for them.
        return deviceStatusMapper.selectList(new LambdaQueryWrapper<DeviceStatus>()
                .eq(DeviceStatus::getIsDelete,0)
                .eq(DeviceStatus::getGroupId,groupId)
                .eq(Util.isNotEmpty(mac),DeviceStatus::getMac,mac)
                .in(Util.isNotEmpty(dtypeList),DeviceStatus::getDType,dtypeList)
                .in(DeviceStatus::getDepId, deptIds));
    }

    @Override
    public Map<Integer, DeviceStatus> getDeviceStatusList(List<Integer> depIdList,String devicesName,List<Integer> dtypeList) {
        // Returns device status id to row for the given departments; an empty department list
        // gives an empty map without a query.
        Map<Integer, DeviceStatus> result = new HashMap<>();
        if (CollectionUtils.isNotEmpty(depIdList)) {
            LambdaQueryWrapper<DeviceStatus> queryWrapper = new LambdaQueryWrapper<DeviceStatus>()
                    .eq(DeviceStatus::getIsDelete, 0)
                    .in(DeviceStatus::getDepId, depIdList);
            if (Util.isNotEmpty(devicesName)) {
                // Matches names that contain devicesName; % or _ inside it act as LIKE wildcards.
                queryWrapper.like(DeviceStatus::getDeviceName, "%" + devicesName + "%");
            }
            if (CollectionUtils.isNotEmpty(dtypeList)) {
                queryWrapper.in(DeviceStatus::getDType, dtypeList);
            }
            // Only id, name, dType and mac are loaded, so other fields of the returned rows are
            // null.
            queryWrapper.select(DeviceStatus::getId,
                    DeviceStatus::getDeviceName,
                    DeviceStatus::getDType,
                    DeviceStatus::getMac);
            List<DeviceStatus> deviceStatuses = deviceStatusMapper.selectList(queryWrapper);

            if (CollectionUtils.isNotEmpty(deviceStatuses)) {
                for (DeviceStatus item : deviceStatuses) {
                    result.put(item.getId(), item);
                }
            }
        }

        return result;
    }

    @Override
    public Long getGroupDeviceNum(Integer groupId) {
        // Counts live rows of the group that belong to a department; rows with a null depId are
        // not counted.
        Long num = deviceStatusMapper.selectCount(new LambdaQueryWrapper<DeviceStatus>()
                .eq(DeviceStatus::getIsDelete,0)
                .eq(DeviceStatus::getGroupId,groupId)
                .isNotNull(DeviceStatus::getDepId)
                .select(DeviceStatus::getId));
        return num;
    }

    @Override
    public void deviceEnterpriseMigration(Integer sourceEnterpriseId, Integer targetEnterpriseId, Integer userId) {
        // Moves every row of the source group to the target, deleted rows included, in one update;
        // the affected count is only logged.
        int update = deviceStatusMapper.update(null, new LambdaUpdateWrapper<DeviceStatus>()
                .set(DeviceStatus::getGroupId, targetEnterpriseId)
                .eq(DeviceStatus::getGroupId, sourceEnterpriseId));
        log.info("deviceStatusMapper deviceEnterpriseMigration sourceEnterpriseId:{} targetEnterpriseId:{} numm:{}", sourceEnterpriseId, targetEnterpriseId, update);
    }

    @Override
    public List<DeviceStatus> getEnterpriseDeviceStatusList(Integer groupId, Integer delFlag) {
        // A null delFlag returns both live and deleted rows of the group.
        return deviceStatusMapper.selectList(new LambdaQueryWrapper<DeviceStatus>()
                .eq(DeviceStatus::getGroupId, groupId)
                .eq(delFlag != null, DeviceStatus::getIsDelete, delFlag));
    }

    @Override
    public List<AiMainDeviceVo> getAiMainDeviceList(Integer userId, Integer groupId) {
        List<AiMainDeviceVo> result = new ArrayList<>();
        //1人所拥有的组织
        Map<Integer, String> userDepNameMap = this.getUserDepNameMap(userId, groupId, null);
        // With no privileged department, or a failed privilege lookup, the result is empty.
        if (CollectionUtils.isEmpty(userDepNameMap)) {
            return result;
        }
        //2主设备
        List<Integer> dtypeList = new ArrayList<>();
        // Only rows with dtype 61 or 20 are candidate main devices.
        dtypeList.add(61);
        dtypeList.add(20);
        // Passing mac null skips the mac filter, so every candidate in the user's departments is
        // returned.
        List<DeviceStatus> mainDmsDeviceList = this.getMainDmsDeviceList(groupId, new ArrayList<>(userDepNameMap.keySet()), null, dtypeList);
        List<Integer> deviceStatusIdList = new ArrayList<>();
        Iterator<DeviceStatus> iterator = mainDmsDeviceList.iterator();
        while (iterator.hasNext()) {
            DeviceStatus item = iterator.next();
            Integer dType = item.getDType();
            Integer id = item.getId();
            String extendCapacity = item.getExtendCapacity();
            // Rows that do not support setting the algorithm list are dropped with the iterator,
            // the only safe way to remove during the loop.
            Boolean supportedSetAlgoList = AbilityUtil.supportSetAlgoList(dType, extendCapacity);
            if (!supportedSetAlgoList) {
                iterator.remove();
            }
            // Ids are recorded for every candidate, including removed ones, so the online lookup
            // covers the whole candidate set.
            deviceStatusIdList.add(id);
        }
        // Empty only when no candidate row was found at all.
        if (CollectionUtils.isEmpty(deviceStatusIdList)) {
            return result;
        }

        //3设备当前状态
        Map<Integer, Integer> onlineMap = onlineFacadeRPC.onOffRT(deviceStatusIdList);


        //组装数据
        for (DeviceStatus item : mainDmsDeviceList) {
            Integer id = item.getId();
            AiMainDeviceVo vo = new AiMainDeviceVo();
            vo.setDeviceStatusId(id);
            vo.setMac(item.getMac());
            vo.setDtype(item.getDType());
            vo.setDeviceType(item.getDeviceType());
            // Unlike the Yzs method, the online map is not null-checked here; missing ids count as
            // offline.
            vo.setOnline(onlineMap.getOrDefault(id, 0));
            Integer depId = item.getDepId();
            vo.setDepId(depId);
            // The department name comes from the privilege map, so each device shows the name the
            // user is allowed to see.
            vo.setDepName(userDepNameMap.get(depId));
            vo.setDeviceName(item.getDeviceName());
            result.add(vo);
        }

        return result;
    }

    @Override
    public List<DeviceStatus> getDeviceListByName(@NotNull String name, @NotNull Integer groupId, List<Integer> depIds) {
        // Group and department list are required; the name matches as a substring.
        List<DeviceStatus> deviceStatusList = deviceStatusMapper.selectList(new LambdaQueryWrapper<DeviceStatus>()
                .eq(DeviceStatus::getIsDelete, 0)
                .eq(DeviceStatus::getGroupId, groupId)
                .in(DeviceStatus::getDepId, depIds)
                .like(DeviceStatus::getDeviceName, "%" + name + "%"));
        return deviceStatusList;
    }

    @Override
    public List<DeviceStatus> getDepDeviceList(Integer depId) {
        // Live rows of one department with no group filter; like listDevice, built without the
        // entity class.
        List<DeviceStatus> deviceStatusList = deviceStatusMapper.selectList(new LambdaQueryWrapper<DeviceStatus>()
                .eq(DeviceStatus::getIsDelete, 0)
                .eq(DeviceStatus::getDepId, depId));
        return deviceStatusList;
    }

    @Override
    public List<DeviceStatus> getDeviceStatusListByPid(@NotNull Integer deviceStatusId, @NotNull Integer delFlag, @NotNull Integer dtype) {
        // Children of a parent row with the given dtype and delete flag; all three are required.
        return deviceStatusMapper.selectList(new LambdaQueryWrapper<DeviceStatus>().eq(DeviceStatus::getIsDelete, delFlag)
                .eq(DeviceStatus::getPId, deviceStatusId)
                .eq(DeviceStatus::getDType, dtype));
    }

    @Override
    public void addChild(ChildDeviceAddMo childDeviceAddMo) {
        // Logs the whole request before validation.
        log.info("addChild Param:{}", JsonUtils.beanToJsonStringForLog(childDeviceAddMo));
        //处理参数
        String childMac = childDeviceAddMo.getChildMac();
        Integer dtype = childDeviceAddMo.getDtype();
        String masterMac = childDeviceAddMo.getMainMac();
        String ip = childDeviceAddMo.getIp();
        String deviceType = childDeviceAddMo.getDeviceType();
        Integer channelId = childDeviceAddMo.getChannelId();
        // A missing channel defaults to 0.
        if (channelId == null) {
            channelId = 0;
        }


        // Both macs are required; without either one the call fails with PARAM_ERROR before any
        // query.
        if (StringUtils.isEmpty(childMac) || StringUtils.isEmpty(masterMac)) {
            throw new CommonException(ExceptionEnum.PARAM_ERROR);
        }
        // Only the child mac is normalized, e.g. "AA:BB-CC" becomes "aabbcc"; the master mac is
        // matched exactly as given.
        childMac = childMac.replace(":", "").replace("-", "").toLowerCase();
        // The master is the live row with this mac and no parent. selectOne throws if more than
        // one such row exists.
        DeviceStatus deviceStatusById = deviceStatusMapper.selectOne(new LambdaQueryWrapper<DeviceStatus>()
                .eq(DeviceStatus::getMac, masterMac)
                .eq(DeviceStatus::getIsDelete, 0)
                .isNull(DeviceStatus::getPId));

        // No live master means PARAM_ERROR and nothing is written.
        if (deviceStatusById == null || deviceStatusById.getIsDelete() == 1) {
            log.error("masterMac search null");
            throw new CommonException(ExceptionEnum.PARAM_ERROR);
        }
        //主设备id
        Integer masterDevId = deviceStatusById.getId();
        //保存的部门id
        Integer depId = deviceStatusById.getDepId();
        // Looks up every row with the child mac and dtype in any delete state, so deleted rows can
        // be reused.
        List<DeviceStatus> deviceStatusOldList = this.getDeviceStatusList(childMac, dtype,null);
        DeviceStatus child = null;
        if (CollectionUtils.isNotEmpty(deviceStatusOldList)) {
            for (DeviceStatus item : deviceStatusOldList) {
                Integer isDelete = item.getIsDelete();
                Integer devDepId = item.getDepId();
                // Any live row with this mac and dtype blocks the add with DEVICE_REGISTERED. This
                // holds even after a reusable row was found: [deleted in dep 5, live in dep 7]
                // with master in dep 5 still throws.
                if (isDelete == 0) {
                    throw new CommonException(ExceptionEnum.DEVICE_REGISTERED);
                }

                // The first deleted row in the master's department is reused, keeping its id and
                // create time.
                if (child == null && Objects.equals(devDepId, depId)) {
                    item.setPId(masterDevId);
                    child = item;
                }
            }
        }

        // A new row takes group and department from the master, uses the normalized mac as its
        // name, starts online, and copies dtype into thirdpartType.
        if (child == null) {
            child = new DeviceStatus();
            child.setMac(childMac);
            child.setChannelId(channelId);
            child.setDeviceName(childMac);
            child.setCreateTime(LocalDateTime.now());
            child.setDType(dtype);
            child.setPId(masterDevId);
            child.setDeviceType(deviceType);
            child.setDepId(deviceStatusById.getDepId());
            child.setOnline(1);
            child.setGroupId(deviceStatusById.getGroupId());
            child.setIsDelete(0);
            child.setThirdpartType(dtype);
            child.setIsGbDevice(0);
            child.setDeviceIp(ip);
        } else {
            // A reused row is overwritten with the same values as a new row, except that id and
            // create time are kept.
            child.setMac(childMac);
            child.setChannelId(channelId);
            child.setDeviceName(childMac);
            child.setDType(dtype);
            child.setPId(masterDevId);
            child.setDepId(deviceStatusById.getDepId());
            child.setOnline(1);
            child.setDeviceType(deviceType);
            child.setGroupId(deviceStatusById.getGroupId());
            child.setIsDelete(0);
            child.setDeviceIp(ip);
            child.setThirdpartType(dtype);
            child.setIsGbDevice(0);
        }

        // A reused row has an id and is updated in place; a new row has none and is inserted.
        Integer childId = child.getId();
        if (childId == null) {
            deviceStatusMapper.insert(child);
        } else {
            deviceStatusMapper.updateById(child);
        }
    }

    @Override
    public List<DeviceStatus> getDeviceStatusList(Integer groupId, List<Integer> dtypeList) {
        // If both filters are missing the result is empty, so the method never reads every live
        // row. Either filter alone is enough, and supportLocalLog passes only a dtype list.
        if (groupId == null && CollectionUtils.isEmpty(dtypeList)) {
            return new ArrayList<>();
        }
        // Each filter is added only when set; isDelete 0 is always applied.
        LambdaQueryWrapper<DeviceStatus> in = new LambdaQueryWrapper<DeviceStatus>()
                .eq(groupId != null, DeviceStatus::getGroupId, groupId)
                .eq(DeviceStatus::getIsDelete, 0)
                .in(CollectionUtils.isNotEmpty(dtypeList), DeviceStatus::getDType, dtypeList);
        return deviceStatusMapper.selectList(in);
    }

    /**
     * Not part of the interface contract. A null delFlag returns deleted and live rows, which
     * addChild uses to find rows it can reuse.
     */
    public List<DeviceStatus> getDeviceStatusList(@NotNull String mac, @NotNull Integer dType, Integer delFlag) {
        LambdaQueryWrapper<DeviceStatus> queryWrapper = new LambdaQueryWrapper<DeviceStatus>()
                .eq(DeviceStatus::getMac, mac)
                .eq(DeviceStatus::getDType, dType);
        if (delFlag != null) {
            queryWrapper.eq(DeviceStatus::getIsDelete, delFlag);
        }
        return deviceStatusMapper.selectList(queryWrapper);
    }

    @Override
    public List<DeviceStatusForAppVo> getDeviceStatusListForApp(Integer userId, Integer depId, Integer onlyVideoFlag, Integer needSDStorageInfoFlag) {
        List<DeviceStatusForAppVo> result = new ArrayList<>();
        // Live rows of the department; none means an empty list and no remote calls.
        List<DeviceStatus> depDeviceList = this.getDepDeviceList(depId);
        if (CollectionUtils.isEmpty(depDeviceList)) {
            return result;
        }

        // Devices rows are indexed by the status row id they point to, so each entry can get its
        // device id, thumbnail and PTZ flag.
        List<Devices> deviceList = deviceNewService.getDeviceList(depId);
        Map<Integer, Devices> deviceInfoIdAndDevicesMap = new HashMap<>();
        if (CollectionUtils.isNotEmpty(deviceList)) {
            for (Devices item : deviceList) {
                Integer deviceinfoId = item.getDeviceinfoId();
                if (deviceinfoId != null) {
                    deviceInfoIdAndDevicesMap.put(deviceinfoId, item);
                }
            }
        }



        // Batch online and offline-time lookup; the map is used without a null check.
        Map<Integer, OnOffVo> integerOnOffVoMap = onlineFacadeRPC.onOffTimeRT(depDeviceList.stream().map(DeviceStatus::getId).toList());
        //处理2级连接关系
        Map<Integer, List<DeviceStatusForAppVo>> pidAndChildListMap = new HashMap<>();
        for (DeviceStatus item : depDeviceList) {
            Integer dipcOrDmsId = item.getId();
            OnOffVo onOffVo = integerOnOffVoMap.get(dipcOrDmsId);
            DeviceStatusForAppVo vo = new DeviceStatusForAppVo();
            vo.setDeviceStatusId(dipcOrDmsId);
            Devices devices = deviceInfoIdAndDevicesMap.get(dipcOrDmsId);
            if (devices != null) {
                vo.setDeviceId(devices.getId());
                String thumbUrl = devices.getThumbUrl();
                if (StringUtils.isNotEmpty(thumbUrl)) {
                    vo.setThumbUrl(thumbUrl);
                    vo.setThumbUrlType(0);

                    // Thumbnail type is 0 by default and 1 when the URL contains either fixed
                    // substring; it stays null when there is no thumbnail.
                    if (thumbUrl.contains("teldatro-basic-platform") || thumbUrl.contains("ios")) {
                        vo.setThumbUrlType(1);
                    }
                }
                // PTZ defaults to 1 when a Devices row exists with no flag; with no Devices row
                // ptzEnable stays null.
                vo.setPtzEnable(devices.getIsCanptz());
                if (vo.getPtzEnable() == null){
                    vo.setPtzEnable(1);
                }
            }

            vo.setName(item.getDeviceName());
            // Ids missing from the online reply count as offline, with no offline timestamp.
            if (onOffVo != null) {
                vo.setOnline(onOffVo.getOnline());
                vo.setOfflineTimeStamp(onOffVo.getOfflineTimeStamp());
            }else{
                vo.setOnline(0);
            }

            vo.setDeviceType(item.getDeviceType());
            vo.setDtype(item.getDType());
            vo.setChannelId(item.getChannelId());
            String mac = item.getMac();
            // Later assignments win, so the shown id is thirdpartDevId, then deviceCode, then mac.
            // For example, mac "a", deviceCode "b" and an empty thirdpartDevId show "b".
            if (StringUtils.isNotEmpty(item.getDeviceCode())){
                mac = item.getDeviceCode();
            }
            if (StringUtils.isNotEmpty(item.getThirdpartDevId())){
                mac = item.getThirdpartDevId();
            }
            Integer pId = item.getPId();
            vo.setMac(mac);
            // Rows with a parent, except dtype 56, are grouped under that parent; rows without a
            // parent, and every dtype 56 row, are top-level. A child whose parent is not top-level
            // in this department never appears.
            if (pId != null && item.getDType() != 56) {
                List<DeviceStatusForAppVo> deviceStatusForAppVos = pidAndChildListMap.get(pId);
                // Creates the child list on first use and puts it back under the parent id.
                if (CollectionUtils.isEmpty(deviceStatusForAppVos)) {
                    deviceStatusForAppVos = new ArrayList<>();
                }
                deviceStatusForAppVos.add(vo);
                pidAndChildListMap.put(pId, deviceStatusForAppVos);
            } else {
                result.add(vo);
            }
        }

        // Attaches each top-level entry's children; entries with no children get a null childList.
        for (DeviceStatusForAppVo item : result) {
            Integer deviceStatusId = item.getDeviceStatusId();
            List<DeviceStatusForAppVo> deviceStatusForAppVos = pidAndChildListMap.get(deviceStatusId);
            item.setChildList(deviceStatusForAppVos);
        }

        // Video-only mode flattens the tree into one list holding top-level and child entries that
        // have a linked Devices row; top-level entries keep their childList. This branch returns
        // without storage info.
        if (onlyVideoFlag != null && onlyVideoFlag == 1) {
            List<DeviceStatusForAppVo> newResult = new ArrayList<>();
            for (DeviceStatusForAppVo item : result) {
                Integer deviceId = item.getDeviceId();
                if (deviceId != null) {
                    newResult.add(item);
                }
                List<DeviceStatusForAppVo> childList = item.getChildList();
                if (CollectionUtils.isNotEmpty(childList)) {
                    for (DeviceStatusForAppVo child : childList) {
                        Integer childDeviceId = child.getDeviceId();
                        if (childDeviceId != null) {
                            newResult.add(child);
                        }
                    }
                }
            }
            return newResult;
        } else {
            // 查询并设置 SD 卡信息
            if (needSDStorageInfoFlag != null && needSDStorageInfoFlag == 1) {
                // Storage info is fetched for the department's rows but attached only to top-level
                // entries whose lookup succeeded.
                Map<Integer, GetStorageInfoParamsRes> sdStorageInfoMap = getSDStorageInfoMap(depDeviceList);
                for (DeviceStatusForAppVo vo : result) {
                    GetStorageInfoParamsRes getStorageInfoParamsRes = sdStorageInfoMap.get(vo.getDeviceStatusId());
                    if (getStorageInfoParamsRes != null) {
                        vo.setStorageInfo(getStorageInfoParamsRes);
                    }
                }
            }
        }

        return result;
    }

    @Override
    public DeviceAbilityVo getDeviceAbility(Integer deviceId) {
        DeviceAbilityVo vo = new DeviceAbilityVo();
        // Defaults to no half-speed support; only the ability check below turns it on.
        vo.setSupportHalfSpeed(0);
        //1查询设备是否存在
        Devices deviceById = deviceNewService.getDeviceById(deviceId);
        // A missing or soft-deleted Devices row fails with DEVICE_NOT_EXIST; a Devices row without
        // a status link returns the default.
        if (deviceById == null || deviceById.getIsDelete() == 1) {
            throw new CommonException(ExceptionEnum.DEVICE_NOT_EXIST);
        }
        Integer deviceinfoId = deviceById.getDeviceinfoId();
        if (deviceinfoId != null) {
            // The ability is read from the parent row when the status row has one, otherwise from
            // the row itself. A missing parent leaves the default 0.
            DeviceStatus ipc = this.getById(deviceinfoId);
            DeviceStatus nvr = ipc;
            if (ipc != null) {
                Integer pId = ipc.getPId();
                if (pId != null) {
                    nvr = this.getById(pId);
                }
                if (nvr != null && com.teldatro.device.signalling.util.AbilityUtil.supportOneHalfTimesSpeed(nvr.getDType(), nvr.getExtendCapacity())) {
                    vo.setSupportHalfSpeed(1);
                }
            }
        }

        return vo;
    }

    @Override
    public List<DeviceStatus> getEnterpriseDeviceStatusList(@NotNull Integer groupId, Integer delFlag, List<Integer> dtypeList, Integer pageNum, Integer pageSize) {
        // Page number and size are used as given; the false argument turns off the total-count
        // query, so only the records are fetched.
        Page<DeviceStatus> page = new Page<>(pageNum, pageSize, false);
        LambdaQueryWrapper<DeviceStatus> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(DeviceStatus::getGroupId, groupId);
        // A null delFlag includes deleted rows; a null or empty dtype list means every dtype.
        queryWrapper.eq(delFlag != null, DeviceStatus::getIsDelete, delFlag);
        queryWrapper.in(CollectionUtils.isNotEmpty(dtypeList), DeviceStatus::getDType, dtypeList);

        Page<DeviceStatus> deviceStatusPage = deviceStatusMapper.selectPage(page, queryWrapper);
        return deviceStatusPage.getRecords();

    }

    @Override
    public List<DeviceStatus> getDeviceStatusList(List<Integer> depIds, String mac) {
        // Department ids are split by SmartDataQueryUtil and each part is queried with the same
        // live-row filter.
        return SmartDataQueryUtil.executeSmartQuery(
            depIds,
            deptIdPartition -> {
                LambdaQueryWrapper<DeviceStatus> wrapper = new LambdaQueryWrapper<DeviceStatus>()
                        .in(DeviceStatus::getDepId, deptIdPartition)
                        .eq(DeviceStatus::getIsDelete, 0);
                // The search text matches either the exact mac or a substring of the name. The
                // nested and() keeps the OR inside brackets, so it cannot get around the
                // department and isDelete filters.
                if (StringUtils.isNotEmpty(mac)) {
                    // 使用or()方法正确组织查询条件：MAC地址精确匹配 OR 设备名称模糊匹配
                    wrapper.and(nested -> nested.eq(DeviceStatus::getMac, mac).or()
                            .like(DeviceStatus::getDeviceName, "%" + mac + "%"));
                }
                return deviceStatusMapper.selectList(wrapper);
            },
            "Query depIds deviceStatus"
        );
    }

    @Override
    public Page<DeviceStatus> getDevicePageListForGbSwitch(Long pageNum, Long pageSize, Integer groupIdParam, List<Integer> depIds, String mac, List<String> deviceTypeList) {
        // With no group, the department list is cleared, so the search runs across all groups with
        // no department filter.
        if(groupIdParam == null){
            depIds =  new ArrayList<>();
        }
        Page<DeviceStatus> page = new Page<>();
        page.setCurrent(pageNum);
        page.setSize(pageSize);
        LambdaQueryWrapper<DeviceStatus> queryWrapper = new LambdaQueryWrapper<>();
        // Candidates are live top-level dtype 20 rows that are not GB devices and have a platform;
        // the device-type filter applies only when a list is given.
        queryWrapper.eq(groupIdParam != null, DeviceStatus::getGroupId, groupIdParam)
                .in(CollectionUtils.isNotEmpty(depIds), DeviceStatus::getDepId, depIds)
                .eq(DeviceStatus::getDType, 20)
                .eq(DeviceStatus::getIsDelete, 0)
                .eq(DeviceStatus::getIsGbDevice,0)
                .isNull(DeviceStatus::getPId)
                .isNotNull(DeviceStatus::getPlatformId)
                .in(CollectionUtils.isNotEmpty(deviceTypeList), DeviceStatus::getDeviceType, deviceTypeList);
        if (StringUtils.isNotEmpty(mac)) {
            // Same bracketed mac-or-name match as the department search; the inner condition flags
            // are always true here because of the outer check.
            queryWrapper.and(nested -> nested.eq(StringUtils.isNotEmpty(mac), DeviceStatus::getMac, mac).or()
                    .like(StringUtils.isNotEmpty(mac), DeviceStatus::getDeviceName, "%" + mac + "%"));
        }
        // Uses the page's default counting, so the returned Page carries a total.
        return deviceStatusMapper.selectPage(page, queryWrapper);
    }

    /**
     * Gets SD storage info for dtype 22 rows over the platform socket, one virtual thread per
     * device and at most 20 in flight, and returns a map keyed by status row id. The map is
     * synchronized because tasks write to it at the same time.
     */
    private Map<Integer, GetStorageInfoParamsRes> getSDStorageInfoMap(List<DeviceStatus> list) {
        // 初始化存储信息映射表（多个虚拟线程并发写入）
        Map<Integer, GetStorageInfoParamsRes> map = Collections.synchronizedMap(new HashMap<>());
        // Only dtype 22 rows are queried; dType is unboxed, so rows passed in must have it set.
        List<DeviceStatus> o3psList = new ArrayList<>();

        for (DeviceStatus deviceStatus : list) {
            Integer dType = deviceStatus.getDType();
            if (dType == 22) {
                o3psList.add(deviceStatus);
            }
        }

        // 获取当前线程的 MDC requestId
        String requestId = MDC.get("requestId");

        // 复制 MDC 上下文映射
        Map<String, String> contextMap = MDC.getCopyOfContextMap();

        // 控制并发访问的信号量
        int maxConcurrent = Math.min(o3psList.size(), 20); // 限制最大并发数为 20
        // Permits are min(n, 20): 35 devices run 20 socket calls at once and the rest block on
        // acquire. With no devices the count is 0 but no task is submitted.
        Semaphore semaphore = new Semaphore(maxConcurrent);

        // 使用虚拟线程处理任务
        ExecutorService executor = Executors.newVirtualThreadPerTaskExecutor();

        // 保存任务句柄，以便等待执行完成
        List<Future<?>> futures = new ArrayList<>();

        for (DeviceStatus o3ps : o3psList) {
            // Each task copies the caller's MDC into its virtual thread so its logs carry the
            // request context, and clears it when done.
            futures.add(executor.submit(() -> {
                // 设置 MDC 上下文
                MDC.setContextMap(contextMap);

                boolean acquired = false;
                try {
                    // 获取信号量准入
                    semaphore.acquire();
                    // The flag makes sure only a task that got a permit releases one; an
                    // interrupted acquire releases nothing.
                    acquired = true;

                    Integer platformId = o3ps.getPlatformId();
                    if (platformId == null) {
                        // A missing platform id or record is thrown into the local catch, logged,
                        // and the device is left out of the map.
                        throw new CommonException(ExceptionEnum.PLATFORM_IS_NULL);
                    }

                    Platforms platforms = platformsService.getPlatformsById(platformId);
                    if (platforms == null) {
                        throw new CommonException(ExceptionEnum.PLATFORM_NOT_EXIST);
                    }

                    String mac = o3ps.getMac();


                    // 获取存储信息
                    GetStorageInfoParamsReq req = new GetStorageInfoParamsReq();
                    req.setChannelId(0);
                    req.setIpcmac(mac);
                    // Queries channel 0 of the device by mac through the platform's upgrade server
                    // and port, using the shared socket authentication.
                    GetStorageInfoParamsRes storageInfo = DiskUtil.getStorageInfo(
                            mac,
                            req,
                            platforms.getUpgradeServer(),
                            platforms.getUpgradePort(),
                            SocketUtil.authentication
                    );

                    // 将结果添加到映射表
                    map.put(o3ps.getId(), storageInfo);
                } catch (Exception e) {
                    log.error("DiskUtil.getStorageInfo failed, deviceId: {}, mac: {}, error: {}",
                            o3ps.getId(), o3ps.getMac(), e.getMessage(), e);
                } finally {
                    // 释放信号量
                    if (acquired) {
                        // Releasing in finally frees the permit even when the lookup fails, so
                        // blocked tasks can go on.
                        semaphore.release();
                    }

                    // 清理 MDC
                    MDC.clear();
                }
            }));
        }

        // 等待所有任务完成
        for (Future<?> future : futures) {
            // Waits for every task before returning; task failures are caught inside the task, so
            // these waits mostly report interrupts or unexpected errors.
            try {
                future.get(); // 阻塞等待任务完成
            } catch (InterruptedException | ExecutionException e) {
                log.error("Task execution failed: {}", e.getMessage(), e);
            }
        }

        // 关闭执行器
        executor.shutdown();

        // 检查结果完整性
        if (map.size() < o3psList.size()) {
            // A map smaller than the device count only logs a warning; callers just get fewer
            // entries.
            log.warn("Some devices failed to retrieve storage info, expected: {}, actual: {}",
                    o3psList.size(), map.size());
        }

        // 返回结果映射表
        return map;
    }

    @Override
    public List<DeviceStatus> supportLocalLog() {
        // Searches every group: all live dtype 20 rows, kept only if their dtype and extension
        // data support local logging.
        List<DeviceStatus> result = new ArrayList<>();
        List<Integer> dtypeList = new ArrayList<>();
        dtypeList.add(20);
        // Passing only the dtype list is allowed because getDeviceStatusList needs just one of its
        // two filters.
        List<DeviceStatus> deviceListByDtypeList = this.getDeviceStatusList(null, dtypeList);
        for (DeviceStatus item : deviceListByDtypeList) {

            if (com.teldatro.device.signalling.util.AbilityUtil.supportLocalLog(item.getDType(), item.getExtendCapacity())) {
                result.add(item);
            }
        }

        log.info("supportLocalLog deviceNum :{}", result.size());

        return result;
    }

    @Override
    public List<DeviceForAiFvo> getDeviceByGetDeviceList1Fmo(GetDeviceList1Fmo mo) {
        // A null request gives an empty list.
        if (mo == null) {
            return new ArrayList<>();
        }
        Locale locale = mo.getLocale();
        // A missing locale is filled with the JVM default and written back into the caller's
        // request object.
        if (locale == null) {
            mo.setLocale(Locale.getDefault());
            locale = mo.getLocale();
        }

        Integer groupId = mo.getGroupId();
        // Filter type 1 keeps only rows without a parent, 2 keeps only rows with a parent, and 0
        // or any other value keeps both.
        int deviceTypeFilterType = mo.getDeviceTypeFilterType() == null ? 0 : mo.getDeviceTypeFilterType();
        List<Integer> depIds = mo.getDepIds();
        List<String> deviceTypeList = mo.getDeviceTypeList();
        // 1. 查询基础设备列表
        LambdaQueryWrapper<DeviceStatus> queryWrapper = new LambdaQueryWrapper<>();
        // Group and departments are optional; with neither, every live row in every group is
        // loaded.
        queryWrapper
                .eq(groupId != null, DeviceStatus::getGroupId, groupId)
                .eq(DeviceStatus::getIsDelete, 0)
                .in(CollectionUtils.isNotEmpty(depIds), DeviceStatus::getDepId, depIds);
        List<DeviceStatus> deviceStatusList = deviceStatusMapper.selectList(queryWrapper);
        if (CollectionUtils.isEmpty(deviceStatusList)) {
            return new ArrayList<>();
        }

        // 2. 并行收集所有需要查询的ID（使用线程安全集合）
        // 业务标识集合 - 主要用于查询GB28181设备信息
        Set<Integer> gbCcIdSet = Collections.newSetFromMap(new ConcurrentHashMap<>());
        // 部门ID集合 - 用于部门名称查询
        Set<Integer> depIdSet = Collections.newSetFromMap(new ConcurrentHashMap<>());
        // 平台ID集合 - 用于平台信息查询
        Set<Integer> dmsPlatIdSet = Collections.newSetFromMap(new ConcurrentHashMap<>());
        // 设备ID列表
        List<Integer> deviceInfoIdList = new CopyOnWriteArrayList<>();
        // 设备状态映射 - 设备状态ID -> 设备状态
        ConcurrentHashMap<Integer, DeviceStatus> idAndDeviceStatusMap = new ConcurrentHashMap<>();

        // Runs on the common pool, so every collection written here is thread-safe. Every row goes
        // into the id map before filtering, so a parent can still be resolved when it is itself
        // filtered out.
        deviceStatusList.parallelStream().forEach(item -> {
            idAndDeviceStatusMap.put(item.getId(), item);
            Integer dType = item.getDType();
            String deviceType = item.getDeviceType();
            Integer pId = item.getPId();
            if (deviceTypeFilterType == 1 && pId != null) {
                return;
            }
            if (deviceTypeFilterType == 2 && pId == null) {
                return;
            }
            // With a device-type list, rows whose type is null or not in the list are skipped.
            if (CollectionUtils.isNotEmpty(deviceTypeList) && (deviceType == null || !deviceTypeList.contains(deviceType))) {
                return;
            }
            // A dtype 56 row adds its parent id to the cascade lookup. The concurrent set rejects
            // null, so such rows need a pId; other rows add their platform id instead.
            if (Objects.equals(dType, 56)) {
                gbCcIdSet.add(pId);
            } else {
                if (item.getPlatformId() != null) {
                    dmsPlatIdSet.add(item.getPlatformId());
                }
            }
            if (item.getDepId() != null) {
                depIdSet.add(item.getDepId());
            }
            // Output ids are added in parallel, so the final order is not the database order.
            deviceInfoIdList.add(item.getId());

        });

        // 3. 查询各种数据源
        // GB28181业务标识信息
        List<GbCascadePlatforms> gbCascadePlatformsList = gbCascadePlatformsService.getGbCascadePlatformsList(new ArrayList<>(gbCcIdSet));
        // The merge function keeps the first entry on duplicate ids, where toMap would otherwise
        // throw.
        Map<Integer, GbCascadePlatforms> gbCascadePlatformsMap = gbCascadePlatformsList.stream()
                .collect(Collectors.toMap(GbCascadePlatforms::getId, p -> p, (existing, replacement) -> existing));

        // 设备和云台信息
        List<Devices> devicesList = deviceNewService.getDeviceListByDeviceInfoIdList(deviceInfoIdList);
        // Devices rows without a status link are dropped before indexing.
        Map<Integer, Devices> deviceInfoIdAndDevicesMap = devicesList.stream()
                .filter(d -> d.getDeviceinfoId() != null)
                .collect(Collectors.toMap(Devices::getDeviceinfoId, d -> d, (existing, replacement) -> existing));

        // 平台信息（Dms Serve list）
        List<Platforms> platforms = platformsService.getPlatforms(new ArrayList<>(dmsPlatIdSet));
        // Platforms without an id are dropped before indexing.
        Map<Integer, Platforms> idAndPlatformsMap = platforms.stream()
                .filter(p -> p.getId() != null)
                .collect(Collectors.toMap(Platforms::getId, p -> p, (existing, replacement) -> existing));

        // 部门名称信息
        List<SimplePojo> depPathById = departmentFacade.getDepPathById(groupId, new ArrayList<>(depIdSet), locale);
        // Entries with a null name are filtered out because Collectors.toMap rejects null values.
        Map<Integer, String> depNameMap = depPathById.stream()
                .filter(item -> item.getId() != null && item.getDepartmentName() != null)
                .collect(Collectors.toMap(SimplePojo::getId, SimplePojo::getDepartmentName, (existing, replacement) -> existing));

        // 4. 转换（使用并行流）
        return deviceInfoIdList.parallelStream()
                .map(id -> convertToDeviceForAiFvo(
                        id,
                        idAndDeviceStatusMap,
                        depNameMap,
                        gbCascadePlatformsMap,
                        deviceInfoIdAndDevicesMap,
                        idAndPlatformsMap
                ))
                .filter(Objects::nonNull)
                .toList();
    }

    /**
     * 设备信息转换
     */
    private DeviceForAiFvo convertToDeviceForAiFvo(
            Integer id,
            Map<Integer, DeviceStatus> idAndDeviceStatusMap,
            Map<Integer, String> depNameMap,
            Map<Integer, GbCascadePlatforms> gbCascadePlatformsMap, // 基于业务标识
            Map<Integer, Devices> deviceInfoIdAndDevicesMap,    // 基于设备ID
            Map<Integer, Platforms> idAndPlatformsMap
    ) {
        // Builds one AI-facing view from the prefetched maps with no further queries; an id
        // missing from the status map gives null, which the caller filters out.
        DeviceStatus deviceStatus = idAndDeviceStatusMap.get(id);
        if (deviceStatus == null) return null;

        DeviceForAiFvo vo = new DeviceForAiFvo();

        vo.setDeviceStatusId(id);
        // The first non-blank of mac, deviceCode and thirdpartDevId is used, so mac wins here;
        // this is the reverse of the precedence in getDeviceStatusListForApp.
        vo.setMac(firstNonEmpty(
                deviceStatus.getMac(),
                deviceStatus.getDeviceCode(),
                deviceStatus.getThirdpartDevId()
        ));
        vo.setChannelId(deviceStatus.getChannelId());

        Integer dType = deviceStatus.getDType();
        vo.setDtype(dType);
        vo.setDeviceType(deviceStatus.getDeviceType());
        vo.setDepId(deviceStatus.getDepId());
        vo.setDepName(depNameMap.get(deviceStatus.getDepId()));
        vo.setDeviceName(deviceStatus.getDeviceName());
        vo.setGroupId(deviceStatus.getGroupId());

        Integer pId = deviceStatus.getPId();
        if (pId != null) {
            // A dtype 56 parent comes from the cascade record, with its code as the parent mac,
            // fixed parent dtype 55 and the type string shown. Other parents come from the status
            // map; if no parent is found the parent fields stay null.
            if (Objects.equals(dType, 56)) {
                GbCascadePlatforms gbCascadePlatforms = gbCascadePlatformsMap.get(pId);
                if (gbCascadePlatforms != null) {
                    vo.setParentId(pId);
                    vo.setParentMac(gbCascadePlatforms.getCode());
                    vo.setParentDtype(55);
                    vo.setParentDeviceType("GB28181");
                }
            } else {
                DeviceStatus nvr = idAndDeviceStatusMap.get(pId);
                if (nvr != null) {
                    vo.setParentId(pId);
                    vo.setParentMac(nvr.getMac());
                    vo.setParentDtype(nvr.getDType());
                    vo.setParentDeviceType(nvr.getDeviceType());
                }
            }
        }

        // Devices data is attached only when a Devices row points to this status id.
        Devices devices = deviceInfoIdAndDevicesMap.get(id);
        if (devices != null) {
            vo.setCanPtzFlag(devices.getIsCanptz());
            vo.setDeviceId(devices.getId());
            vo.setThumbUrl(devices.getThumbUrl());
        }

        // DMS类型
        if (deviceStatus.getIsGbDevice() != null && deviceStatus.getIsGbDevice() == 1) {
            // GB devices get DMS type 3. Others get 2 when their platform has newDmsFlag 1, and 1
            // otherwise. Type is null when no platform is found.
            vo.setDmsType(3);
        } else {
            Integer platformId = deviceStatus.getPlatformId();
            if (platformId != null) {
                Platforms platformsItem = idAndPlatformsMap.get(platformId);
                if (platformsItem != null) {
                    vo.setDmsType(platformsItem.getNewDmsFlag() != null && platformsItem.getNewDmsFlag() == 1 ? 2 : 1);
                }
            }
        }

        return vo;
    }

    // 返回第一个非空白的值
    private String firstNonEmpty(String... values) {
        // Uses isNotBlank, so whitespace-only values are skipped too; if all are blank the result
        // is null.
        for (String value : values) {
            if (StringUtils.isNotBlank(value)) {
                return value;
            }
        }
        return null;
    }

    @Override
    public DeviceStatus getMainDeviceByDeviceId(Integer deviceId) {
        // Walks Devices row, then status row, then at most one parent, and any missing or
        // soft-deleted step fails with DEVICE_NOT_EXIST.
        Devices device = deviceNewService.getDeviceById(deviceId);
        if (device == null || device.getIsDelete() == 1) {
            throw new CommonException(ExceptionEnum.DEVICE_NOT_EXIST);
        }
        Integer deviceInfoId = device.getDeviceinfoId();
        if (deviceInfoId == null) {
            throw new CommonException(ExceptionEnum.DEVICE_NOT_EXIST);
        }
        // The status row must be live; getById does not filter deletions, so the check is needed
        // here.
        DeviceStatus deviceStatus = this.getById(deviceInfoId);
        if (deviceStatus == null || deviceStatus.getIsDelete() == 1) {
            throw new CommonException(ExceptionEnum.DEVICE_NOT_EXIST);
        }
        // For a child row the parent is returned; otherwise the row itself is the main device.
        if (deviceStatus.getPId() != null) {
            DeviceStatus mainDevice = this.getById(deviceStatus.getPId());
            if (mainDevice == null || mainDevice.getIsDelete() == 1) {
                throw new CommonException(ExceptionEnum.DEVICE_NOT_EXIST);
            }
            return mainDevice;
        }
        return deviceStatus;
    }
}
