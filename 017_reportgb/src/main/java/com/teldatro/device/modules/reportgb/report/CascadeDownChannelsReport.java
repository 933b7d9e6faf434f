/*
 * Builds a spreadsheet export of the channels a downstream cascade platform reports, joined with
 * locally stored device records. requestParamBody turns the request JSON and the session into a
 * DTO carrying user, group and locale. execute then loads the platform row, fetches its channels
 * through the proxy client, loads device records and the user's department names, filters the
 * channels by bind state and writes one sheet. getDeviceStatusList supplies the device records,
 * which are keyed by device code so each channel can pick up its department and play type. A
 * failed or empty step returns early without creating a sheet.
 */
package com.teldatro.device.modules.reportgb.report;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.teldatro.device.modules.platform.mysql.DeviceStatus;
import com.teldatro.device.modules.platform.mysql.DeviceStatusMapper;
import com.teldatro.device.modules.reportgb.CascadeDownDeviceDto;
import com.teldatro.device.modules.reportgb.CascadeDownDeviceVo;
import com.teldatro.device.modules.reportgb.mysql.GbCascadePlatforms;
import com.teldatro.device.modules.reportgb.mysql.GbCascadePlatformsMapper;
import com.teldatro.device.platform.api.DepartmentFacade;
import com.teldatro.device.thirdparty.ovoIot.model.mms.CascadeDownChannelsRsp;
import com.teldatro.device.thirdparty.ovoIot.service.DmsProxyFeign;
import com.teldatro.iohub.sdk.client.outstream.JobOutTaskFlow;
import com.teldatro.iohub.sdk.model.proto.NoPrivilegeException;
import com.teldatro.iohub.sdk.model.proto.OutStore;
import com.teldatro.iohub.sdk.model.proto.Segment;
import com.teldatro.kernel.shared.JSONAccessor;
import com.teldatro.kernel.shared.Util;
import com.teldatro.module.shared.Session;
import com.teldatro.organize.sdk.api.UserDepPrivilegeApi;

import jakarta.annotation.Resource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Component;

@Component("/teldatro-device-report-form/deviceReport/cascadeDownChannelReport")
public class CascadeDownChannelsReport implements JobOutTaskFlow<CascadeDownDeviceDto> {


    private static final Logger log = LoggerFactory.getLogger(CascadeDownChannelsReport.class);

    @Autowired
    private GbCascadePlatformsMapper gbCascadePlatformsMapper;

    @Resource
    private DmsProxyFeign dmsProxyFeign;

    @Autowired
    private MessageSource messageSource;

    @Autowired
    private DepartmentFacade departmentFacade;

    /**
     * Parses the body twice, once into the DTO and once as a generic map, because groupId is read
     * from the raw map. The session group wins, and only when it is null is the body's groupId
     * converted to an integer, with null as the fallback.
     */
    @Override
    public CascadeDownDeviceDto requestParamBody(String requestBody, Session session) throws NoPrivilegeException {
        CascadeDownDeviceDto cascadeDownDeviceDto = JSONAccessor.impl().read(requestBody, CascadeDownDeviceDto.class);
        Map<String, Object> map = JSONAccessor.impl().read(requestBody);
        cascadeDownDeviceDto.setUserGroupId(Optional.ofNullable(session.getGroupId()).orElse(Util.convert2Int(Util.convert2String(map.get("groupId")), null)));

        cascadeDownDeviceDto.setUserId(session.getUserId());
        // This locale drives every message lookup in execute; when it is null, Locale.CHINA is
        // used instead.
        cascadeDownDeviceDto.setLocale(session.clientInfo().getLocale());
        return cascadeDownDeviceDto;
    }

