/*
 * MyBatis-Plus entity for table tb_third_device. Each row ties a main device serial and channel
 * number to a third-party type, an app key, a store, a group and, when bound, a department. The
 * device services treat a null depId as unbound and set delFlag back to 0 when a device is
 * restored.
 */
package com.teldatro.device.modules.appkey.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.time.LocalDateTime;

@TableName(value = "tb_third_device")
@Data
public class ThirdDevice {

    /**
     * The database generates this key on insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * 主设备序列号
     */
    private String mainDeviceSerial;

    /**
     * 监控点序列号
     */
    private String ipcSerial;

    /**
     * 通道号
     */
    private Integer channelNo;

    /**
     * 第三方类型
     */
    private Integer thirdType;

    /**
     * 部门id
     */
    private Integer depId;

    /**
     * 第三方门店id
     */
    private String thirdStoreId;

    /**
     * 集团id
     */
    private Integer groupId;

    /**
     * 通道名称
     */
    private String channelName;

    /**
     * 删除标志 0:正常 1:删除
     */
    private Integer delFlag;

    /**
     * 第三方appKey
     */
    private String appKey;

    /**
     * 创建时间
     */
    private LocalDateTime createAt;

}
