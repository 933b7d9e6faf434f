/*
 * Request parameters for a paged query of current device status. It carries the enterprise, the
 * store or group scope, filters for online state, keyword, device type, tags and offline time,
 * plus paging. Lombok supplies all accessors, equality and toString. Fields the caller does not
 * set keep their initial values: type 0, page 1, page size 20 and offlineSecond 0. Every other
 * field stays null.
 */
package com.teldatro.device.modules.reportdevice.vo;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode
@ToString
public class GetDeviceStatusCurrentListMo {


    /**
     * 企业ID
     */
    private Integer enterpriseId;

    /**
     * 门店或分组ID
     */
    private String organizeId;

    /**
     * 类型 1：分组 2：门店 0：全部
     */
    private Integer type = 0;

    /**
     * 页码
     */
    private Integer pageNum = 1;

    /**
     * 页面大小
     */
    private Integer pageSize = 20;

    /**
     * 设备在线离线过滤,0:不过滤,1:在线,2:离线
     */
    private Integer deviceOnline;
    /**
     * 搜索关键字
     */
    private String searchName;
    /**
     * 设备类型列表
     */
    private List<String> deviceTypeList;

    /**
     * 离线时长,单位秒
     */
    private int offlineSecond = 0;

    /**
     * 类型 1：单独门店 2：门店+子门店
     */
    private Integer deptStatus;

    /**
     * 离线时长过滤,单位秒
     */
    private Integer offLineTimeFilterSecond;

    /**
     * No value range is documented for this field. It is null unless a caller sets it.
     */
    private Integer offLineTimeFilterType;

    /**
     * tag查询
     */
    private List<Integer> deptTagList;

    /**
     * 激活状态
     */
    private Integer validateStatus;

    /**
     * 是否需要视频服务id（nvr独有字段）
     */
    private Integer needVideoIdFlag;

    /**
     * 是否需要定位信息
     */
    private Integer needLocationInfoFlag;
}
