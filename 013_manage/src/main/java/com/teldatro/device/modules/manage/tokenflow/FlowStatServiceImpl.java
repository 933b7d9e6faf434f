/*
 * Builds a paged report of flow usage per enterprise and its groups. groupFlow pages enterprise
 * totals from the local day-summary mapper for the query's time range. For each enterprise it
 * loads that enterprise's groups, asks the MMS service for live licence details to total realtime
 * rate and used channels, and formats the size strings. When the query asks for it, it also fills
 * per-group usage and linked organisation names through orgName, then adds the enterprise name and
 * expiry from the RPC facade.
 */
package com.teldatro.device.modules.manage.tokenflow;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.teldatro.device.modules.manage.mysql.GroupGprsLicenceMapper;
import com.teldatro.device.modules.manage.mysql.GroupOrgGprsLicenceMapper;
import com.teldatro.device.modules.manage.mysql.GroupOrgGprsLicenses;
import com.teldatro.device.modules.manage.mysql.LocalDayChannelInfoEsSumMapper;
import com.teldatro.device.platform.api.DepartmentFacade;
import com.teldatro.device.platform.api.RPCFacade;
import com.teldatro.device.thirdparty.ovoIot.model.mms.GoldLicensesRes;
import com.teldatro.device.thirdparty.ovoIot.model.mms.MmsBaseRes;
import com.teldatro.device.thirdparty.ovoIot.service.MmsService;
import com.teldatro.kernel.shared.Util;
import com.teldatro.module.shared.PageModel;
import com.teldatro.organize.common.base.BaseResult;
import com.teldatro.organize.common.model.mo.EnterpriseGroupMo;
import com.teldatro.organize.common.model.pojo.DepartmentPojo;
import com.teldatro.organize.common.model.pojo.OrganizePojo;
import com.teldatro.organize.sdk.api.DepartmentApi;
import com.teldatro.organize.sdk.api.OrganizeApi;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FlowStatServiceImpl implements FlowStatService {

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
     * Each page record gets a group list, summed live usage, formatted strings and enterprise
     * details. The mapper's total is passed through unchanged, so paging counts reflect
     * enterprises in the time range, not how many got names.
     */
    @Override
    public PageModel<EnterpriseFlowVo> groupFlow(EnterpriseFlowQuery enterpriseFlowQuery) {
        Page<EnterpriseFlowVo> page = new Page<>();
        long pageNumber = enterpriseFlowQuery.getPageNumber();
        page.setCurrent(pageNumber);
        int pageSize = enterpriseFlowQuery.getPageSize();
        page.setSize(pageSize);
        IPage<EnterpriseFlowVo> groupFlowVoIPage = localDayChannelInfoEsSumMapper.queryPage(page,
                enterpriseFlowQuery.getStartTime(), enterpriseFlowQuery.getEndTime());

        // An empty page returns total 0 with null records and skips every RPC, MMS and group
        // query.
        if (Util.isEmpty(groupFlowVoIPage.getRecords())) {
            return PageModel.from(pageNumber, pageSize, 0L, null);
        }
        List<Integer> list = groupFlowVoIPage.getRecords().stream().map(EnterpriseFlowVo::getEnterpriseId).toList();

        List<EnterpriseGroupMo> enterpriseGroupMoList = rpcFacade.enterpriseList(list);
        // Keys the enterprise details by id; Collectors.toMap throws IllegalStateException if the
        // RPC result repeats an id.
        Map<Integer, EnterpriseGroupMo> enterpriseGroupMoMap = enterpriseGroupMoList.stream().collect(Collectors.toMap(EnterpriseGroupMo::getId, v -> v));
        for (EnterpriseFlowVo record : groupFlowVoIPage.getRecords()) {
            // One group query and one MMS call run per enterprise on the page, so the work grows
            // with the page size.
            List<GroupFlowVo> groupFlowVoList = localDayChannelInfoEsSumMapper.queryAllGroup(record.getEnterpriseId(),
                    enterpriseFlowQuery.getStartTime(), enterpriseFlowQuery.getEndTime());
            record.setGroupFlowList(groupFlowVoList);
            // Used channels start from zero before the licence totals are added, while used
            // bandwidth is added onto whatever value the page query put in the record.
            record.setUsedChannel(0);
            List<String> licenseIdList = groupFlowVoList.stream()
                    .map(license -> {
                        return license.getLicensesId() + "";
                    })
                    .collect(Collectors.toList());
            // Licence ids are joined without spaces, e.g. licences 7 and 9 give "7,9", in one MMS
            // request for the whole enterprise.
            String ids = String.join(",", licenseIdList);
            MmsBaseRes<Map<Integer, GoldLicensesRes>> licensesDetail = mmsService.getLicensesDetail(ids);
            // key: licensesId
            Map<Integer, GoldLicensesRes> licensesResMap = licensesDetail.getData();
            // Sums over every licence the MMS returned: rates 100 and 50 with 2 and 3 channels add
            // 150 to bandwidth and give 5 channels.
            licensesResMap.values().forEach(licenseRes -> {
                record.setUsedBandwidth(record.getUsedBandwidth() + licenseRes.getRealtime_rate());
                record.setUsedChannel(record.getUsedChannel() + licenseRes.getUsedChns());
            });

            // Max bandwidth is shown as the raw number, while used bandwidth and both capacities
            // go through the byte-unit formatter to 2 decimals.
            record.setMaxBandwidthStr(String.valueOf(record.getMaxBandwidth()));
            record.setUsedBandwidthStr(Util.ByteSizeUnit.M.format(record.getUsedBandwidth(), Util.ByteSizeUnit.B, 2, false));
            record.setMaxCapacityStr(Util.ByteSizeUnit.G.format(record.getMaxCapacity(), Util.ByteSizeUnit.B, 2, false));
            record.setUsedCapacityStr(Util.ByteSizeUnit.G.format(record.getUsedCapacity(), Util.ByteSizeUnit.B, 2, false));

            // 是否获取组织信息
            if (enterpriseFlowQuery.isFetchGroupFlow()) {
                List<Long> groupIdList = groupFlowVoList.stream().map(GroupFlowVo::getId).collect(Collectors.toList());
                LambdaQueryWrapper<GroupOrgGprsLicenses> groupOrgQueryWrapper = new LambdaQueryWrapper<>();
                // Loads all organisation links for this enterprise's groups in one IN query
                // instead of one per group.
                groupOrgQueryWrapper.in(GroupOrgGprsLicenses::getGroupId, groupIdList);
                List<GroupOrgGprsLicenses> orgGprsLicensesList = groupOrgGprsLicenceMapper.selectList(groupOrgQueryWrapper);
                Map<Long, List<OrgInfo>> listMap = orgName(orgGprsLicensesList);

                for (GroupFlowVo groupFlowVo : groupFlowVoList) {
                    groupFlowVo.setMaxBandwidthStr(String.valueOf(groupFlowVo.getMaxBandwidth()));
                    groupFlowVo.setMaxCapacityStr(Util.ByteSizeUnit.G.format(groupFlowVo.getMaxCapacity(), Util.ByteSizeUnit.B, 2, false));
                    groupFlowVo.setUsedCapacityStr(Util.ByteSizeUnit.G.format(groupFlowVo.getUsedCapacity(), Util.ByteSizeUnit.B, 2, false));

                    // The MMS map is keyed by licence id, so each group reads the live rate and
                    // channel count of its own licence.
                    GoldLicensesRes goldLicensesRes = licensesResMap.get(groupFlowVo.getLicensesId());
                    groupFlowVo.setUsedBandwidth(goldLicensesRes.getRealtime_rate());
                    groupFlowVo.setUsedBandwidthStr(Util.ByteSizeUnit.M.format(groupFlowVo.getUsedBandwidth(), Util.ByteSizeUnit.B, 2, false));
                    groupFlowVo.setUsedChannel(goldLicensesRes.getUsedChns());

                    // Unknown type codes give an empty label.
                    groupFlowVo.setTypeStr(GroupType.name(groupFlowVo.getType()));

                    // Groups with no organisation link get null here, not an empty list.
                    List<OrgInfo> orgInfoList = listMap.get(groupFlowVo.getId());
                    groupFlowVo.setOrgInfoList(orgInfoList);
                }
            }
            // An enterprise the RPC did not return keeps its flow data but gets no name or expiry
            // string.
            EnterpriseGroupMo enterpriseGroupMo = enterpriseGroupMoMap.get(record.getEnterpriseId());
            if (enterpriseGroupMo == null) {
                continue;
            }
            record.setEnterpriseName(enterpriseGroupMo.getName());
            // A null validate date leaves the expiry string null instead of formatting it.
            record.setExpiredDateStr(enterpriseGroupMo.getValidateDate() == null ? null
                    : Util.formatTime(enterpriseGroupMo.getValidateDate()));

        }


        return PageModel.from(pageNumber, pageSize, groupFlowVoIPage.getTotal(),
                groupFlowVoIPage.getRecords());
    }

    /**
     * 获取组织名称
     *
     * @param groupOrgVos 分组与组织的关联记录
     */
    private Map<Long, List<OrgInfo>> orgName(List<GroupOrgGprsLicenses> groupOrgVos) {
        // Maps group id to the names of its linked organisations. Links of type M are resolved
        // with one batch department lookup, and links of type O with one organise lookup each.
        // Lookups that report an error add nothing, so such links are dropped without notice.
        // Within a group, type O entries are added before type M entries.
        Map<Long, List<OrgInfo>> map = new HashMap<>();
        // Collects type M org ids up front so departments are fetched in a single call.
        List<Integer> orgIdList = groupOrgVos.stream()
            .filter(groupOrgVo -> OrgType.M.getType() == groupOrgVo.getOrgType()).map(groupOrgVo -> groupOrgVo.getOrgId()).collect(Collectors.toList());
        BaseResult<List<DepartmentPojo>> baseResult = departmentApi.getDepartmentByIds(orgIdList);
        groupOrgVos.stream()
            .filter(groupOrgVo -> OrgType.O.getType() == groupOrgVo.getOrgType().intValue()).forEach(groupOrgVo -> {
                BaseResult<OrganizePojo> organizeResult = this.organizeApi.getOrganizeById(groupOrgVo.getOrgId());
                if (!organizeResult.getIsError()) {
                    OrgInfo orgInfo = new OrgInfo();
                    orgInfo.setOrgId(groupOrgVo.getOrgId());
                    orgInfo.setName(organizeResult.getData().getName());
                    map.computeIfAbsent(groupOrgVo.getGroupId(), k -> new ArrayList<>()).add(orgInfo);
                }
            });
        // If the batch department call failed, no type M entry is added for any group.
        if (!baseResult.getIsError()) {
            groupOrgVos.stream()
                .filter(groupOrgVo -> OrgType.M.getType() == groupOrgVo.getOrgType().intValue()).forEach(groupOrgVo -> {
                    // Linear scan of the returned departments; the first id equal by compareTo
                    // wins and break stops the scan.
                    for (DepartmentPojo departmentPojo : baseResult.getData()) {
                        if (groupOrgVo.getOrgId().compareTo(departmentPojo.getId()) == 0) {
                            OrgInfo orgInfo = new OrgInfo();
                            orgInfo.setOrgId(groupOrgVo.getOrgId());
                            orgInfo.setName(departmentPojo.getName());
                            map.computeIfAbsent(groupOrgVo.getGroupId(), k -> new ArrayList<>()).add(orgInfo);
                            break;
                        }

                    }
                });
        }

        return map;
    }

    /**
     * Organisation link kinds stored in orgType: M is code 0 and O is code 1.
     */
    private enum OrgType {
        M(0, "M"), O(1, "O");

        private int type;
        private String name;

        OrgType(int type, String name) {
            this.type = type;
            this.name = name;
        }

        /**
         * Maps a code back to its name, e.g. 1 gives "O"; any other code than 0 or 1 gives "".
         */
        static String name(int type) {
            return M.type == type ? M.name
                    : O.type == type ? O.name
                            : "";
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Group type codes 1 to 6 with their display labels, used by groupFlow to fill typeStr.
     */
    public enum GroupType {
        XD(1, "巡店"),
        DSQ(2, "电视墙"),
        AI(3, "AI"),
        CLOUD(4, "云存储"),
        KITCHEN_APP(5, "放心厨房APP"),
        KITCHEN_H5(6, "放心厨房H5"),
        ;

        private int type;
        private String name;

        GroupType(int type, String name) {
            this.type = type;
            this.name = name;
        }

        /**
         * Example: 4 gives the CLOUD label and 7 gives "", since no constant has that code.
         */
        static String name(int type) {
            return XD.type == type ? XD.name
                    : DSQ.type == type ? DSQ.name
                            : AI.type == type ? AI.name
                                    : CLOUD.type == type ? CLOUD.name
                                            : KITCHEN_APP.type == type ? KITCHEN_APP.name
                                                    : KITCHEN_H5.type == type ? KITCHEN_H5.name : "";
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }
    }

}
