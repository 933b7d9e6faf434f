/*
 * Builds a two-sheet spreadsheet of the current online state of the devices a user may see.
 * requestParamBody turns the JSON request and the session into an ExportDeviceStatusCurrentMo.
 * execute takes that object and resolves the permitted departments, their tags, the devices in
 * them and the live on/off times of those devices. It then writes an online-rate sheet and a
 * per-device sheet into the OutStore and names the file. secToTime, setDepOpenStatus and
 * setDepValidateStatus format single cells of the second sheet.
 */
package com.teldatro.device.modules.reportdevice.report;

import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.teldatro.device.modules.platform.DeviceStatusService;
import com.teldatro.device.modules.platform.mysql.DeviceStatus;
import com.teldatro.device.modules.reportdevice.DeviceStatusRecordServiceImpl;
import com.teldatro.device.modules.reportdevice.vo.DeviceOnlineRateVo;
import com.teldatro.device.modules.reportdevice.vo.DeviceStatusReportVo;
import com.teldatro.device.modules.reportdevice.vo.ExportDeviceStatusCurrentMo;
import com.teldatro.device.platform.api.DepartmentFacade;
import com.teldatro.device.platform.api.OnlineFacade;
import com.teldatro.device.platform.api.RPCFacade;
import com.teldatro.device.platform.api.model.OnOffVo;
import com.teldatro.iohub.sdk.client.outstream.JobOutTaskFlow;
import com.teldatro.iohub.sdk.model.proto.NoPrivilegeException;
import com.teldatro.iohub.sdk.model.proto.OutStore;
import com.teldatro.kernel.shared.JSONAccessor;
import com.teldatro.kernel.shared.Util;
import com.teldatro.module.shared.Session;
import com.teldatro.organize.common.model.pojo.DepAndTagsPojo;
import com.teldatro.organize.common.model.pojo.DepartmentPojo;
import com.teldatro.organize.common.model.pojo.SimpleNamePojo;
import com.teldatro.organize.common.model.pojo.SimplePojo;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Component;

/**
 * Registered as a Spring bean under this route-like name; as a JobOutTaskFlow it supplies both
 * request parsing and the export body.
 */
@Component("/teldatro-device-report-form/deviceReport/realReport")
public class RealReport implements JobOutTaskFlow<ExportDeviceStatusCurrentMo> {

  private static final Logger log = LoggerFactory.getLogger(RealReport.class);

  @Autowired
  private RPCFacade rpcFacade;

  @Autowired
  private DeviceStatusService deviceStatusService;

  @Autowired
  private DeviceStatusRecordServiceImpl deviceStatusRecordService;

  @Autowired
  private DepartmentFacade departmentFacade;

  @Autowired
  private MessageSource messageSource;

  /**
   * Gives the real-time on/off state per device id, which drives both the online rate and the
   * per-device rows.
   */
  @Autowired
  private OnlineFacade onlineFacadeRPC;

  /**
   * Reads the body as JSON, then takes locale and user id from the session, so values for these in
   * the body are replaced.
   */
  @Override
  public ExportDeviceStatusCurrentMo requestParamBody(String requestBody, Session session) throws NoPrivilegeException {
    log.info("requestParamBody : " + requestBody);
    log.info("session: " + JSONAccessor.impl().format(session));
    ExportDeviceStatusCurrentMo paramMo = JSONAccessor.impl().read(requestBody, ExportDeviceStatusCurrentMo.class);
    paramMo.setLocale(session.clientInfo().getLocale());
    paramMo.setUserId(session.getUserId());
    Integer sessionGroupId = session.getGroupId();
    // With no group id in the session, the enterprise id keeps whatever the request body carried.
    if (sessionGroupId != null)
      paramMo.setEnterpriseId(sessionGroupId);
    return paramMo;
  }

