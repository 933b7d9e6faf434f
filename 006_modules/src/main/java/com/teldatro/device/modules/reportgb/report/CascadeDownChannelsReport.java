/*
 * Exports the channels under one cascade platform as a spreadsheet. requestParamBody turns the
 * request JSON and the caller's Session into a CascadeDownDeviceDto. execute then loads the
 * platform row, fetches its channel list from DmsProxyFeign in a single large page, and joins each
 * channel to local DeviceStatus rows by device code to add department and playback data. It
 * filters the rows by bind state and writes them, with localized headers, a title and a file name,
 * into the "sheet1" segment of the OutStore. A missing or deleted platform, a non-success reply, a
 * zero sum, an empty channel list, or bindFlag 1 with no local rows all end the export before any
 * segment is created.
 */
package com.teldatro.device.modules.reportgb.report;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.teldatro.device.modules.platform.mysql.DeviceStatus;
import com.teldatro.device.modules.platform.mysql.DeviceStatusMapper;
import com.teldatro.device.modules.platform.mysql.GbCascadePlatforms;
import com.teldatro.device.modules.platform.mysql.GbCascadePlatformsMapper;
import com.teldatro.device.modules.reportgb.CascadeDownDeviceDto;
import com.teldatro.device.modules.reportgb.CascadeDownDeviceVo;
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
  @Autowired private GbCascadePlatformsMapper gbCascadePlatformsMapper;
  @Resource private DmsProxyFeign dmsProxyFeign;
  @Autowired private MessageSource messageSource;
  @Autowired private DepartmentFacade departmentFacade;

  @Override
  public CascadeDownDeviceDto requestParamBody(String s, Session session)
      throws NoPrivilegeException {
    CascadeDownDeviceDto cascadeDownDeviceDto =
        JSONAccessor.impl().read(s, CascadeDownDeviceDto.class);
    Map read = JSONAccessor.impl().read(s);
    cascadeDownDeviceDto.setUserGroupId(
        Optional.ofNullable(session.getGroupId())
            .orElse(Util.convert2Int(Util.convert2String(read.get("groupId")), null)));
    cascadeDownDeviceDto.setUserId(session.getUserId());
    cascadeDownDeviceDto.setLocale(session.clientInfo().getLocale());
    return cascadeDownDeviceDto;
  }

  @Override
  public void execute(CascadeDownDeviceDto requestParamBody, OutStore outStore) {
    // 员工id
    Integer userId = requestParamBody.getUserId();
    // 企业id
    Integer userGroupId = requestParamBody.getUserGroupId();
    // 级联服务器id
    Integer id = requestParamBody.getId();
    // 国标行政区划名称
    String districtName = requestParamBody.getDistrictName();
    // 国标行政区划code
    String districtCode = requestParamBody.getDistrictCode();
    // 设备编号
    String channelId = requestParamBody.getChannelId();
    // 设备名称
    String channelName = requestParamBody.getChannelName();
    int curpage = 1;
    int pagesize = 100000;
    // 关联状态
    Integer bindFlag = requestParamBody.getBindFlag();
    // 筛选部门
    String orgId = requestParamBody.getOrgId();

    GbCascadePlatforms gbCascadePlatforms = gbCascadePlatformsMapper.selectById(id);
    // An absent platform row or one with delFlag 1 ends the export with nothing written.
    if (gbCascadePlatforms == null || gbCascadePlatforms.getDelFlag() == 1) {
      return;
    }

    // Any department filter forces bindFlag to 1, so only channels bound to a department are kept
    // further down.
    if (Util.isNotEmpty(orgId)) {
      bindFlag = 1;
    }

    // 调用物网服务端，获取级联平台下属设备列表
    CascadeDownChannelsRsp cascadeDownChannelsRsp =
        dmsProxyFeign.cascadeDownChannels(
            gbCascadePlatforms.getCode(),
            gbCascadePlatforms.getCode(),
            districtName,
            districtCode,
            channelId,
            channelName,
            bindFlag == null ? curpage : 1,
            bindFlag == null ? pagesize : 100_000,
            userGroupId != null ? userGroupId.toString() : null);

    String errno = cascadeDownChannelsRsp.getErrno();
    // errno must equal "comm_success" exactly; a null errno also fails the equals check and ends
    // the export.
    if (!CODE_SUCCESS.equals(errno)) {
      return;
    }
    CascadeDownChannelsRsp.DataBean data = cascadeDownChannelsRsp.getData();
    Integer sum = data.getSum();
    if (Util.compare2(sum, 0) == 0) return;

    List<CascadeDownChannelsRsp.DataBean.ChannelsBean> channels = data.getChannels();
    if (Util.isEmpty(channels)) {
      return;
    }

    // 获取devicestatus中绑定的级联服务器设备
    Integer groupId = gbCascadePlatforms.getGroupId();
    // Loads the platform's bound local devices, filtered on this group, pId equal to the platform
    // id, dType 56 and isDelete 0.
    List<DeviceStatus> deviceStatusList =
        this.getDeviceStatusList(groupId, id, 56, 0);

    // 批量获取部门信息名称
    Map<Integer, String> userDepNameMap =
        departmentFacade.getUserDepNameMap(userId, groupId, orgId);
    // When only bound channels are wanted and no local rows exist, no row could pass the filter,
    // so the export stops before building a sheet.
    if (bindFlag != null && bindFlag == 1 && CollectionUtils.isEmpty(deviceStatusList)) {
      return;
    }
    // 放入map方便匹配
    Map<String, Integer> codeAndDepIdMap = new HashMap<>();
    // Both maps are keyed by device code. If two rows share a code, HashMap.put keeps the later
    // row's values.
    Map<String, DeviceStatus> codeAndDeviceStatusIdMap = new HashMap<>();
    for (DeviceStatus item : deviceStatusList) {
      codeAndDepIdMap.put(item.getDeviceCode(), item.getDepId());
      codeAndDeviceStatusIdMap.put(item.getDeviceCode(), item);
    }
    List<CascadeDownDeviceVo> resultList = new ArrayList<>();
    // A null bindFlag keeps every channel. A value of 1 keeps only channels whose depId resolves
    // to a non-empty department name. Any other value, such as 0, keeps only channels with no
    // local depId.
    if (bindFlag== null) {
      for (CascadeDownChannelsRsp.DataBean.ChannelsBean item : channels) {
        // 平台设备id
        String deviceid = item.getDeviceid();
        CascadeDownDeviceVo vo = new CascadeDownDeviceVo();
        // 设备编号
        vo.setCode(deviceid);
        // 设备名称
        vo.setName(item.getName());
        // 厂家
        vo.setManufacturer(item.getManufacturer());
        vo.setModel(item.getModel());
        vo.setCivilcode(item.getCivilcode());
        // 设备地址
        vo.setAddress(item.getAddress());
        // 在线状态
        vo.setOnlineFlag(Util.compare2("ON", item.getStatus()) == 0 ? 1 : 0);
        // Joins the platform's deviceid to the local deviceCode. Department fields are set only
        // when a local row exists.
        Integer depId = codeAndDepIdMap.get(deviceid);
        if (depId != null) {
          vo.setDeptId(depId);
          vo.setDeptName(userDepNameMap.get(depId));
        }
        DeviceStatus deviceStatus = codeAndDeviceStatusIdMap.get(item.getDeviceid());
        if (deviceStatus != null) {
          vo.setRealPlayType(deviceStatus.getRealPlayType());
          vo.setDeviceStatusId(deviceStatus.getId());
        }
        resultList.add(vo);
      }
    } else {
      for (CascadeDownChannelsRsp.DataBean.ChannelsBean item : channels) {
        // 平台设备id
        String deviceid = item.getDeviceid();
        CascadeDownDeviceVo vo = new CascadeDownDeviceVo();
        // 设备编号
        vo.setCode(deviceid);
        // 设备名称
        vo.setName(item.getName());
        // 厂家
        vo.setManufacturer(item.getManufacturer());
        vo.setModel(item.getModel());
        vo.setCivilcode(item.getCivilcode());
        // 设备地址
        vo.setAddress(item.getAddress());
        // 在线状态
        vo.setOnlineFlag(Util.compare2("ON", item.getStatus()) == 0 ? 1 : 0);
        Integer depId = codeAndDepIdMap.get(deviceid);
        if (depId != null) {
          vo.setDeptId(depId);
          vo.setDeptName(userDepNameMap.get(depId));
        }
        DeviceStatus deviceStatus = codeAndDeviceStatusIdMap.get(item.getDeviceid());
        if (deviceStatus != null) {
          vo.setRealPlayType(deviceStatus.getRealPlayType());
          vo.setDeviceStatusId(deviceStatus.getId());
        }
        //  请求参数传bindFlag为1情况下，只获取已关联的，即部门名称不为空
        if (bindFlag == 1) {
          // A bound row whose department is missing from userDepNameMap, or has an empty name, is
          // dropped here even though deptId was set.
          if (depId != null && Util.isNotEmpty(userDepNameMap.get(depId))) {
            resultList.add(vo);
          }
        } else {
          //  请求参数传bindFlag为0情况下，只获取未关联的，即部门名称为空
          if (depId == null) {
            resultList.add(vo);
          }
        }
      }
    }

    OutStore.SegmentWriter segment = outStore.createSegment("sheet1");
    Segment.Header header = segment.header();
    // Each header key is resolved in the request locale, or Locale.CHINA when none is set. If the
    // text comes back equal to the key (ignoring case), only the part after the last dot is used:
    // "a.b.deviceName" becomes "deviceName", and a key with no dot stays whole, because
    // lastIndexOf gives -1 and -1 + 1 = 0.
    header.all(
        CascadeDownDeviceVo.class,
        path -> {
          log.info("possible i18 key: " + path);
          String message =
              messageSource.getMessage(
                  path,
                  null,
                  requestParamBody.getLocale() == null
                      ? Locale.CHINA
                      : requestParamBody.getLocale());
          if (path.equalsIgnoreCase(message)) return path.substring(Math.max(0, path.lastIndexOf(".") + 1));
          else return message;
        });

    segment
        .title()
        .title(messageSource.getMessage("CascadeDownChannelsReport.excelTitle", null,requestParamBody.getLocale()==null?Locale.CHINA:requestParamBody.getLocale()) + ": "+ gbCascadePlatforms.getName());
    // Fills the display text just before each row is appended. An online flag of 1 gives "在线", any
    // other value gives "离线". A realPlayType of 1 gives TCP, any other value gives UDP.
    for (CascadeDownDeviceVo cascadeDownDeviceVo : resultList) {
      cascadeDownDeviceVo.setOnlineFlagDesc(
          Util.compare2(cascadeDownDeviceVo.getOnlineFlag(), 1) == 0 ? "在线" : "离线");
      cascadeDownDeviceVo.setRealPlayTypeDesc(
          Util.compare2(cascadeDownDeviceVo.getRealPlayType(), 1) == 0 ? "TCP播放" : "UDP播放");
      segment.append(cascadeDownDeviceVo);
    }
    segment.commit(); // 完成写作

    outStore.fileName(messageSource.getMessage("CascadeDownChannelsReport.fileName", null,requestParamBody.getLocale()==null?Locale.CHINA:requestParamBody.getLocale())+".xlsx");
  }

  /**
   * An instance field with package access, compared against the errno of the DMS reply.
   */
  String CODE_SUCCESS = "comm_success";

  @Autowired private DeviceStatusMapper deviceStatusMapper;
  @Resource private UserDepPrivilegeApi userDepPrivilegeApi;

  /**
   * Each non-null argument adds one equality condition. If every argument is null, there is no
   * WHERE filter and all DeviceStatus rows are returned.
   */
  public List<DeviceStatus> getDeviceStatusList(
      Integer groupId, Integer pId, Integer dType, Integer delFlag) {
    LambdaQueryWrapper<DeviceStatus> queryWrapper = new LambdaQueryWrapper<>();
    if (groupId != null) queryWrapper.eq(DeviceStatus::getGroupId, groupId);
    if (pId != null) queryWrapper.eq(DeviceStatus::getPId, pId);
    if (dType != null) queryWrapper.eq(DeviceStatus::getDType, dType);
    if (delFlag != null) queryWrapper.eq(DeviceStatus::getIsDelete, delFlag);
    return deviceStatusMapper.selectList(queryWrapper);
  }
}
