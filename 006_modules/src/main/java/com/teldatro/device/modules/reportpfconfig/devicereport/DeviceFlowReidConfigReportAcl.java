/*
 * Fetches a device's ReID passenger-flow configuration and reshapes it into a flat object for
 * reporting to a third-party platform. The static entry point picks a source from the device type
 * text. PC8 devices are queried through PassengerFlowUtil with the caller's server, port and the
 * shared SocketUtil authentication. Dolphin1 devices are queried through the injected NvrService,
 * and the result is copied into the same SetPflowReidCfgRes shape. Both paths meet in
 * modelConvert, and the static entry point reaches NvrService through a static instance set after
 * Spring initialises the bean.
 */
package com.teldatro.device.modules.reportpfconfig.devicereport;

import com.teldatro.device.signalling.model.response.BaseRes;
import com.teldatro.device.signalling.model.response.SetPflowReidCfgRes;
import com.teldatro.device.signalling.socket.SocketUtil;
import com.teldatro.device.signalling.util.PassengerFlowUtil;
import com.teldatro.device.signalling.model.response.Dms2New1Res;
import com.teldatro.device.thirdparty.ovoIot.model.dms.MultiReidInitCfgReq;
import com.teldatro.device.thirdparty.ovoIot.service.NvrService;

import jakarta.annotation.PostConstruct;
import jakarta.annotation.Resource;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.context.annotation.Configuration;

/**
 * 上报三方平台设备信息防腐层
 */
@Configuration
@Slf4j
public class DeviceFlowReidConfigReportAcl {

    /**
     * Injected by the container, so it is only filled on the Spring-managed instance, not on any
     * instance built with new.
     */
    @Resource
    private NvrService nvrService;


    /**
     * Static handle to the managed bean, letting the static method below reach the injected
     * NvrService.
     */
    private static DeviceFlowReidConfigReportAcl util;

    /**
     * Must run before a Dolphin1 lookup; until then util is null, the call throws, and the catch
     * below returns null.
     */
    @PostConstruct
    public void init(){
        util = this;
        util.nvrService = nvrService;
    }

    /**
     * 获取设备p8参数
     */
    public static PlatformReidConfigOutParam getDeviceFlowReidConfigReport(PlatformReidConfigInParam platformReidConfigInParam) {
        // Any exception in either branch, such as a null device type or a null response from
        // either service, is logged and turned into a null result.
        try {
            SetPflowReidCfgRes data = null;
            // PC8 is tested first, so a type text containing both markers, e.g. "PC8-Dolphin1",
            // takes this branch; a type with neither leaves data null and yields a null result.
            if (platformReidConfigInParam.getDeviceType().contains("PC8")) {
                //获取设备信息
                BaseRes<SetPflowReidCfgRes> pFlowReidCfg = PassengerFlowUtil.getPflowReidCfg(platformReidConfigInParam.getMac(),
                        platformReidConfigInParam.getUpgradeServer(), platformReidConfigInParam.getUpgradePort(), SocketUtil.authentication);
                // A response without data leaves data null, which modelConvert turns into a null
                // result.
                data = pFlowReidCfg.getData();
            } else if (platformReidConfigInParam.getDeviceType().contains("Dolphin1")) {
                Dms2New1Res<MultiReidInitCfgReq> multiReidInitCfg = util.nvrService.getMultiReidInitCfg(platformReidConfigInParam.getMac());
                MultiReidInitCfgReq multiReidInitCfgReq = multiReidInitCfg.getData();
                // Without payload data nothing is copied and the result is null.
                if (multiReidInitCfgReq != null) {
                    data = new SetPflowReidCfgRes();
                    // Values are copied one for one and nulls stay null; only the time-mark flag
                    // below is replaced by a default.
                    data.setEnableStorePasserby(multiReidInitCfgReq.enableStorePasserby != null ? multiReidInitCfgReq.enableStorePasserby : null);
                    data.setDayReidEndHour(multiReidInitCfgReq.dayReidEndHour != null ? multiReidInitCfgReq.dayReidEndHour : null);
                    data.setDayReidEndMinute(multiReidInitCfgReq.dayReidEndMinute != null ? multiReidInitCfgReq.dayReidEndMinute : null);
                    data.setEmployeeBeginHour(multiReidInitCfgReq.employeeBeginHour != null ? multiReidInitCfgReq.employeeBeginHour : null);
                    data.setEmployeeBeginMinute(multiReidInitCfgReq.employeeBeginMinute != null ? multiReidInitCfgReq.employeeBeginMinute : null);
                    data.setEmployeeBeginSecond(multiReidInitCfgReq.employeeBeginSecond != null ? multiReidInitCfgReq.employeeBeginSecond : null);
                    data.setEmployeeEndHour(multiReidInitCfgReq.employeeEndHour != null ? multiReidInitCfgReq.employeeEndHour : null);
                    data.setEmployeeEndMinute(multiReidInitCfgReq.employeeEndMinute != null ? multiReidInitCfgReq.employeeEndMinute : null);
                    data.setEmployeeEndSecond(multiReidInitCfgReq.employeeEndSecond != null ? multiReidInitCfgReq.employeeEndSecond : null);
                    data.setEmployeeCompareLevel(multiReidInitCfgReq.employeeCompareLevel != null ? multiReidInitCfgReq.employeeCompareLevel : null);
                    // Turns the field into its string form and parses it as an Integer; text that
                    // is not a whole number throws NumberFormatException, caught below as a null
                    // result.
                    data.setEmployeeTimeThreshold(multiReidInitCfgReq.employeeTimeThreshold != null ? Integer.valueOf(""+multiReidInitCfgReq.employeeTimeThreshold) : null);
                    data.setEmployeeTrackThreshold(multiReidInitCfgReq.employeeTrackThreshold != null ? multiReidInitCfgReq.employeeTrackThreshold : null);
                    // A missing flag becomes false rather than null, so Dolphin1 results always
                    // carry this value.
                    data.setEmployeeTimeMarkEnable(multiReidInitCfgReq.employeeTimeMarkEnable != null ? (boolean) multiReidInitCfgReq.employeeTimeMarkEnable : false);
                }
            }
            //组装数据
            PlatformReidConfigOutParam platformReidConfigOutParam = modelConvert(data);
            return platformReidConfigOutParam;
        } catch (Exception e) {
            // The failure is only logged; callers see null and cannot tell it apart from an
            // unsupported type or empty device data.
            log.error("DeviceFlowReidConfigReportAcl 获取pc8设备配置失败", e);
            return null;
        }

    }


