/*
 * Answers device access queries from user–device rows read through the MyBatis-Plus mapper. A row
 * for a user and device marks that device as not authorized for that user.
 */
package com.teldatro.device.modules.platform;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.teldatro.device.modules.platform.mysql.UserUnauthedDevice;
import com.teldatro.device.modules.platform.mysql.UserUnauthedDeviceMapper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserUnauthedDeviceServiceImpl implements UserUnauthedDeviceService {

    private final static Logger log = LoggerFactory.getLogger (UserUnauthedDeviceServiceImpl.class);

    @Autowired
    private UserUnauthedDeviceMapper baseMapper;

    @Override
    public Boolean checkHasAuth(Integer userId, Integer deviceId){
        List<UserUnauthedDevice> userUnauthedDevices = baseMapper.selectList(
                new LambdaQueryWrapper<UserUnauthedDevice>()
                        .eq(UserUnauthedDevice::getDeviceId, deviceId)
                        .eq(UserUnauthedDevice::getUserId, userId));
        return userUnauthedDevices.size() == 0;
    }

    @Override
    public List<Integer> getUnauthedDeviceIdListByUserId(Integer userId) {
        if (userId==null){
            return new ArrayList<>();
        }
        // Only the deviceId column is selected, because nothing else is read.
        List<UserUnauthedDevice> userUnauthedDevices = baseMapper.selectList(
                new LambdaQueryWrapper<UserUnauthedDevice>()
                        .eq(UserUnauthedDevice::getUserId, userId)
                        .select(UserUnauthedDevice::getDeviceId));
        // The set removes device ids repeated across rows. The returned list follows HashSet
        // iteration order, not table order.
        Set<Integer> deviceIdSet = new HashSet<>();

        if (userUnauthedDevices==null){
            return new ArrayList<>();
        }

        for (UserUnauthedDevice userUnauthedDevice : userUnauthedDevices) {
            // Null rows and null ids are skipped, so the list holds only real ids.
            if (userUnauthedDevice==null ||userUnauthedDevice.getDeviceId()==null){
                continue;
            }
            deviceIdSet.add(userUnauthedDevice.getDeviceId());
        }
        return new ArrayList<>(deviceIdSet);
    }
}
