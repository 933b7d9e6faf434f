package com.teldatro.device.modules.alert;

import com.teldatro.device.modules.alert.mo.ConfigureDeviceTimeMo;
import com.teldatro.device.modules.alert.vo.OfflineAlertConfigVo;
import com.teldatro.device.modules.alert.vo.ReidConfigVo;
import com.teldatro.device.modules.alert.vo.VideoAlertConfigVo;
import com.teldatro.device.sdk.common.model.EventOnOff;

/**
 * The configure methods take the Cnf messages that AlertKafkaInStream reads from Kafka, one per
 * alert type. The preConfigure methods take VO or MO inputs, and preConfigureReid also takes a
 * plugin clazz.
 */
public interface DeviceAlertConfigService {

    /**
     * 中台AI前置功能管理预配置
     * @param deviceStatusId
     * @param deviceTimeConfig
     */
    void preConfigureDeviceTime(Integer deviceStatusId, ConfigureDeviceTimeMo deviceTimeConfig);

    /**
     * 获取盒子离线配置展示
     * @param deviceStatusId
     * @return
     */
    String offlineConfigView(Integer deviceStatusId);

    /**
     * 中台盒子离线预配置
     * @param config
     */
    void preConfigureOffline(OfflineAlertConfigVo config);

    /**
     * 中台配置盒子离线
     * @param cnf
     */
    void configureOffline(final DeviceOfflineCnf cnf);

    /**
     * 中台视频算法预配置
     * @param config
     */
    void preConfigureVideo(final VideoAlertConfigVo config);

    /**
     * 中台单个算法预配置
     * @param config
     */
    void preConfigureSingleVideo(final VideoAlertConfigVo config);

    /**
     * 中台视频算法配置
     * @param cnf
     */
    void configureVideo(final DeviceVideoCnf cnf);

    /**
     * 中台预配置人脸算法参数
     * @param config
     * @param clazz 代表是什么插件的人脸 注意他和事件无关
     */
    void preConfigureReid(final ReidConfigVo config, final int clazz);

    /**
     * 中台配置人脸算法参数
     * @param cnf
     */
    void configureReid(final DeviceReidCnf cnf);

    /**
     * 判断VideoAlgorithmConstant（事件类型）是否发送配置版本到盒子
     * @param clazz
     * @return
     */
    EventOnOff eventOnOff(final int clazz);

}