    /**
     * 获取设备p8参数
     */
    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class PlatformReidConfigInParam {

        /***上报平台地址*/
        private String upgradeServer;
        /***上报服务地址的端口*/
        private Integer upgradePort;
        /***设备MAC地址*/
        private String mac;
        /***设备型号*/
        private String deviceType;

    }


    /**
     * 上报内容
     */
    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class PlatformReidConfigOutParam {

        /**
         * Field order here fixes the parameter order of the Lombok all-args constructor used by
         * modelConvert.
         */
        private Integer dayReidEndHour;
        private Integer dayReidEndMinute;
        private Boolean enableStorePasserby;
        /**员工时间范围*/
        private Integer employeeBeginHour;
        /**员工开始时间分钟*/
        private Integer employeeBeginMinute;
        /**员工开始时间秒*/
        private Integer employeeBeginSecond;
        /**员工结束时间小时*/
        private Integer employeeEndHour;
        /**员工结束时间分钟*/
        private Integer employeeEndMinute;
        /**员工结束时间秒*/
        private Integer employeeEndSecond;
        /**是否开启时间标记功能*/
        private Boolean employeeTimeMarkEnable;
        /**员工判定的精度等级*/
        private Integer employeeCompareLevel;
        /**离开时间阀值*/
        private Integer employeeTimeThreshold;
        /**跟踪阀值*/
        private Integer employeeTrackThreshold;

    }


    /**
     * Returns null for null input; otherwise copies each value unchanged into the report object.
     */
    private static PlatformReidConfigOutParam modelConvert(SetPflowReidCfgRes data) {
        if (data==null){
            return null;
        }
        // Arguments must follow the output class's field declaration order; most neighbours share
        // the Integer type, so a reorder compiles but silently swaps values.
        return new PlatformReidConfigOutParam(
                data.getDayReidEndHour(),
                data.getDayReidEndMinute(),
                data.getEnableStorePasserby(),
                data.getEmployeeBeginHour(),
                data.getEmployeeBeginMinute(),
                data.getEmployeeBeginSecond(),
                data.getEmployeeEndHour(),
                data.getEmployeeEndMinute(),
                data.getEmployeeEndSecond(),
                data.getEmployeeTimeMarkEnable(),
                data.getEmployeeCompareLevel(),
                data.getEmployeeTimeThreshold(),
                data.getEmployeeTrackThreshold()
        );
    }


}
