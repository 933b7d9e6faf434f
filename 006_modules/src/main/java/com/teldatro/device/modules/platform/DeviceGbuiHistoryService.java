package com.teldatro.device.modules.platform;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.teldatro.device.modules.platform.mysql.DeviceGbuiHistory;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Per-MAC history of enable values: one row per MAC for each add call, and reads come back newest
 * first by id.
 */
public interface DeviceGbuiHistoryService {

    /**
     * 新增
     *
     * @param userId
     * @param macs
     * @param enable
     */
    void add(@NotNull Integer userId, @NotNull List<String> macs, @NotNull Integer enable, String remoteIp, String userName);

    /**
     * 分页查询
     *
     * @param mac
     * @param startTime
     * @param endTime
     * @param pageNum
     * @param pageSize
     */
    Page<DeviceGbuiHistory> getListByMac(String mac, String startTime, String endTime, Integer pageNum, Integer pageSize);

    /**
     * 获取最新的
     *
     * @param mac
     * @return
     */
    DeviceGbuiHistory getLastDeviceGbuiHistory(String mac);

}