  @Override
  public void execute(ExportDeviceStatusCurrentMo requestParamBody, OutStore outStore) {
    Integer userId = requestParamBody.getUserId();
    Integer enterpriseId = requestParamBody.getEnterpriseId();
    String organizeId = requestParamBody.getOrganizeId();
    Integer type = requestParamBody.getType();
    List<String> deviceTypeList = requestParamBody.getDeviceTypeList();
    Locale locale = requestParamBody.getLocale();
    List<Integer> deptTagList = requestParamBody.getDeptTagList();
    int offlineSecond = requestParamBody.getOfflineSecond();
    Integer deviceOnline = requestParamBody.getDeviceOnline();
    String searchName = requestParamBody.getSearchName();
    Integer offLineTimeFilterType = requestParamBody.getOffLineTimeFilterType();
    Integer offLineTimeFilterSecond = requestParamBody.getOffLineTimeFilterSecond();
    Integer deptStatus = requestParamBody.getDeptStatus();
    Integer validateStatus = requestParamBody.getValidateStatus();
    // Department open status and validate status each become a one-element filter list, or an
    // empty list when absent.
    List<Integer> statusList = new ArrayList<>();
    List<Integer> validateStatusList = new ArrayList<>();
    if (deptStatus !=null) {
      statusList.add(deptStatus);
    }
    if (validateStatus !=null) {
      validateStatusList.add(validateStatus);
    }
    Date now = new Date();
    // Seconds since the epoch, the same unit as the offline timestamps compared further down.
    long nowTime = now.getTime()/1000;
    DepAndTagsPojo depAndTagsPojo = new DepAndTagsPojo();
    depAndTagsPojo.setOpenStatue(statusList);
    depAndTagsPojo.setValidateStatus(validateStatusList);
    depAndTagsPojo.setUserId(userId);
    depAndTagsPojo.setGroupId(enterpriseId);
    List<String> typeIds = new ArrayList<>();
    // Organization ids are taken as given from a comma list, while tag ids get a "T_" prefix, so
    // tag 12 becomes "T_12".
    if (Util.isNotEmpty(organizeId)) {
      // organizeId按逗号拆分为类型id
      String[] split = organizeId.split(",");
      typeIds.addAll(Arrays.asList(split));
    }
    if (Util.isNotEmpty(deptTagList)) {
      typeIds.addAll(deptTagList.stream().map(v -> "T_" + v).collect(Collectors.toList()));
    }
    // With neither organization ids nor tags, the query falls back to the enterprise's root
    // organization as one "O_" id.
    if (Util.isEmpty(typeIds)) {
      // 获取根机构
      Integer rootOrganize = rpcFacade.getRootOrganize(enterpriseId);
      typeIds.add("O_" + rootOrganize);
    }
    depAndTagsPojo.setTypeIds(typeIds);
    depAndTagsPojo.setContainAll(false);
    //获取当前用户权限的部门id
    List<Integer> deptIdList =rpcFacade.getUserPrivilegeDepByOrganizeIdsAndUser(depAndTagsPojo);
    //获取部门信息
    List<DepartmentPojo> departmentList = rpcFacade.departmentList(deptIdList);
    //deptId name
    Map<Integer, DepartmentPojo> userDepNameMapNew = departmentList.stream().collect(Collectors.toMap(DepartmentPojo::getId, v -> v));
    // Collectors.toMap above throws IllegalStateException if two departments share an id; here
    // each id maps to its department name, and null departments are skipped.
    Map<Integer, String> userDepNameMap = new HashMap<>();
    for (Integer deptId : userDepNameMapNew.keySet()) {
      DepartmentPojo department = userDepNameMapNew.get(deptId);
      if (department != null) {
        userDepNameMap.put(deptId, department.getName());
      }
    }
    // Only departments that came back with details are kept, and these ids scope the tag lookup
    // and the device query.
    List<Integer> depIds = new ArrayList<>(userDepNameMap.keySet());
    // 设置标签
    depAndTagsPojo = new DepAndTagsPojo();
    // A fresh request object is used so the type ids and status filters of the privilege query do
    // not carry over into the tag lookup.
    depAndTagsPojo.setDepartmentIds(depIds);
    depAndTagsPojo.setGroupId(enterpriseId);
    Map<Integer, List<SimpleNamePojo>> tagByDepIdList = rpcFacade.getTagByDepIdList(depAndTagsPojo);
    //deptId TagsName
    Map<Integer, String> deptTagNameMap = new HashMap<>();
    // Each department's tag names are joined by commas, so tags "A" and "B" give "A,B".
    for (Map.Entry<Integer, List<SimpleNamePojo>> entry : tagByDepIdList.entrySet()) {
      Integer key = entry.getKey();
      String s = entry.getValue().stream().map(SimpleNamePojo::getName).collect(Collectors.joining(","));
      deptTagNameMap.put(key, s);
    }
    List<Integer> excludeDtypeList = new ArrayList<>();
    // Devices of this type are left out of the device query.
    excludeDtypeList.add(62);
    //查询用户设备
    List<DeviceStatus> userDeviceStatus = deviceStatusService.getUserDeviceStatus(userId, enterpriseId, depIds, null, excludeDtypeList);
    Map<Integer, OnOffVo> dmsStatusVoMap = onlineFacadeRPC.onOffTimeRT(userDeviceStatus.stream().map(DeviceStatus::getId).toList());
    Map<Integer, Integer> dmsStatus = new HashMap<>();
    // Builds the online flag per device id: a null entry counts as offline (0). A device reported
    // offline still counts as online when it has an offline timestamp that is less than
    // offlineSecond seconds old. For example, now 1000, offline at 970 and offlineSecond 60 give
    // 30 < 60, so the flag becomes 1. Ids missing from the live map get no entry.
    for (Integer id : dmsStatusVoMap.keySet()) {
      OnOffVo onlineVo = dmsStatusVoMap.get(id);
      if (onlineVo == null) {
        dmsStatus.put(id, 0);
        continue;
      }
      Integer online = onlineVo.getOnline();
      if (online == 0) {
        if (onlineVo.getOfflineTimeStamp() != 0) {
          if ((nowTime - onlineVo.getOfflineTimeStamp()) < offlineSecond) {
            online = 1;
          }
        }
      }
      dmsStatus.put(id, online);
    }
    // 获取在线率
    DeviceOnlineRateVo deviceOnlineRateVo = deviceStatusRecordService.getDeviceOnlineRate(userDeviceStatus, dmsStatus, type, deviceTypeList);
    // 设备信息
    List<DeviceStatusReportVo> deviceStatusReportVos = deviceStatusRecordService.getDeviceStatusCurrentList(userDepNameMap, type, deviceOnline, searchName, userDeviceStatus, dmsStatusVoMap, offlineSecond, offLineTimeFilterSecond, offLineTimeFilterType);
    // Shop ids of rows that have one, used to fetch organization path names.
    List<Integer> shopIdList = deviceStatusReportVos.stream()
        .filter(v -> v.getMenDianId() != null)
        .map(v -> v.getMenDianId().intValue())
        .collect(Collectors.toList());
    List<SimplePojo> pojoList = departmentFacade.getDepPathById(enterpriseId,  shopIdList);
    if (Util.isNotEmpty(pojoList)) {
      // For each row, the first path entry with the same id sets the organization name and that
      // shop's joined tag names. Rows with no match keep their values. The cost grows with rows
      // times path entries.
      for (DeviceStatusReportVo v : deviceStatusReportVos) {
        for (SimplePojo u : pojoList) {
          if (v.getMenDianId() != null && v.getMenDianId().compareTo(u.getId()) == 0) {
            v.setOrgName(u.getName());
            v.setTagNames(deptTagNameMap.get(v.getMenDianId()));
            break;
          }
        }
      }
    }
    // First sheet: the sheet name and each header label of DeviceOnlineRateExcel are resolved
    // through the message source in the request locale.
    OutStore.SegmentWriter oneWriter = outStore.createSegment(messageSource.getMessage("DeviceReport.deviceCurrent.sheet.rate", null, locale));
    oneWriter.header().all(DeviceOnlineRateExcel.class, p -> messageSource.getMessage(p, null, locale));
    // This sheet holds at most one data row; when no rate object is returned, only the header is
    // written.
    if (deviceOnlineRateVo != null) {
      DeviceOnlineRateExcel deviceOnlineRateExcel = new DeviceOnlineRateExcel();
      int total = 0;
      int onlineNum = 0;
      // type picks which pair of counts to report; an unknown type leaves both at 0, which prints
      // as "0.00%".
      switch (type) {
        case 0: { // 全部设备
          total = deviceOnlineRateVo.getDeviceTotal();
          onlineNum = deviceOnlineRateVo.getDeviceOnlineNum();
          break;
        }
        case 1: { // NVR
          total = deviceOnlineRateVo.getNvrTotal();
          onlineNum = deviceOnlineRateVo.getNvrOnlineNum();
          break;
        }
        case 2: { // IPC
          total = deviceOnlineRateVo.getIpcTotal();
          onlineNum = deviceOnlineRateVo.getIpcOnlineNum();
          break;
        }
        case 3: { // 门店电脑
          total = deviceOnlineRateVo.getPcTotal();
          onlineNum = deviceOnlineRateVo.getPcOnlineNum();
          break;
        }
        case 4: {
          total = deviceOnlineRateVo.getGatewayIpcTotal();
          onlineNum = deviceOnlineRateVo.getGatewayIpcOnlineNum();
          break;
        }
        default:
          break;
      }
      deviceOnlineRateExcel.setDeviceTotal(Integer.toString(total));
      deviceOnlineRateExcel.setOnlineNum(Integer.toString(onlineNum));
      // The float ratio is rounded to four places with rounding mode 4 (HALF_UP) and then shown as
      // a percent. For example, 2 online of 3 gives 0.6666667, then 0.6667, then "66.67%". A total
      // of 0 avoids division and gives "0.00%".
      BigDecimal usedM = (total == 0) ? new BigDecimal(0) : new BigDecimal((float)onlineNum / total);
      DecimalFormat df = new DecimalFormat("0.00%");
      BigDecimal d = new BigDecimal(String.valueOf(usedM.setScale(4, 4)));
      String percent = df.format(d);
      deviceOnlineRateExcel.setOnlineRate(percent);
      oneWriter.append(deviceOnlineRateExcel);
    }
    // Committed before the second segment is created.
    oneWriter.commit();
    // Second sheet: one row per device from the filtered report list, with localized header
    // labels.
    OutStore.SegmentWriter twoWriter = outStore.createSegment(messageSource.getMessage("DeviceReport.deviceCurrent.sheet.online", null, locale));
    twoWriter.header().all(DeviceStatusCurrentExcel.class, p -> messageSource.getMessage(p, null, locale));
    String online = messageSource.getMessage("DeviceReport.device.online", null, locale);
    String offline = messageSource.getMessage("DeviceReport.device.offline", null, locale);
    // Formats in the JVM's default time zone; it is used for both the search time and the offline
    // time.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    // Taken from the same instant as nowTime, so offline durations match the online decision made
    // earlier.
    long searchTimeL = now.getTime()/1000;
    String searchTimeStr = sdf.format(now);
    if (CollectionUtils.isNotEmpty(deviceStatusReportVos)) {
      for (DeviceStatusReportVo deviceStatusReportVo : deviceStatusReportVos) {
        DeviceStatusCurrentExcel deviceStatusCurrentExcel = new DeviceStatusCurrentExcel();
        deviceStatusCurrentExcel.setDeviceName(deviceStatusReportVo.getDeviceName());
        deviceStatusCurrentExcel.setMac(deviceStatusReportVo.getMac());
        // Only a flag of 1 shows the localized online text; any other value shows offline.
        deviceStatusCurrentExcel.setOnline((deviceStatusReportVo.getOnline()) == 1 ? online : offline);
        deviceStatusCurrentExcel.setDeviceType(deviceStatusReportVo.getdType());
        deviceStatusCurrentExcel.setDeviceTypeName(deviceStatusReportVo.getDeviceType());
        deviceStatusCurrentExcel.setCreateTime(deviceStatusReportVo.getCreateTime());
        deviceStatusCurrentExcel.setOrgName(deviceStatusReportVo.getOrgName());
        deviceStatusCurrentExcel.setDepName(deviceStatusReportVo.getDepName());
        deviceStatusCurrentExcel.setTagNames(deviceStatusReportVo.getTagNames());
        deviceStatusCurrentExcel.setShopId(deviceStatusReportVo.getShopId());
        deviceStatusCurrentExcel.setSearchTime(searchTimeStr);
        long offlineTimeStamp = deviceStatusReportVo.getOfflineTimeStamp();
        // An offline timestamp of 0 means none is known, so both columns show "-". Otherwise
        // seconds are turned into milliseconds for the date, and the elapsed seconds are formatted
        // by secToTime.
        if (offlineTimeStamp == 0L) {
          deviceStatusCurrentExcel.setOfflineTime("-");
          deviceStatusCurrentExcel.setOfflineTimes("-");
        } else {
          deviceStatusCurrentExcel.setOfflineTime(sdf.format(new Date(offlineTimeStamp * 1000L)));
          deviceStatusCurrentExcel.setOfflineTimes(secToTime(searchTimeL - offlineTimeStamp));
        }
        // Numeric department codes become localized labels; unknown codes give an empty cell.
        deviceStatusCurrentExcel.setDepOpenStatus(setDepOpenStatus(deviceStatusReportVo.getDepOpenStatus(), locale));
        deviceStatusCurrentExcel.setDepValidateStatus(setDepValidateStatus(deviceStatusReportVo.getValidateStatus(), locale));
        String depTel = deviceStatusReportVo.getDepTel();
        // An empty phone number is shown as "-".
        deviceStatusCurrentExcel.setDepTel(Util.isNotEmpty(depTel) ? depTel : "-");
        twoWriter.append(deviceStatusCurrentExcel);
      }
    }
    twoWriter.commit();
    // The localized file name is set after both segments are committed.
    String excelName = messageSource.getMessage("DeviceReport.deviceCurrent.excel", null, locale);
    outStore.fileName(excelName);
  }

