/*
 * Another status-query request, pairing a timeout with a list of its own nested DevicesBean
 * entries. It uses void setters rather than the chained style of Dms2StatusReq. DevicesBean
 * carries the same id, mac, channel and flag fields as DmsOnlineStatusQueryMo, plus dmsType and
 * platformIp. The toString output nests each entry's toString.
 */
package com.teldatro.device.thirdparty.ovoIot.model.dms;

import java.util.List;

public class DmsStatusReq {

    /**
     * maxOfflineTimeout : 3
     * devices : [{"id":1,"parentFlag":2,"mainMac":"20170101000201d4a3beffff","channelId":1},{"id":2,"parentFlag":0,"mainMac":"20170101000201d4a3beffff"},{"id":3,"parentFlag":1,"mainMac":"20170101000201d4a3beffff","channelId":2}]
     */

    private Integer maxOfflineTimeout;
    /**
     * In the sample, the entry with parentFlag 0 has no channelId, while the entries with flags 1
     * and 2 carry channelIds 2 and 1.
     */
    private List<DevicesBean> devices;

    public Integer getMaxOfflineTimeout() {
        return maxOfflineTimeout;
    }

    public void setMaxOfflineTimeout(Integer maxOfflineTimeout) {
        this.maxOfflineTimeout = maxOfflineTimeout;
    }

    public List<DevicesBean> getDevices() {
        return devices;
    }

    public void setDevices(List<DevicesBean> devices) {
        this.devices = devices;
    }

    /**
     * Static nested type, instantiable on its own. Its fields go beyond the sample, which lists
     * only id, parentFlag, mainMac and channelId.
     */
    public static class DevicesBean {
        /**
         * id : 1
         * parentFlag : 2
         * mainMac : 20170101000201d4a3beffff
         * channelId : 1
         */

        private Integer id;
        private String mainMac;
        /**
         * Absent from every sample entry, so it can be null even when mainMac is set.
         */
        private String subMac;
        private Integer channelId;
        private Integer parentFlag;
        /**
         * Both dmsType and platformIp are free Strings with no format check here, and they are
         * null unless set.
         */
        private String dmsType;
        private String platformIp;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getMainMac() {
            return mainMac;
        }

        public void setMainMac(String mainMac) {
            this.mainMac = mainMac;
        }

        public String getSubMac() {
            return subMac;
        }

        public void setSubMac(String subMac) {
            this.subMac = subMac;
        }

        public Integer getChannelId() {
            return channelId;
        }

        public void setChannelId(Integer channelId) {
            this.channelId = channelId;
        }

        public Integer getParentFlag() {
            return parentFlag;
        }

        public void setParentFlag(Integer parentFlag) {
            this.parentFlag = parentFlag;
        }

        public String getDmsType() {
            return dmsType;
        }

        public void setDmsType(String dmsType) {
            this.dmsType = dmsType;
        }

        public String getPlatformIp() {
            return platformIp;
        }

        public void setPlatformIp(String platformIp) {
            this.platformIp = platformIp;
        }

        @Override
        public String toString() {
            // Prints all seven fields. The string fields are quoted, so an unset one appears as
            // 'null'.
            return "DevicesBean{" +
                    "id=" + id +
                    ", mainMac='" + mainMac + '\'' +
                    ", subMac='" + subMac + '\'' +
                    ", channelId=" + channelId +
                    ", parentFlag=" + parentFlag +
                    ", dmsType='" + dmsType + '\'' +
                    ", platformIp='" + platformIp + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "DmsStatusReq{" +
                "maxOfflineTimeout=" + maxOfflineTimeout +
                ", devices=" + devices +
                '}';
    }
}
