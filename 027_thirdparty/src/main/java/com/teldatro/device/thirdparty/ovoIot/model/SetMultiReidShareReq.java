/*
 * Request body model with no logic of its own: a mode string, a list of groups and a list of slave
 * configurations, all nested Lombok @Data classes with generated accessors, equals, hashCode and
 * toString. Groups hold channel configurations that pair channel-id lists with a box mac.
 * GroupChannelsDTO declares its own inner ChannelCfgsDTO with a single channelId, separate from
 * the outer one.
 */
package com.teldatro.device.thirdparty.ovoIot.model;

import java.util.List;

import lombok.Data;

/**
 * 设置多模型参数请求模型
 */
@Data
public class SetMultiReidShareReq {


    /**
     * 叠加方式
     */
    private String mode;

    /**
     * 分组信息
     */
    private List<GroupsDTO> groups;

    /**
     * 关联的主分析盒
     */
    private List<SlaveCfgsDTO> slaveCfgs;

    /**
     * Each group refers to the outer ChannelCfgsDTO (a channel id list plus a mac), not the one
     * nested in GroupChannelsDTO.
     */
    @Data
    public static class GroupsDTO {
        /**
         * 分组id
         */
        private Integer groupId;
        /**
         * 通道配置
         */
        private List<ChannelCfgsDTO> channelCfgs;
    }

    /**
     * 主分析参数
     */
    @Data
    public static class ChannelCfgsDTO {
        /**
         * 通道id
         */
        private List<Integer> channelIds;
        /**
         * 主分析盒mac
         */
        private String mac;
    }

    /**
     * Ties channel ids to a master box by both host and mac, while ChannelCfgsDTO carries only a
     * mac.
     */
    @Data
    public static class SlaveCfgsDTO {
        /**
         * 通道id
         */
        private List<Integer> channelIds;
        /**
         * 主分析盒host
         */
        private String masterHost;
        /**
         * 主分析盒mac
         */
        private String masterMac;
    }

    /**
     * 叠加分析通道分组信息
     */
    @Data
    public static class GroupChannelsDTO {
        /**
         * 通道信息
         */
        private List<ChannelCfgsDTO> channelCfgs;
        /**
         * 分组id
         */
        private Integer groupId;
        /**
         * 分组名称
         */
        private String groupName;

        /**
         * 通道信息
         */
        @Data
        public static class ChannelCfgsDTO {
            /**
             * 通道id
             */
            private Integer channelId;

        }
    }


}