  /**
   * Splits seconds into hours, minutes and seconds, each padded to two digits. For example, 3725
   * gives 1 h, 2 min and 5 s, so "01:02:05". Hours above 99 keep all their digits, so 360000 gives
   * "100:00:00". Any part that is zero or negative prints as "00".
   */
  public static String secToTime(Long seconds) {
    long hour = seconds / 3600L;
    long minute = (seconds - hour * 3600L) / 60L;
    long second = seconds - hour * 3600L - minute * 60L;
    StringBuilder sb = new StringBuilder();
    if (hour > 9L) {
      sb.append(hour).append(":");
    } else if (hour > 0L) {
      sb.append("0").append(hour).append(":");
    } else {
      sb.append("00:");
    }
    if (minute > 9L) {
      sb.append(minute).append(":");
    } else if (minute > 0L) {
      sb.append("0").append(minute).append(":");
    } else {
      sb.append("00:");
    }
    if (second > 9L) {
      sb.append(second);
    } else if (second > 0L) {
      sb.append("0").append(second);
    } else {
      sb.append("00");
    }
    return sb.toString();
  }

  /**
   * Maps open status codes 0 to 3 to localized labels; any other code returns an empty string.
   */
  private String setDepOpenStatus(Integer openStatus, Locale locale) {
    String status = "";
    switch (openStatus) {
      case 0: {
        status = messageSource.getMessage("department.export.status.preparing", null, locale);
        break;
      }
      case 1: {
        status = messageSource.getMessage("department.export.status.open", null, locale);
        break;
      }
      case 2: {
        status = messageSource.getMessage("department.export.status.closed", null, locale);
        break;
      }
      case 3: {
        status = messageSource.getMessage("department.export.status.temporarily-closed", null, locale);
        break;
      }
      default:
        break;
    }
    return status;
  }

  /**
   * Maps validate status codes 0 to 2 to localized labels; any other code returns an empty string.
   */
  private String setDepValidateStatus(Integer validateStatus, Locale locale) {
    String status = "";
    switch (validateStatus) {
      case 0: {
        status = messageSource.getMessage("department.export.validateStatus.not-expired", null, locale);
        break;
      }
      case 1: {
        status = messageSource.getMessage("department.export.validateStatus.expired", null, locale);
        break;
      }
      case 2: {
        status = messageSource.getMessage("department.export.validateStatus.about-to-expire", null, locale);
        break;
      }
      default:
        break;
    }
    return status;
  }
}
