/*
 * Forwards a department's to-do event to one configured device by running a one-off job. The code
 * queries the department's undeleted top-level devices of type 2 or 20. It keeps the first one
 * whose MAC is in the shared config's MAC collection and loads that device's platform. It then
 * copies the event into a request and passes the job service a callback that sends the request
 * through the NVR service. The method returns false when no device qualifies, and otherwise
 * reports whether the job call produced a non-null result.
 */
package com.teldatro.device.modules.xdth;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.teldatro.device.modules.platform.DeviceSharedConfig;
import com.teldatro.device.modules.platform.mysql.DeviceStatus;
import com.teldatro.device.modules.platform.mysql.DeviceStatusMapper;
import com.teldatro.device.modules.platform.mysql.Platforms;
import com.teldatro.device.modules.platform.mysql.PlatformsMapper;
import com.teldatro.device.sdk.common.model.vo.DeptTodoEventVo;
import com.teldatro.device.signalling.model.response.ResultRes;
import com.teldatro.device.thirdparty.ovoIot.model.req.PushTodoMsgEventReq;
import com.teldatro.device.thirdparty.ovoIot.service.NvrService;
import com.teldatro.jobhub.sdk.client.JobService;
import com.teldatro.kernel.shared.JSONAccessor;
import com.teldatro.kernel.shared.Util;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class XDTHServiceImpl implements XDTHService{

    private static final Logger log = LoggerFactory.getLogger(XDTHServiceImpl.class);

    @Autowired
    private PlatformsMapper platformsMapper;

    @Autowired
    private NvrService nvrService;

    @Autowired
    private DeviceSharedConfig deviceSharedConfig;

    @Autowired
    private DeviceStatusMapper deviceStatusMapper;

    @Autowired
    JobService jobService;

    @Override
    public boolean pushTodoMsgEvent(DeptTodoEventVo deptTodoEventVo) {
        Integer deptId = deptTodoEventVo.getDeptId();

        // top-level devices of type 2 or 20 in this department
        List<DeviceStatus> deviceStatusList = deviceStatusMapper.selectList(
                new LambdaQueryWrapper<DeviceStatus>(DeviceStatus.class)
                        .eq(DeviceStatus::getDepId, deptId)
                        .eq(DeviceStatus::getIsDelete, 0)
                        .isNull(DeviceStatus::getPId)
                        .in(DeviceStatus::getDType, 2, 20)
        );

        // Returns false before any MAC matching when the department has no qualifying device.
        if(Util.isEmpty(deviceStatusList)) {
            log.info("cannot find any device");
            return false;
        }

        DeviceStatus deviceStatus = null;
        // The first device in query order whose MAC is configured wins. The query sets no
        // ordering, so when several match, this code does not fix which one is chosen.
        for (DeviceStatus ds: deviceStatusList) {
            if(deviceSharedConfig.getXdthMac().contains(ds.getMac())) {
                deviceStatus = ds;
                break;
            }
        }

        if(deviceStatus == null) {
            // Logs both the configured MACs and every candidate row so that a mismatch can be
            // compared.
            log.info("cannot find any device: " + deviceSharedConfig.getXdthMac() + ", db: " + JSONAccessor.impl().format(deviceStatusList));
            return false;
        }

        // The platform supplies the upgrade server, port and DMS flag that the device call needs.
        Platforms platform = platformsMapper.selectById(deviceStatus.getPlatformId());

        PushTodoMsgEventReq pushTodoMsgEventReq = new PushTodoMsgEventReq();
        // Spring copies the properties whose names and types match. Request fields with no
        // counterpart keep their defaults.
        BeanUtils.copyProperties(deptTodoEventVo,pushTodoMsgEventReq);

        log.info("request pushTodoMsgEvent: " + pushTodoMsgEventReq);
        log.info("request pushTodoMsgEvent , platform: " + JSONAccessor.impl().format(platform));

        // A final copy so that the anonymous callback can capture the chosen device.
        DeviceStatus finalDeviceStatus = deviceStatus;
        // Schedules the "pushTodoMsgEvent" task once on the device id, with the request serialized
        // to JSON as its argument. The value this method tests is whatever doOnceOnDevice returns.
        ResultRes resultRes = jobService.doOnceOnDevice(deviceStatus.getId(),
                null,
                null,
                null,
                "pushTodoMsgEvent",
                JSONAccessor.impl().format(pushTodoMsgEventReq),
                null,
                null,
                new JobService.TaskCallListener<ResultRes>() {
                    @Override
                    public ResultRes on(JobService.TaskContext taskContext) {
                        Integer dType = finalDeviceStatus.getDType();
                        // Types other than 2 or 20 log and return null without contacting the
                        // device.
                        if (dType.intValue() == 2 ||
                                dType.intValue() == 20
                        ) {
                        }else {
                            log.info("设备不支持");
                            return null ;
                        }
                        ResultRes resultRes = nvrService.pushTodoMsgEvent(finalDeviceStatus.getMac(),pushTodoMsgEventReq,platform.getUpgradeServer(),platform.getUpgradePort(),platform.getNewDmsFlag());
                        log.info("pushTodoMsgEvent result from device: " + JSONAccessor.impl().format(resultRes));
                        // Stores the device's serialized response as the task's completion
                        // description.
                        taskContext.completedDesc(JSONAccessor.impl().format(resultRes));
                        return resultRes;
                    }
                });

        // True for any non-null result, whatever its contents.
        return resultRes != null;
    }

}
