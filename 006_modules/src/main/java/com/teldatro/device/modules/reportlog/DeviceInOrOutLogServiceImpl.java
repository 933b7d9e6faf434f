/*
 * Records and queries device in/out log entries through DeviceInOrOutLogMapper. saveLog stamps the
 * creation time and inserts the entry, and getLogList filters by an optional time window and a
 * MAC. query turns the request into filter lists for type group, operator name, department and
 * time window, then runs a paged mapper query. It then fills each record's department, enterprise,
 * user and localized type names through batched RPCFacade lookups. query reads the current Session
 * for the user search, the department privilege lookup and the locale.
 */
package com.teldatro.device.modules.reportlog;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.teldatro.device.modules.reportlog.mysql.DeviceInOrOutLog;
import com.teldatro.device.modules.reportlog.mysql.DeviceInOrOutLogMapper;
import com.teldatro.device.modules.reportlog.vo.DeviceInoutLogQueryVo;
import com.teldatro.device.modules.reportlog.vo.DeviceInoutLogResultVo;
import com.teldatro.device.platform.api.RPCFacade;
import com.teldatro.device.signalling.contact.VersionConstant;
import com.teldatro.kernel.shared.Util;
import com.teldatro.module.shared.PageModel;
import com.teldatro.module.shared.Session;
import com.teldatro.organize.common.model.mo.DepIdsAndUserMo;
import com.teldatro.organize.common.model.mo.DepartmentOrgMo;
import com.teldatro.organize.common.model.mo.EnterpriseGroupMo;
import com.teldatro.organize.common.model.pojo.DepartmentPojo;
import com.teldatro.organize.common.model.pojo.SimplePojo;
import com.teldatro.organize.common.model.pojo.UsersPojo;

import jakarta.annotation.Resource;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Service;

@Service
public class DeviceInOrOutLogServiceImpl implements DeviceInOrOutLogService {

  private static final Logger log = LoggerFactory.getLogger(DeviceInOrOutLogServiceImpl.class);

  @Resource
  private DeviceInOrOutLogMapper baseMapper;

  @Autowired
  private RPCFacade rpcFacade;

  @Resource
  private MessageSource messageSource;

  @Override
  public void saveLog(DeviceInOrOutLog deviceInOrOutLog) {
    // Overwrites any creation time the caller set with the current time.
    deviceInOrOutLog.setCreateAt(LocalDateTime.now());
    baseMapper.insert(deviceInOrOutLog);
  }

  @Override
  public List< DeviceInOrOutLog > getLogList(String starTime, String endTime,String mac) {
    LambdaQueryWrapper<DeviceInOrOutLog> deviceInOrOutLogLambdaQueryWrapper = new LambdaQueryWrapper<>();
    if(starTime!=null){
      deviceInOrOutLogLambdaQueryWrapper.ge(DeviceInOrOutLog::getCreateAt,starTime);
    }
    if(endTime!=null){
      deviceInOrOutLogLambdaQueryWrapper.le(DeviceInOrOutLog::getCreateAt,endTime);
    }
    deviceInOrOutLogLambdaQueryWrapper.eq(DeviceInOrOutLog::getMac,mac);
    return baseMapper.selectList(deviceInOrOutLogLambdaQueryWrapper);
  }

