/*
 * Reports per-enterprise flow, bandwidth and channel usage, and pushes capacity changes to a
 * remote license service. groupFlow pages enterprise totals from localDayChannelInfoEsSumMapper.
 * For each enterprise it loads the groups, pulls live rates and channel counts from mmsService by
 * license id, and can attach organization names resolved through the department and organize APIs.
 * getGprsHistory and queryHistory read traffic history from mmsService using license tokens stored
 * in GroupGprsLicenses rows. updateFlow changes the default group's capacity remotely first and
 * writes the row back only after the remote call succeeds.
 */
package com.teldatro.device.modules.manage.tokenflow;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.teldatro.device.common.response.ExceptionEnum;
import com.teldatro.device.common.util.CommonException;
import com.teldatro.device.common.util.LogUtil;
import com.teldatro.device.modules.manage.mysql.BaseEntity;
import com.teldatro.device.modules.manage.mysql.GroupGprsLicenceMapper;
import com.teldatro.device.modules.manage.mysql.GroupGprsLicenses;
import com.teldatro.device.modules.manage.mysql.GroupOrgGprsLicenceMapper;
import com.teldatro.device.modules.manage.mysql.GroupOrgGprsLicenses;
import com.teldatro.device.modules.manage.mysql.LocalDayChannelInfoEsSumMapper;
import com.teldatro.device.platform.api.DepartmentFacade;
import com.teldatro.device.platform.api.RPCFacade;
import com.teldatro.device.thirdparty.ovoIot.model.mms.GoldLicensesRes;
import com.teldatro.device.thirdparty.ovoIot.model.mms.LicenseHistoryItemRes;
import com.teldatro.device.thirdparty.ovoIot.model.mms.MmsBaseRes;
import com.teldatro.device.thirdparty.ovoIot.model.mms.UpdateLicenseReq;
import com.teldatro.device.thirdparty.ovoIot.service.MmsService;
import com.teldatro.kernel.shared.JSONAccessor;
import com.teldatro.kernel.shared.Util;
import com.teldatro.module.shared.PageModel;
import com.teldatro.organize.common.base.BaseResult;
import com.teldatro.organize.common.model.mo.EnterpriseGroupMo;
import com.teldatro.organize.common.model.pojo.DepartmentPojo;
import com.teldatro.organize.common.model.pojo.OrganizePojo;
import com.teldatro.organize.sdk.api.DepartmentApi;
import com.teldatro.organize.sdk.api.OrganizeApi;

