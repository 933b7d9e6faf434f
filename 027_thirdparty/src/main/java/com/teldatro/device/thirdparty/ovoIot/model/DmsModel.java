/*
 * Holds plain data carriers as static nested classes of one outer class, with no behaviour of
 * their own: Lombok's @Data generates getters, setters, equals, hashCode and toString for every
 * field. BaseRes is a generic envelope whose data field can hold any of the other types. Four
 * classes reuse a parent's fields by inheritance, and their callSuper = true setting makes equals
 * and hashCode include the inherited fields.
 */
package com.teldatro.device.thirdparty.ovoIot.model;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
public class DmsModel {


    /**
     * T fixes the payload type per use, e.g. BaseRes<GbAddClientVo>; errno, msg and responseId are
     * plain strings with no checks, so any may be null.
     */
    @Data
    public static class BaseRes<T>{

        /**
         * Code strings for errno; only these three values are declared here.
         */
        public static final String ERRNO_SUCC = "comm_success";
        public static final String ERRNO_FEIGN_CALL_ERROR = "feign_call_error";
        public static final String comm_resource_exists = "comm_resource_exists";

        private String errno;
        private String msg;
        private String responseId;
        private T data;
    }
    /**
     * Boxed numbers and Boolean stay null until set, so an omitted port or period can be told
     * apart from zero.
     */
    @Data
    public static class GbAddClientMo{
        private String name;
        private String cliSipId;
        private String cliSipUsername;
        private String cliSipPwd;
        private String svrSipId;
        private String svrSipRealm;
        private String svrIp;
        private Integer svrPort;
        private Integer cliPort;
        private Integer cliRegPeriod;
        private Integer cliKeepalivePeriod;
        private Integer cliKeepaliveMaxNum;
        private String cliSignalTransport;
        private String cliSignalCharset;
        private Integer qryBatchSize;
        private Boolean enable;
        private String rootTreeId;
    }

    @Data
    public static class GbAddClientVo{

        private String id;
    }

    /**
     * Adds status fields on top of the client settings inherited from GbAddClientMo; with
     * callSuper = true, two instances are equal only if those inherited settings match too.
     */
    @Data
    @EqualsAndHashCode(callSuper = true)
    public static class GbClientDetailVo extends GbAddClientMo{

        private String id;
        private Boolean online;
        private String onlineTime;
        private String offlineTime;
        private String lastHeartbeatTime;
        private Float onlineRate;
    }

    /**
     * Same fields as GbAddClientMo plus id, so one object carries both the target's id and its
     * settings.
     */
    @Data
    @EqualsAndHashCode(callSuper = true)
    public static class GbUpdateClientMo extends GbAddClientMo {

        private String id;
    }

    @Data
    public static class GbDelClientMo{
        private String id;
    }

    @Data
    public static class GbGetClientMo{
        private List<String> ids;
    }

    /**
     * offset and limit are unvalidated Integers; null, zero or negative values pass through
     * unchanged.
     */
    @Data
    public static class GbClientChannelMo{
        private String id;
        private Integer offset;
        private Integer limit;
    }

    @Data
    public static class GbClientChannelByMacMo {
        private String id;
        private String mac;
        private String deviceId;
    }

    /**
     * total is separate from list, so it need not equal list.size(), e.g. a page of 10 items with
     * total 250.
     */
    @Data
    public static class GbClientChannelVo{
        private Integer total;
        private List<GbClientChannelItemVo> list;
    }

    @Data
    public static class GbClientChannelItemVo{
        private String mac;
        private String name ;
        private String deviceId;
        private Integer status;
        private String chnId;
        private String architecture;
    }

    @Data
    public static class GbClientAddTreeMo{
        private String id;
        private String parentDeviceId;
        private String name;
        private	String deviceId;
    }

    @Data
    public static class GbClientAddTreeVo{
        private String deviceId;
    }

    @Data
    public static class GbClientDelTreeMo{
        private String id;
        private String deviceId;
    }

    /**
     * Inherits id and deviceId from GbClientDelTreeMo, so an update carries the same keys as a
     * delete plus the new name.
     */
    @Data
    @EqualsAndHashCode(callSuper = true)
    public static class GbClientUpdateTreeMo extends GbClientDelTreeMo{
        private String name;
    }

    @Data
    public static class GbClientGetTreeListMo {
        private String id;
    }

    @Data
    public static class GbClientGetTreeVo {
        private String id;
        private String name;
        private String deviceId;
        private String parentDeviceId;
        private Integer parental;
    }

    @Data
    public static class GbClientAddDeviceMo{
        private String deviceId;
        private String cliId;
        private String deviceName;
        private String parentDeviceId;
        private String bindParentMac;
        private String bindChnMac;
        private String bindChnId;
        private String bindPlatformType;
        private String bindPlatformIp;
        private String bindToken;
        private String bindLiveDatasource;
        private String bindRecordDatasource;
        /**
         * Values for bindPlatformType; the field is a plain String, so nothing restricts it to
         * these.
         */
        public final static String bindPlatformType_DMS1 = "DMS1";
        public final static String bindPlatformType_DMS2 = "DMS2";
        public final static String bindPlatformType_GB28181 = "GB28181";
        public final static String bindPlatformType_GB28181CC = "GB28181CC";
        public final static String bindPlatformType_LC = "LC";
        public final static String bindPlatformType_YS = "YS";
        public final static String bindPlatformType_HK = "Hk";;
    }

    @Data
    public static class GbClientAddDeviceVo{
        private String deviceId;
    }

    /**
     * This deviceId hides the parent's private field of the same name; the accessors Lombok
     * generates here override the parent's, so getDeviceId and setDeviceId reach only this class's
     * copy.
     */
    @Data
    @EqualsAndHashCode(callSuper = true)
    public static class GbClientUpdateDeviceMo extends GbClientAddDeviceMo{
        private String deviceId;
        private String newDeviceId;
    }

    @Data
    public static class GbClientDelDeviceMo{
        private String deviceId;
        /**
         * Lombok derives the accessor names getCliId and setCliId from this field.
         */
        private String CliId;
    }

    @Data
    public static class GbClientPushClientChannelMo{
        private String id;
    }

    @Data
    public static class SnapshotPanoramicMo{
        private Integer taskId;
        private String snapId;
        private Integer channelId;
        private String ipcmac;
        private Integer snapCount;
        private Integer streamType;
        private Integer snapType;
        private String sessionId;
        private String uploadUrl;
    }

    /**
     * Each ChnIndexDTO in chnIndex pairs a channel id with an index, name and page.
     */
    @Data
    public static class MediaGUIScreenMo{
        private String supprotScreen;
        private Integer curScreen;
        private Boolean pollSwitch;
        private Integer timeInterval;
        private List<ChnIndexDTO> chnIndex;

        @Data
        public static class ChnIndexDTO {
            private Integer chnId;
            private Integer index;
            private String name;
            private Integer page;
        }
    }

    @Data
    public static class GbClientCreateGbIdMo{
        private String id;
    }

    @Data
    public static class GbClientCreateGbIdVo {
        private String deviceId;
    }

    /**
     * defaultLanguage is a separate string and is not checked against the codes in languages.
     */
    @Data
    public static class GetLanguageVo {
        private String defaultLanguage;
        private List<LanguagesDTO> languages;

        @Data
        public static class LanguagesDTO {
            private String code;
            private String name;
        }
    }
}