  @Override
  public PageModel< DeviceInoutLogResultVo > query(DeviceInoutLogQueryVo deviceInoutLogQueryVo) {
    // The request's group id is mandatory; a null value throws NullPointerException before any
    // lookup.
    Objects.requireNonNull(deviceInoutLogQueryVo.getGroupId());
    //1.处理分类
    List<Integer> dTypeList = null;
    Integer typeGroup = deviceInoutLogQueryVo.getTypeGroup();
    // Type group 1, 2 and 3 copy the box, ipc and alg type lists; 4 means type 22 only. A null or
    // any other value leaves dTypeList null, so no type filter is applied.
    if(typeGroup!=null) {
      switch (typeGroup) {
        case 1:
          dTypeList = new ArrayList<>(VersionConstant.box);
          break;
        case 2:
          dTypeList = new ArrayList<>(VersionConstant.ipc);
          break;
        case 3:
          dTypeList = new ArrayList<>(VersionConstant.alg);
          break;
        case 4:
          dTypeList = Arrays.asList(22);
          break;
        default:
          break;
      }
    }

    // Optional.get throws NoSuchElementException if no session is available. The session's group
    // id scopes the operator-name search, while the request's group id scopes the log query and
    // the enterprise name.
    Optional<Session> sessionOptional = Session.getOrCreate();
    Session session = sessionOptional.get();
    Integer groupId = session.getGroupId();
    session.getUserId();
    //2.处理操作用户名模糊查询
    String opeUserName = deviceInoutLogQueryVo.getOpeUserName();
    // Stays null when no operator name is given, meaning no operator filter.
    List<Integer> userIdList = null;
    if(Util.isNotEmpty(opeUserName)){
      List<SimplePojo> list = rpcFacade.getSimpleUserByKeyWord(groupId, opeUserName,null);
      userIdList = list.stream().map(SimplePojo::getId).collect(Collectors.toList());
      if(Util.isEmpty(userIdList)){
        userIdList.add(Integer.MIN_VALUE); // 无匹配用户时放入不存在的id，使查询结果为空
      }
    }

    //3.处理部门,传入组织时查询权限下的部门列表
    Integer queryGroupId = deviceInoutLogQueryVo.getGroupId();
    List<Integer> deptIdList = new ArrayList<>();
    String deptId = deviceInoutLogQueryVo.getDeptId();
    // An "O_" id is expanded into the departments the current user may see in that organization,
    // counting entries with isDel 0 and status 0 or 1. Any other id has its first two characters
    // dropped and the rest parsed, so "S_15" gives 15; a non-numeric rest throws
    // NumberFormatException.
    if (Util.isNotEmpty(deptId)) {
        if(deptId.startsWith("O_")){
          String orgStr = deptId.substring("O_".length());
          DepIdsAndUserMo depIdsAndUserMo = new DepIdsAndUserMo();
          depIdsAndUserMo.setUserId(session.getUserId());
          depIdsAndUserMo.setUserGroupId(session.getGroupId());
          depIdsAndUserMo.setOrganizeIdList(Arrays.asList("O_"+orgStr));
          depIdsAndUserMo.setIsDel(0);
          depIdsAndUserMo.setStatus(Arrays.asList(0, 1));
          List<DepartmentOrgMo> list = rpcFacade.getUserPrivilegeDepByOrganizeIds(depIdsAndUserMo);
          list.forEach(departmentOrgMo -> {
            if(departmentOrgMo.getDepId()!=null){
              deptIdList.add(departmentOrgMo.getDepId());
            }
          });
          if(deptIdList.isEmpty()){
            deptIdList.add(Integer.MIN_VALUE); // 无权限部门时放入不存在的id，使查询结果为空
          }
        }else {
          deptIdList.add(Integer.valueOf(deptId.substring("S_".length())));
        }
      }

    //4. 查询时间,默认最近30天
    LocalDateTime now = LocalDateTime.now();
    LocalDateTime start = now.plus(-30, ChronoUnit.DAYS);
    String opeTimeStart = deviceInoutLogQueryVo.getOpeTimeStart();
    String opeTimeEnd = deviceInoutLogQueryVo.getOpeTimeEnd();
    if(Util.isEmpty(opeTimeStart)){
      opeTimeStart = Util.formatTime(start);
    }
    if(Util.isEmpty(opeTimeEnd)){
      opeTimeEnd = Util.formatTime(now);
    }
    Page<DeviceInoutLogResultVo> page = new Page(deviceInoutLogQueryVo.getPageNumber(), deviceInoutLogQueryVo.getPageSize());
    // An empty department list is passed as null, meaning no department filter.
    IPage<DeviceInoutLogResultVo> queryPage = baseMapper.queryPage(page, userIdList,queryGroupId, Util.isEmpty(deptIdList)?null:deptIdList, dTypeList, deviceInoutLogQueryVo.getMac(),opeTimeStart,opeTimeEnd);
    List<Integer> list = queryPage.getRecords().stream().map(DeviceInOrOutLog::getDepId).collect(Collectors.toList());
    List<DepartmentPojo> departmentList = rpcFacade.departmentList(list);
    // Collectors.toMap needs unique keys; a repeated department id in the RPC result would throw
    // IllegalStateException, and the user map below has the same rule.
    Map<Integer, DepartmentPojo> collect = departmentList.stream().collect(Collectors.toMap(DepartmentPojo::getId, v -> v));
    EnterpriseGroupMo enterprise = rpcFacade.enterprise(queryGroupId);
    // Null user ids are removed before the batch user lookup, and records without a user keep an
    // unset user name.
    List<UsersPojo> usersPojos = rpcFacade.getUserByIdList(queryPage.getRecords().stream().map(DeviceInOrOutLog::getUserId).filter(Objects::nonNull).collect(Collectors.toList()));
    Map<Integer,UsersPojo> usersPojoMap = usersPojos.stream().collect(Collectors.toMap(UsersPojo::getId,v->v));
    for (DeviceInoutLogResultVo record : queryPage.getRecords()) {
      DepartmentPojo departmentPojo = collect.get(record.getDepId());
      if(departmentPojo!=null){
        record.setDeptName(departmentPojo.getName());
      }
      record.setGroupName(enterprise.getName());
      if(record.getUserId()!=null){
        UsersPojo usersPojo = usersPojoMap.get(record.getUserId());
        if(usersPojo!=null){
          record.setUserName(usersPojo.getShowName());
        }
      }
      // The checks run in order and a later match overwrites an earlier one, so type 22 always
      // gets the wgipc label. A type in none of the lists gets an empty string. Labels use the
      // session's client locale.
      Integer dType = record.getDtype();
      if(dType!=null){
        String stringType = "";
        Locale locale = session.clientInfo().getLocale();
        if( VersionConstant.box.contains( dType ) ) {
          stringType = messageSource.getMessage( "device.type.box", null, locale );
        }

        if( VersionConstant.ipc.contains( dType ) ) {
          stringType = messageSource.getMessage( "device.type.ipc", null, locale );
        }

        if( VersionConstant.alg.contains( dType ) ) {
          stringType = messageSource.getMessage( "device.type.alg", null, locale );
        }

        if( 22 == dType ) {
          stringType = messageSource.getMessage( "device.type.wgipc", null, locale );
        }
        record.setDeviceTypeName(stringType);
      }
    }
    // The page number comes from the result page, while the page size is copied from the request.
    PageModel<DeviceInoutLogResultVo> model = new PageModel<>();
    model.setTotal(queryPage.getTotal());
    model.setPageNumber(queryPage.getCurrent());
    model.setPageSize(deviceInoutLogQueryVo.getPageSize());
    model.setData(queryPage.getRecords());
    return model;
  }
}