import jakarta.annotation.Resource;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class FlowStatServiceImpl implements FlowStatService {

    private static final Logger log = LoggerFactory.getLogger(FlowStatServiceImpl.class);

    @Autowired
    private LocalDayChannelInfoEsSumMapper localDayChannelInfoEsSumMapper;

    @Autowired
    private RPCFacade rpcFacade;

    @Autowired
    private MmsService mmsService;

    @Autowired
    private GroupGprsLicenceMapper groupGprsLicenceMapper;

    @Autowired
    private GroupOrgGprsLicenceMapper groupOrgGprsLicenceMapper;

    @Autowired
    private DepartmentFacade departmentFacade;

    @Resource
    private DepartmentApi departmentApi;

    @Resource
    private OrganizeApi organizeApi;

    /**
     * Group name that marks an enterprise's default license row. defaultConfig matches it exactly,
     * so it must equal the stored group name.
     */
    private static final String DEFAULT_GROUP_NAME = "默认分组";

    @Override
    public PageModel<EnterpriseFlowVo> groupFlow(EnterpriseFlowQuery enterpriseFlowQuery) {
        // The page is 1-based through setCurrent and is filled by the mapper's paged query. Its
        // records are then enriched in place and returned as the page content.
        Page<EnterpriseFlowVo> page = new Page();
        long pageNumber = enterpriseFlowQuery.getPageNumber();
        page.setCurrent(pageNumber);
        int pageSize = enterpriseFlowQuery.getPageSize();
        page.setSize(pageSize);
        IPage<EnterpriseFlowVo> groupFlowVoIPage = localDayChannelInfoEsSumMapper.queryPage(page, enterpriseFlowQuery.getStartTime(), enterpriseFlowQuery.getEndTime(), enterpriseFlowQuery.getEnterpriseId());

        if (Util.isEmpty(groupFlowVoIPage.getRecords())) {
            // With no enterprises in range, the result reports a total of zero and null records
            // instead of an empty list.
            return PageModel.from(pageNumber, pageSize, 0L, null);
        }
        List<Integer> list = groupFlowVoIPage.getRecords().stream().map(EnterpriseFlowVo::getEnterpriseId).toList();
        List<EnterpriseGroupMo> enterpriseGroupMoList = rpcFacade.enterpriseList(list);
        // Collectors.toMap throws IllegalStateException on a duplicate key, so the RPC is expected
        // to return each enterprise id at most once.
        Map<Integer, EnterpriseGroupMo> enterpriseGroupMoMap = enterpriseGroupMoList.stream().collect(Collectors.toMap(EnterpriseGroupMo::getId, v -> v));
        for (EnterpriseFlowVo record : groupFlowVoIPage.getRecords()) {
            // One group query and one license detail call run per enterprise on the page, so the
            // cost grows with page size.
            List<GroupFlowVo> groupFlowVoList = localDayChannelInfoEsSumMapper.queryAllGroup(record.getEnterpriseId(), enterpriseFlowQuery.getStartTime(), enterpriseFlowQuery.getEndTime());
            record.setGroupFlowList(groupFlowVoList);
            // The channel count is reset to zero before summing. The sum below accumulates onto
            // the bandwidth value the record already carries.
            record.setUsedChannel(0);
            // License ids are joined into one comma-separated string for a single batch call. For
            // example, groups holding licenses 7 and 9 send "7,9".
            List<String> licenseIdList = groupFlowVoList.stream().map(license -> license.getLicensesId() + "").collect(Collectors.toList());
            String ids = String.join(",", licenseIdList);

            MmsBaseRes<Map<Integer, GoldLicensesRes>> licensesDetail = mmsService.getLicensesDetail(ids);
            Map<Integer, GoldLicensesRes> licensesResMap = licensesDetail.getData();
            // Totals are summed over every license returned. With rates 300 and 500 and channel
            // counts 2 and 4, the enterprise gains 800 bandwidth and 6 channels.
            licensesResMap.values().forEach(goldLicensesRes -> {
                record.setUsedBandwidth(record.getUsedBandwidth() + goldLicensesRes.getRealtime_rate());
                record.setUsedChannel(record.getUsedChannel() + goldLicensesRes.getUsedChns());
            });
            record.setMaxBandwidthStr(String.valueOf(record.getMaxBandwidth()));
            record.setUsedBandwidthStr(Util.ByteSizeUnit.M.format(record.getUsedBandwidth(), Util.ByteSizeUnit.B, 2, false));
            record.setMaxCapacityStr(Util.ByteSizeUnit.G.format(record.getMaxCapacity(), Util.ByteSizeUnit.B, 2, false));
            record.setUsedCapacityStr(Util.ByteSizeUnit.G.format(record.getUsedCapacity(), Util.ByteSizeUnit.B, 2, false));

            // Per-group detail is optional. Without it, the group list keeps the raw mapper values
            // and only the enterprise totals are formatted.
            if (enterpriseFlowQuery.isFetchGroupFlow()) {
                List<Long> groupIdList = groupFlowVoList.stream().map(GroupFlowVo::getId).collect(Collectors.toList());
                LambdaQueryWrapper<GroupOrgGprsLicenses> groupOrgQueryWrapper = new LambdaQueryWrapper<>();
                groupOrgQueryWrapper.in(GroupOrgGprsLicenses::getGroupId, groupIdList);
                List<GroupOrgGprsLicenses> orgGprsLicensesList = groupOrgGprsLicenceMapper.selectList(groupOrgQueryWrapper);
                // map groupId: orgInfoList
                Map<Long, List<OrgInfo>> listMap = orgName(orgGprsLicensesList);
                for (GroupFlowVo groupFlowVo : groupFlowVoList) {
                    groupFlowVo.setMaxBandwidthStr(String.valueOf(groupFlowVo.getMaxBandwidth()));
                    groupFlowVo.setMaxCapacityStr(Util.ByteSizeUnit.G.format(groupFlowVo.getMaxCapacity(), Util.ByteSizeUnit.B, 2, false));
                    groupFlowVo.setUsedCapacityStr(Util.ByteSizeUnit.G.format(groupFlowVo.getUsedCapacity(), Util.ByteSizeUnit.B, 2, false));
                    // The group's live figures come from the same detail map keyed by license id,
                    // so each group reads the values fetched for the enterprise above.
                    GoldLicensesRes goldLicensesRes = licensesResMap.get(groupFlowVo.getLicensesId());
                    groupFlowVo.setUsedBandwidth(goldLicensesRes.getRealtime_rate());
                    groupFlowVo.setUsedBandwidthStr(Util.ByteSizeUnit.M.format(groupFlowVo.getUsedBandwidth(), Util.ByteSizeUnit.B, 2, false));
                    groupFlowVo.setUsedChannel(goldLicensesRes.getUsedChns());
                    // An unknown type code yields an empty string rather than failing.
                    groupFlowVo.setTypeStr(GroupType.name(groupFlowVo.getType()));
                    // Groups with no linked organizations have no key in the map, so their
                    // organization list is set to null.
                    List<OrgInfo> orgInfoList = listMap.get(groupFlowVo.getId());
                    groupFlowVo.setOrgInfoList(orgInfoList);
                }
            }
            EnterpriseGroupMo enterpriseGroupMo = enterpriseGroupMoMap.get(record.getEnterpriseId());
            // A missing enterprise keeps its flow figures in the page but gets no name or expiry
            // string.
            if (enterpriseGroupMo == null) {
                continue;
            }
            record.setEnterpriseName(enterpriseGroupMo.getName());
            record.setExpiredDateStr(enterpriseGroupMo.getValidateDate() == null ? null : Util.formatTime(enterpriseGroupMo.getValidateDate()));
        }
        return PageModel.from(pageNumber, pageSize, groupFlowVoIPage.getTotal(), groupFlowVoIPage.getRecords());
    }

    /**
     * Resolves organization names for group-to-organization links and groups them by group id.
     * Type M links are resolved with one batched department lookup. Type O links need one organize
     * lookup per link.
     */
    private Map<Long, List<OrgInfo>> orgName(List<GroupOrgGprsLicenses> groupOrgVos) {
        Map<Long, List<OrgInfo>> map = new HashMap<>();
        // Only department ids are collected here. They are fetched together in a single call
        // before any type O lookup runs.
        List<Integer> orgIdList = groupOrgVos.stream().filter(groupOrgVo -> OrgType.M.getType() == groupOrgVo.getOrgType()).map(groupOrgVo -> groupOrgVo.getOrgId()).collect(Collectors.toList());
        BaseResult<List<DepartmentPojo>> baseResult = departmentApi.getDepartmentByIds(orgIdList);
        groupOrgVos.stream()
            .filter(groupOrgVo -> OrgType.O.getType() == groupOrgVo.getOrgType())
            .forEach(groupOrgVo -> {
                BaseResult<OrganizePojo> result = organizeApi.getOrganizeById(groupOrgVo.getOrgId());
                // A failed lookup for one organization is skipped silently, so that group just
                // lacks the entry.
                if (!result.getIsError()) {
                    OrgInfo orgInfo = new OrgInfo();
                    orgInfo.setOrgId(groupOrgVo.getOrgId());
                    orgInfo.setName(result.getData().getName());
                    map.computeIfAbsent(groupOrgVo.getGroupId(), k -> new ArrayList<>()).add(orgInfo);
                }
            });

        // If the batched department call reports an error, every type M link is dropped, while the
        // type O entries already added are kept.
        if (!baseResult.getIsError()) {
            groupOrgVos.stream()
                    .filter(groupOrgVo -> OrgType.M.getType() == groupOrgVo.getOrgType())
                    .forEach(groupOrgVo -> {
                        List<DepartmentPojo> departmentPojoList = baseResult.getData();
                        for (DepartmentPojo departmentPojo : departmentPojoList) {
                            // Ids are matched with compareTo, so equal values match even when
                            // boxed in different objects. Only the first matching department is
                            // added per link because of the break below.
                            if (groupOrgVo.getOrgId().compareTo(departmentPojo.getId()) != 0) {
                                continue;
                            }
                            OrgInfo orgInfo = new OrgInfo();
                            orgInfo.setOrgId(groupOrgVo.getOrgId());
                            orgInfo.setName(departmentPojo.getName());
                            map.computeIfAbsent(groupOrgVo.getGroupId(), k -> new ArrayList<>()).add(orgInfo);
                            break;
                        }
                    });
        }
        return map;
    }

    /**
     * Organization link kinds as stored in the link rows. Type 0 is resolved as a department, and
     * type 1 is resolved through the organize API.
     */
    private enum OrgType {
        M(0, "M"), O(1, "O");
        private int type;
        private String name;

        OrgType(int type, String name) {
            this.type = type;
            this.name = name;
        }

        static String name(int type) {
            // Returns the label for a stored code, or an empty string for any code other than 0 or
            // 1.
            return M.type == type ? M.name : (O.type == type ? O.name : "");
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Group kinds by stored type code, each paired with a display label. The label is used in
     * group views and in the remote license remarks.
     */
    public enum GroupType {
        XD(1, "巡店"),
        DSQ(2, "电视墙"),
        AI(3, "AI"),
        CLOUD(4, "云存储"),
        KITCHEN_APP(5, "放心厨房APP"),
        KITCHEN_H5(6, "放心厨房H5");
        private int type;
        private String name;

        GroupType(int type, String name) {
            this.type = type;
            this.name = name;
        }

        static String name(int type) {
            // Maps a code to its label by checking each constant in turn. For example, 4 returns
            // CLOUD's label, and any code outside 1 to 6 returns an empty string.
            return XD.type == type ? XD.name : (DSQ.type == type ? DSQ.name : (AI.type == type ? AI.name : (CLOUD.type == type ? CLOUD.name : (KITCHEN_APP.type == type ? KITCHEN_APP.name : (KITCHEN_H5.type == type ? KITCHEN_H5.name : "")))));
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }
    }

    @Override
    public List<GprsHistoryVo> getGprsHistory(Integer groupId, Integer type, String start, String end) {
        log.info("gprs history: " + groupId + "," + type + "," + start + "," + end);

        List<GprsHistoryVo> result = new ArrayList<>();
        // The group id is used as the license row's primary key to obtain the token.
        GroupGprsLicenses groupGprsLicenses = groupGprsLicenceMapper.selectById(groupId);
        // Any failure while fetching or converting the history is logged and rethrown as a
        // CommonException with MMS_ERROR_COMMON, so callers see one error type.
        try {
            MmsBaseRes<List<LicenseHistoryItemRes>> licenseHistory = mmsService.getLicenseHistory(groupGprsLicenses.getToken(), start, end);
            List<LicenseHistoryItemRes> data = licenseHistory.getData();
            long usedTrafficSum = 0;
            for (LicenseHistoryItemRes item : data) {
                GprsHistoryVo vo = new GprsHistoryVo();
                vo.setYearMonth(item.getYearMonth());
                vo.setUsedTraffic(Util.ByteSizeUnit.formatScale(item.getUsedTraffic(), Util.ByteSizeUnit.B, 2));
                result.add(vo);
                // The raw byte counts are summed before formatting, so the total row is not built
                // from rounded per-month strings.
                usedTrafficSum += item.getUsedTraffic();
            }
            // A trailing row flagged with sumFlag holds the total. For months of 100 and 250
            // bytes, the list ends with a row formatted from 350.
            GprsHistoryVo gprsHistoryVo = new GprsHistoryVo();
            gprsHistoryVo.setSumFlag(true);
            gprsHistoryVo.setUsedTraffic(Util.ByteSizeUnit.formatScale(usedTrafficSum, Util.ByteSizeUnit.B, 2));
            result.add(gprsHistoryVo);
        } catch (Exception e) {
            log.error(LogUtil.getStackTraceInfo(e));
            throw new CommonException(ExceptionEnum.MMS_ERROR_COMMON);
        }

        return result;
    }

    @Override
    public List<GroupGprsLicenseHistoryItemVo> queryHistory(List<Integer> enterpriseIdList, int groupType,
                                                            String start, String end) {
        // Null or empty input returns an immutable empty list without touching the database.
        if (enterpriseIdList == null || enterpriseIdList.isEmpty()) {
            return List.of();
        }
        List<GroupGprsLicenseHistoryItemVo> result = new ArrayList<>();
        for (Integer enterpriseId : enterpriseIdList) {
            if (enterpriseId == null) {
                continue;
            }
            List<GroupGprsLicenses> groupGprsLicensesList = allConfigs(enterpriseId, groupType);
            for (GroupGprsLicenses config : groupGprsLicensesList) {
                // Configs without a usable token are skipped, since the remote history is looked
                // up by token.
                if (config.getToken() == null || config.getToken().isBlank()) {
                    continue;
                }
                log.info("queryHistory getLicenseHistoryV2 request, enterpriseId={}, groupType={}, groupId={}, start={}, end={}, type={}",
                        enterpriseId, groupType, config.getId(), start, end, "day");
                // Requests day granularity. Each returned item carries its date and hour as well
                // as the month.
                MmsBaseRes<List<LicenseHistoryItemRes>> licenseHistory = mmsService.getLicenseHistoryV2(config.getToken(), start, end, "day");
                log.info("queryHistory getLicenseHistoryV2 response, enterpriseId={}, groupType={}, groupId={}, response={}",
                        enterpriseId, groupType, config.getId(), JSONAccessor.impl().format(licenseHistory));
                // Unlike getGprsHistory, a failed or empty response for one config is logged and
                // skipped. The other configs still contribute rows.
                if (licenseHistory == null || !Objects.equals("comm_success", licenseHistory.getErrno())
                        || licenseHistory.getData() == null || licenseHistory.getData().isEmpty()) {
                    log.info("queryHistory failed, enterpriseId={}, groupType={}, groupId={}, errno={}",
                            enterpriseId, groupType, config.getId(), licenseHistory == null ? null : licenseHistory.getErrno());
                    continue;
                }
                for (LicenseHistoryItemRes item : licenseHistory.getData()) {
                    GroupGprsLicenseHistoryItemVo itemVo = new GroupGprsLicenseHistoryItemVo();
                    // Each row is tagged with its token, enterprise and group type so results from
                    // several configs and enterprises stay distinguishable in one flat list.
                    itemVo.setToken(config.getToken());
                    itemVo.setUsedTraffic(item.getUsedTraffic());
                    itemVo.setYearMonth(item.getYearMonth());
                    itemVo.setDate(item.getDate());
                    itemVo.setHour(item.getHour());
                    itemVo.setUsedSnapNum(item.getUsedSnapNum());
                    itemVo.setEnterpriseId(enterpriseId);
                    itemVo.setGroupType(groupType);
                    result.add(itemVo);
                }
            }
        }
        return result;
    }

    @Override
    @Transactional
    public boolean updateFlow(Integer enterpriseId, int groupType, long dataByteSize) {
        if (enterpriseId == null || dataByteSize < 0) {
            return false;
        }
        // Updates are refused when more than one synced config exists for the enterprise and type.
        // Only a sole default config may be resized this way.
        if (configCount(enterpriseId, groupType) > 1) {
            log.info("updateFlow reject for multi config, enterpriseId={}, groupType={}", enterpriseId, groupType);
            return false;
        }
        GroupGprsLicenses defaultConfig = defaultConfig(enterpriseId, groupType);
        // Zero synced configs also ends here, because the default lookup finds nothing.
        if (defaultConfig == null || defaultConfig.getLicensesId() == null) {
            log.info("updateFlow miss default config, enterpriseId={}, groupType={}", enterpriseId, groupType);
            return false;
        }
        EnterpriseGroupMo enterpriseGroupMo = rpcFacade.enterprise(enterpriseId);
        if (enterpriseGroupMo == null) {
            log.info("updateFlow miss enterprise, enterpriseId={}, groupType={}", enterpriseId, groupType);
            return false;
        }
        // The new capacity is set on the entity before building the request, because
        // buildUpdateLicenseReq reads it from there as the flow value.
        defaultConfig.setMaxCapacity(dataByteSize);
        MmsBaseRes mmsBaseRes = mmsService.updateLicense(buildUpdateLicenseReq(defaultConfig, enterpriseGroupMo));
        // The remote error code must equal comm_success. Otherwise nothing is written locally, and
        // the database keeps the old capacity.
        if (mmsBaseRes == null || !Objects.equals("comm_success", mmsBaseRes.getErrno())) {
            log.info("updateFlow fail, enterpriseId={}, groupType={}, errno={}",
                    enterpriseId, groupType, mmsBaseRes == null ? null : mmsBaseRes.getErrno());
            return false;
        }
        defaultConfig.setStatus(SyncStatus.SYNCED.getStatus());
        setUpdate(defaultConfig);
        // The row is stored only after remote success, with status SYNCED and a fresh update time,
        // so it stays selectable by the SYNCED filters.
        groupGprsLicenceMapper.updateById(defaultConfig);
        return true;
    }

    private GroupGprsLicenses defaultConfig(Integer enterpriseId, Integer type) {
        // Selects the one synced row of this enterprise and type whose group name is
        // DEFAULT_GROUP_NAME.
        LambdaQueryWrapper<GroupGprsLicenses> queryWrapper = queryExpression(enterpriseId, type, DEFAULT_GROUP_NAME);
        return groupGprsLicenceMapper.selectOne(queryWrapper);
    }

    /**
     * Lists every synced license row for an enterprise and group type. queryHistory reads tokens
     * from these rows.
     */
    private List<GroupGprsLicenses> allConfigs(Integer enterpriseId, Integer type) {
        LambdaQueryWrapper<GroupGprsLicenses> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(GroupGprsLicenses::getEnterpriseId, enterpriseId);
        queryWrapper.eq(GroupGprsLicenses::getType, type);
        queryWrapper.eq(GroupGprsLicenses::getStatus, SyncStatus.SYNCED.getStatus());
        return groupGprsLicenceMapper.selectList(queryWrapper);
    }

    /**
     * Counts the same rows that allConfigs selects. The count is narrowed to int from the mapper's
     * count.
     */
    private int configCount(Integer enterpriseId, Integer type) {
        LambdaQueryWrapper<GroupGprsLicenses> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(GroupGprsLicenses::getEnterpriseId, enterpriseId);
        queryWrapper.eq(GroupGprsLicenses::getType, type);
        queryWrapper.eq(GroupGprsLicenses::getStatus, SyncStatus.SYNCED.getStatus());
        return groupGprsLicenceMapper.selectCount(queryWrapper).intValue();
    }

    /**
     * Builds the shared filter on enterprise, type, group name and SYNCED status for a single-row
     * lookup.
     */
    private LambdaQueryWrapper<GroupGprsLicenses> queryExpression(Integer enterpriseId, Integer type, String groupName) {
        LambdaQueryWrapper<GroupGprsLicenses> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(GroupGprsLicenses::getEnterpriseId, enterpriseId);
        queryWrapper.eq(GroupGprsLicenses::getType, type);
        queryWrapper.eq(GroupGprsLicenses::getGroupName, groupName);
        queryWrapper.eq(GroupGprsLicenses::getStatus, SyncStatus.SYNCED.getStatus());
        return queryWrapper;
    }

    /**
     * Builds the remote update from the stored row and the enterprise record. The enterprise id
     * goes in as the remote group id and the license id as the request id.
     */
    private UpdateLicenseReq buildUpdateLicenseReq(GroupGprsLicenses groupGprsLicenses,
                                                   EnterpriseGroupMo enterpriseGroupMo) {
        UpdateLicenseReq updateLicenseReq = new UpdateLicenseReq();
        updateLicenseReq.setGroupId(groupGprsLicenses.getEnterpriseId());
        updateLicenseReq.setName(enterpriseGroupMo.getName());
        // Remarks join the group name and the type label with a hyphen. For example, type 3 gives
        // the group name followed by "-AI".
        updateLicenseReq.setRemarks(groupGprsLicenses.getGroupName() + "-" + GroupType.name(groupGprsLicenses.getType()));
        updateLicenseReq.setMaxchns((long) groupGprsLicenses.getMaxChannel());
        updateLicenseReq.setFlow(groupGprsLicenses.getMaxCapacity());
        updateLicenseReq.setLimit_flow_rate(groupGprsLicenses.getMaxBandwidth());
        if (enterpriseGroupMo.getValidateDate() != null) {
            // The expiry instant is turned into wall-clock time in GMT+8 and then labelled as UTC
            // without shifting. For example, an instant at 16:00 UTC becomes 00:00 the next day
            // and is written with a Z suffix.
            LocalDateTime expired = LocalDateTime.ofInstant(
                    Instant.ofEpochMilli(enterpriseGroupMo.getValidateDate().getTime()),
                    TimeZone.getTimeZone("GMT+8").toZoneId());
            updateLicenseReq.setExpiretime(expired.atOffset(ZoneOffset.UTC)
                    .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        }
        // Each update request marks the license as enabled.
        updateLicenseReq.setEnabled(true);
        updateLicenseReq.setId(groupGprsLicenses.getLicensesId());
        return updateLicenseReq;
    }

    /**
     * Stamps the entity's update time with the server's local clock just before it is written.
     */
    private void setUpdate(BaseEntity baseEntity) {
        baseEntity.setUpdateTime(LocalDateTime.now());
    }

    /**
     * Sync state stored on license rows. Only SYNCED rows are queried, and updateFlow sets a row
     * to SYNCED after a successful remote update.
     */
    private enum SyncStatus {
        SYNCED(1);

        private final int status;

        SyncStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }
}
