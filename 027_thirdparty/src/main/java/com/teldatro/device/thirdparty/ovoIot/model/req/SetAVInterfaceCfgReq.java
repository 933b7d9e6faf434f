package com.teldatro.device.thirdparty.ovoIot.model.req;

import java.util.List;

import lombok.Data;

/**
 * 描述:
 *  音视频接口配置请求
 */
@Data
public class SetAVInterfaceCfgReq {

    private Integer audioDeviceNum;

    /**
     * All fields are boxed types or objects, so any of them may be null when unset; nothing here
     * validates or fills defaults.
     */
    private List<NvrAttributeDTO> nvrAttribute;

    private List<XiaoYinDTO> xiaoYin;

    private TodoDto todoList;

    private Integer todoEnable;

    private Boolean dutySwitch;

    private Integer xyType;

    private Integer originType;

    private Integer audioAeviceNum;

    private Boolean supportSwitch;

    private Boolean xfHide;

    @Data
    public static class TodoDto{

        private Integer hdmiSelect;

        private Integer audioIndex;

        private Integer playType;

        /**
         * Because this is a boxed Boolean, Lombok names the accessors getIsOpen and setIsOpen
         * rather than isOpen.
         */
        private Boolean isOpen;
    }


    // -------  innerClass  ----------
    @Data
    public static class NvrAttributeDTO {

        private Integer type;

        private Boolean isOpen;

        private Integer xfIndex;

        private String xfMac;

        private HdmiSelectDTO hdmiSelect;

        private Boolean audioOpen;

        private AudioDeviceDTO audioDevice;
    }

    @Data
    public static class XiaoYinDTO {

        private Integer index;

        private Boolean isOpen;

        private String xyMac;

        private String xyName;

        private AudioDeviceDTO audioDevice;
    }

    /**
     * Shared by NvrAttributeDTO and XiaoYinDTO; generated equals compares name and number by
     * value.
     */
    @Data
    public static class AudioDeviceDTO {

        private String name;

        private Integer number;

    }

    @Data
    public static class HdmiSelectDTO {

        /**
         * HDMI输出接口名称
         */
        private String name;

        /**
         * HDMI输出接口索引
         */
        private Integer index;

        /**
         * HDMI状态的值
         */
        private Integer status;

        /**
         * 是否支持音频输出
         */
        private Boolean audioSupport;

    }

}