    /**
     * Returns without writing anything to outStore when any of these holds: the platform is
     * missing or flagged deleted, the proxy answers with an errno other than CODE_SUCCESS, the sum
     * is zero, the channel list is empty, or only bound channels are wanted and no device records
     * exist.
     */
    @Override
    public void execute(CascadeDownDeviceDto requestParamBody, OutStore outStore) {

        Integer userId = requestParamBody.getUserId();
        Integer userGroupId = requestParamBody.getUserGroupId();
        Integer id = requestParamBody.getId();
        String districtName = requestParamBody.getDistrictName();
        String districtCode = requestParamBody.getDistrictCode();
        String channelId = requestParamBody.getChannelId();
        String channelName = requestParamBody.getChannelName();
        // Both paging branches in the proxy call resolve to page 1 with size 100000, so a single
        // request has to return every channel.
        int curpage=1;
        int pagesize=100000;
        Integer bindFlag = requestParamBody.getBindFlag();

        String orgId = requestParamBody.getOrgId();


        GbCascadePlatforms gbCascadePlatforms = gbCascadePlatformsMapper.selectById(id);
        if(gbCascadePlatforms==null||gbCascadePlatforms.getDelFlag()==1){
            return;
        }

        //指定了组织时只导出已绑定的
        if(Util.isNotEmpty(orgId)){
            // Forcing 1 also sends execution into the bound-only filter branch below.
            bindFlag=1;
        }
        // The platform code is passed as both of the first two arguments, and userGroupId is sent
        // as a string or as null.
        CascadeDownChannelsRsp cascadeDownChannelsRsp = dmsProxyFeign.cascadeDownChannels(gbCascadePlatforms.getCode(), gbCascadePlatforms.getCode(), districtName, districtCode, channelId, channelName,
                bindFlag==null?curpage:1, bindFlag==null?pagesize:100000, userGroupId!=null?userGroupId.toString():null);
        String errno = cascadeDownChannelsRsp.getErrno();
        if (!CODE_SUCCESS.equals(errno)) {
            return;
        }
        CascadeDownChannelsRsp.DataBean data = cascadeDownChannelsRsp.getData();
        Integer sum = data.getSum();
        if (Util.compare2(sum,0)==0){
            return;
        }
        List<CascadeDownChannelsRsp.DataBean.ChannelsBean> channels = data.getChannels();
        if (Util.isEmpty(channels)) {
            return ;
        }
        Integer groupId = gbCascadePlatforms.getGroupId();
        // Device records are filtered by the platform's own group, not the user's, by parent id
        // equal to the platform id, and by the fixed type and delete-flag values given here.
        List<DeviceStatus> deviceStatusList = getDeviceStatusList(groupId, id, 56, 0);
        //获取用户当前组织下的所有部门id及名字，用于与设备关联的部门id进行匹配
        Map<Integer, String> userDepNameMap = departmentFacade.getUserDepNameMap(userId, groupId, orgId);


        if(bindFlag!=null&&bindFlag==1&&CollectionUtils.isEmpty(deviceStatusList)){
            //只要已绑定的，但没有对应的设备记录，直接返回
            return;
        }

        //deviceCode和部门id的关联关系
        Map<String, Integer> codeAndDepIdMap = new HashMap<>();

        //deviceCode和设备记录的关联关系
        Map<String,DeviceStatus> codeAndDeviceStatusIdMap = new HashMap<>();

        // When two records share a device code, the later one overwrites the earlier one in both
        // maps, so a channel matches only the last record returned.
        for (DeviceStatus item : deviceStatusList) {
            codeAndDepIdMap.put(item.getDeviceCode(), item.getDepId());
            codeAndDeviceStatusIdMap.put(item.getDeviceCode(), item);
        }

        List<CascadeDownDeviceVo> resultList=new ArrayList<>();

        if(bindFlag==null){
            //所有
            for (CascadeDownChannelsRsp.DataBean.ChannelsBean item : channels) {
                String deviceid = item.getDeviceid();
                CascadeDownDeviceVo cascadeDownDeviceVo = new CascadeDownDeviceVo();
                cascadeDownDeviceVo.setCode(deviceid);
                cascadeDownDeviceVo.setName(item.getName());
                cascadeDownDeviceVo.setManufacturer(item.getManufacturer());
                cascadeDownDeviceVo.setModel(item.getModel());
                cascadeDownDeviceVo.setCivilcode(item.getCivilcode());
                cascadeDownDeviceVo.setAddress(item.getAddress());
                // Util.compare2 returning 0 means the status equals ON, which gives 1; any other
                // status gives 0.
                cascadeDownDeviceVo.setOnlineFlag(Util.compare2("ON", item.getStatus())==0?1:0);
                Integer depId = codeAndDepIdMap.get(deviceid);
                if (depId != null) {
                    cascadeDownDeviceVo.setDeptId(depId);
                    // deptName stays null when the department is not in the user's map, and the
                    // bound-only branch then drops such a row.
                    cascadeDownDeviceVo.setDeptName(userDepNameMap.get(depId));
                }
                DeviceStatus deviceStatus = codeAndDeviceStatusIdMap.get(item.getDeviceid());
                if(deviceStatus!=null){
                    cascadeDownDeviceVo.setRealPlayType(deviceStatus.getRealPlayType());
                    cascadeDownDeviceVo.setDeviceStatusId(deviceStatus.getId());
                }
                resultList.add(cascadeDownDeviceVo);
            }
        }else {
            for (CascadeDownChannelsRsp.DataBean.ChannelsBean item : channels) {
                String deviceid = item.getDeviceid();
                CascadeDownDeviceVo cascadeDownDeviceVo = new CascadeDownDeviceVo();
                cascadeDownDeviceVo.setCode(deviceid);
                cascadeDownDeviceVo.setName(item.getName());
                cascadeDownDeviceVo.setManufacturer(item.getManufacturer());
                cascadeDownDeviceVo.setModel(item.getModel());
                cascadeDownDeviceVo.setCivilcode(item.getCivilcode());
                cascadeDownDeviceVo.setAddress(item.getAddress());
                cascadeDownDeviceVo.setOnlineFlag(Util.compare2("ON", item.getStatus())==0?1:0);
                Integer depId = codeAndDepIdMap.get(deviceid);
                if (depId != null) {
                    cascadeDownDeviceVo.setDeptId(depId);
                    cascadeDownDeviceVo.setDeptName(userDepNameMap.get(depId));
                }
                DeviceStatus deviceStatus = codeAndDeviceStatusIdMap.get(item.getDeviceid());
                if(deviceStatus!=null){
                    cascadeDownDeviceVo.setRealPlayType(deviceStatus.getRealPlayType());
                    cascadeDownDeviceVo.setDeviceStatusId(deviceStatus.getId());
                }
                // With bindFlag 1, a row is kept only if its device record has a department whose
                // name is non-empty in the user's map; for example, depId 7 missing from the map
                // drops the row. Any other non-null bindFlag keeps only rows with no department
                // id.
                if(bindFlag==1){
                    //已经绑定的
                    if(depId!=null&&Util.isNotEmpty(userDepNameMap.get(depId))){
                        resultList.add(cascadeDownDeviceVo);
                    }
                }else {
                    if(depId==null){
                        //未绑定的
                        resultList.add(cascadeDownDeviceVo);
                    }

                }

            }
        }


        OutStore.SegmentWriter segment;
        String excelTitle = messageSource.getMessage("CascadeDownChannelsReport.excelTitle", null,
                requestParamBody.getLocale() == null ? Locale.CHINA : requestParamBody.getLocale());
        segment = outStore.createSegment("sheet1");

        Segment.Header header = segment.header();
        // Each column heading comes from its i18n key. When the resolved text equals the key
        // ignoring case, the part after the last dot is used instead; for example,
        // CascadeDownChannelsReport.code becomes code. A key with no dot is kept whole, because
        // lastIndexOf gives -1 and the substring starts at 0.
        header.all(CascadeDownDeviceVo.class, path -> {
            log.info("possible i18 key: " + path);
            String message = messageSource.getMessage(path, null,
                    requestParamBody.getLocale() == null ? Locale.CHINA : requestParamBody.getLocale());
            if (path.equalsIgnoreCase(message)) {
                return path.substring(Math.max(0, path.lastIndexOf(".") + 1));
            }
            return message;
        });
        // The sheet title joins the localized title with the platform name.
        segment.title().title(excelTitle + ": " + gbCascadePlatforms.getName());

        for (CascadeDownDeviceVo cascadeDownDeviceVo : resultList) {
            // The Desc columns are filled here rather than in the loops above. onlineFlag 1
            // becomes the online label and realPlayType 1 the TCP label; any other value gives the
            // offline and UDP labels.
            cascadeDownDeviceVo.setOnlineFlagDesc(Util.compare2(cascadeDownDeviceVo.getOnlineFlag(),1)==0?"在线":"离线");
            cascadeDownDeviceVo.setRealPlayTypeDesc(Util.compare2(cascadeDownDeviceVo.getRealPlayType(),1)==0?"TCP播放":"UDP播放");
            segment.append(cascadeDownDeviceVo);
        }

        // Rows are committed only after all appends, and then the localized file name gets an
        // .xlsx suffix.
        segment.commit();
        outStore.fileName(messageSource.getMessage("CascadeDownChannelsReport.fileName", null,
                requestParamBody.getLocale() == null ? Locale.CHINA : requestParamBody.getLocale()) + ".xlsx");
    }


    /**
     * The errno that marks a successful proxy reply; it is an instance field, not a static
     * constant.
     */
    String CODE_SUCCESS = "comm_success";

    @Autowired
    private DeviceStatusMapper deviceStatusMapper;



    /**
     * Each non-null argument adds one equality condition, so passing all nulls selects every
     * DeviceStatus row. delFlag is matched against the isDelete column.
     */
    public List<DeviceStatus> getDeviceStatusList(Integer groupId,Integer pId,Integer dType,Integer delFlag) {
        LambdaQueryWrapper<DeviceStatus> queryWrapper = new LambdaQueryWrapper<>();
        if(groupId!=null){
            queryWrapper.eq(DeviceStatus::getGroupId,groupId);
        }
        if(pId!=null){
            queryWrapper.eq(DeviceStatus::getPId,pId);
        }
        if(dType!=null){
            queryWrapper .eq(DeviceStatus::getDType,dType);
        }
        if(delFlag!=null){
            queryWrapper.eq(DeviceStatus::getIsDelete, delFlag);
        }
        return  deviceStatusMapper.selectList(queryWrapper);
    }

    @Resource
    private UserDepPrivilegeApi userDepPrivilegeApi;


}
