/*
 * Request and response models for ReID sharing configuration. A query sends group ids and gets
 * back groups with an upload URL. A set sends a mode and group changes, each marked with an opr of
 * add or del. Both sides share groupId and per-MAC channel lists through GroupBaseModel.
 */
package com.teldatro.device.thirdparty.ovoIot.model.mms;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * ReID 共享配置的请求与响应模型
 **/
@EqualsAndHashCode
@NoArgsConstructor
@ToString
public class MmsReidShareCfgModel {

    public static final String opr_add = "add";

    public static final String opr_del = "del";

    @Data
    public static class QueryReqModel{
        private List<Integer> ids;
    }

    @Data
    public static class SetReqModel{
        /**
         * Defaults to recloud unless the caller overwrites it.
         */
        private String mode = "recloud";
        private List<SetModel> groups;
    }

    @EqualsAndHashCode(callSuper = true)
    @Data
    public static class QueryResModel extends GroupBaseModel{
        private String uploadUrl;
    }

    @EqualsAndHashCode(callSuper = true)
    @Data
    public static class SetModel extends GroupBaseModel{
        private String opr;
    }

    @Data
    public static class GroupBaseModel {
        private Integer groupId;
        private List<ChannelCfgsDTO> channelCfgs;

        @Data
        public static class ChannelCfgsDTO {
            private String mac;
            private List<Integer> channelIds;
        }
    }
}
