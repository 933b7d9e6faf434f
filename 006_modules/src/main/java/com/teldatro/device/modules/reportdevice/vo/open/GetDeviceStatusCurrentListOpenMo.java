package com.teldatro.device.modules.reportdevice.vo.open;

import java.util.List;
import java.util.Locale;

import lombok.Data;

/**
 * Initializers act as defaults for omitted fields: device dimension (type 0) and offlineSecond 0.
 */
@Data
public class GetDeviceStatusCurrentListOpenMo {

    private Integer enterpriseId;
    /**
     * 机构ID
     */
    private String organizeId;
    /**
     * 设备列表维度 0：设备维度  1：链路维度
     */
    private Integer type = 0;
    /**
     * Paging defaults to page 1 with 20 rows when the caller omits these; an explicit null still
     * overrides them.
     */
    private Integer pageNum = 1;
    private Integer pageSize= 20;
    /***
     * 设备在线状态 0离线 1上线
     */
    private Integer deviceOnline;

    /***
     * 搜索关键字
     */
    private String searchName;

    /**
     * 设备类型
     */
    private List<String> deviceTypeList;

    /**
     * 离线秒数
     */
    private int offlineSecond = 0;

    /**
     * 链路状态 0:禁用  1:启用
     */
    private Integer deptStatus;

   // 筛选-  按照离线时间进行筛选
   /*时间筛选维度*/
    private Integer offLineTimeFilterSecond;
    /*时间维度 0= > , 1=<*/
    private Integer offLineTimeFilterType;


    /**
     * 链路标签
     */
    private List<Integer> deptTagList;

    /**
     * 筛选证书失效的链路
     * 0:过期
     * 1:有效
     */
    private Integer validateStatus;

    private Locale locale;
}
