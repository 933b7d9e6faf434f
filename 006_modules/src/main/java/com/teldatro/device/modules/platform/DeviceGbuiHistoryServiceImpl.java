/*
 * Records and reads back, per device MAC, who set an enable value, from which remote IP and when,
 * using a MyBatis-Plus mapper as the only shared state. Reads order rows by id, highest first, so
 * the newest entries come first.
 */
package com.teldatro.device.modules.platform;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.teldatro.device.modules.platform.mysql.DeviceGbuiHistory;
import com.teldatro.device.modules.platform.mysql.DeviceGbuiHistoryMapper;

import java.time.LocalDateTime;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DeviceGbuiHistoryServiceImpl implements DeviceGbuiHistoryService {

    private static final Logger log = LoggerFactory.getLogger(DeviceGbuiHistoryServiceImpl.class);

    @Autowired
    private DeviceGbuiHistoryMapper deviceGbuiHistoryMapper;


    /**
     * 新增
     *
     * @param userId
     * @param macs
     * @param enable
     */
    @Override
    public void add(@NotNull Integer userId, @NotNull List<String> macs, @NotNull Integer enable, String remoteIp, String userName) {
        // Taken once before the loop, so every row written by one call shares the same createAt.
        LocalDateTime now = LocalDateTime.now();
        // Inserts one row per MAC, so n MACs give n inserts, and an empty list writes nothing.
        for (String mac : macs) {
            DeviceGbuiHistory deviceGbuiHistory = new DeviceGbuiHistory();
            deviceGbuiHistory.setCreateBy(userId);
            deviceGbuiHistory.setEnable(enable);
            deviceGbuiHistory.setMac(mac);
            deviceGbuiHistory.setCreateAt(now);
            deviceGbuiHistory.setRemoteIp(remoteIp);
            deviceGbuiHistory.setUserName(userName);
            deviceGbuiHistoryMapper.insert(deviceGbuiHistory);
        }
    }

    /**
     * 分页查询
     *
     * @param mac
     * @param startTime
     * @param endTime
     * @param pageNum
     * @param pageSize
     */
    @Override
    public Page<DeviceGbuiHistory> getListByMac(String mac, String startTime, String endTime, Integer pageNum, Integer pageSize) {
        // Both time bounds are inclusive and are applied only when their string is non-empty. For
        // example, only startTime given means createAt >= startTime with no upper limit. Results
        // are paged by pageNum and pageSize, and the highest id comes first.
        return deviceGbuiHistoryMapper.selectPage(new Page<>(pageNum, pageSize), new LambdaQueryWrapper<DeviceGbuiHistory>()
                .eq(DeviceGbuiHistory::getMac, mac)
                .le(StringUtils.isNotEmpty(endTime), DeviceGbuiHistory::getCreateAt, endTime)
                .ge(StringUtils.isNotEmpty(startTime), DeviceGbuiHistory::getCreateAt, startTime)
                .orderByDesc(DeviceGbuiHistory::getId)
        );
    }

    /**
     * 获取最新的
     *
     * @param mac
     * @return
     */
    @Override
    public DeviceGbuiHistory getLastDeviceGbuiHistory(String mac) {
        // Ordering by id descending with " limit 1" appended to the SQL returns the highest-id row
        // for the MAC, or null when the MAC has no history.
        return deviceGbuiHistoryMapper.selectOne(new LambdaQueryWrapper<DeviceGbuiHistory>()
                .eq(DeviceGbuiHistory::getMac, mac)
                .orderByDesc(DeviceGbuiHistory::getId)
                .last(" limit 1")
        );
    }

}
