/*
 * Holds the disk report for one device, keyed by its mac. It has three disk counts and a list of
 * per-disk entries. The class is flat: it has no fields for the AppEntryInfo and DiskInfo wrappers
 * seen in the sample, only for mac and for the counts and list nested inside them. The toString
 * output includes each disk through DisksListBean's own toString.
 */
package com.teldatro.device.thirdparty.ovoIot.model.dms;

import java.util.List;

public class Dms1DiskByMaclistRes {

    /**
     * {
     * "AppEntryInfo": {
     * "bCode": 66,
     * "DiskInfo": {
     * "totalDisksNum": 2,
     * "useDisksNum": 1,
     * "freeDisksNum": 1,
     * "disksList": [
     * {
     * "indexNum": 1,
     * "totalSpace": 244155,
     * "useSpace": 22134,
     * "freeSpace": 222021,
     * "status": 0
     * },
     * {
     * "indexNum": 2,
     * "totalSpace": 244155,
     * "useSpace": 0,
     * "freeSpace": 0,
     * "status": 6
     * }
     * ]
     * }
     * },
     * "mac": "20170101000202d095971193"
     * }
     */


    private String mac;
    /**
     * In the sample, totalDisksNum 2 equals useDisksNum 1 plus freeDisksNum 1, but nothing here
     * keeps the three counts consistent.
     */
    private Integer totalDisksNum;
    private Integer useDisksNum;
    private Integer freeDisksNum;
    /**
     * Stays null until set. The counts above are stored separately, so the list size need not
     * match totalDisksNum.
     */
    private List<DisksListBean> disksList;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public Integer getTotalDisksNum() {
        return totalDisksNum;
    }

    public void setTotalDisksNum(Integer totalDisksNum) {
        this.totalDisksNum = totalDisksNum;
    }

    public Integer getUseDisksNum() {
        return useDisksNum;
    }

    public void setUseDisksNum(Integer useDisksNum) {
        this.useDisksNum = useDisksNum;
    }

    public Integer getFreeDisksNum() {
        return freeDisksNum;
    }

    public void setFreeDisksNum(Integer freeDisksNum) {
        this.freeDisksNum = freeDisksNum;
    }

    public List<DisksListBean> getDisksList() {
        return disksList;
    }

    public void setDisksList(List<DisksListBean> disksList) {
        this.disksList = disksList;
    }

    @Override
    public String toString() {
        return "Dms1DiskByMaclistRes{" +
                "mac='" + mac + '\'' +
                ", totalDisksNum=" + totalDisksNum +
                ", useDisksNum=" + useDisksNum +
                ", freeDisksNum=" + freeDisksNum +
                ", disksList=" + disksList +
                '}';
    }

    /**
     * Static nested type, so entries can be built without a Dms1DiskByMaclistRes instance. Each
     * one is one element of the sample's disksList array.
     */
    public static class DisksListBean {
        /**
         * indexNum : 1
         * totalSpace : 244155
         * useSpace : 22134
         * freeSpace : 222021
         * status : 0
         */

        private Integer indexNum;
        /**
         * The sizes are Long, not Integer like indexNum. In the sample's first disk, useSpace
         * 22134 plus freeSpace 222021 gives totalSpace 244155. The second disk reports 0 for both,
         * so the sum is not guaranteed.
         */
        private Long totalSpace;
        private Long useSpace;
        private Long freeSpace;
        /**
         * The sample shows values 0 and 6. No meaning is attached to them here, and the value is
         * stored as received.
         */
        private Integer status;

        public Integer getIndexNum() {
            return indexNum;
        }

        public void setIndexNum(Integer indexNum) {
            this.indexNum = indexNum;
        }

        public Long getTotalSpace() {
            return totalSpace;
        }

        public void setTotalSpace(Long totalSpace) {
            this.totalSpace = totalSpace;
        }

        public Long getUseSpace() {
            return useSpace;
        }

        public void setUseSpace(Long useSpace) {
            this.useSpace = useSpace;
        }

        public Long getFreeSpace() {
            return freeSpace;
        }

        public void setFreeSpace(Long freeSpace) {
            this.freeSpace = freeSpace;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        @Override
        public String toString() {
            return "DisksListBean{" +
                    "indexNum=" + indexNum +
                    ", totalSpace=" + totalSpace +
                    ", useSpace=" + useSpace +
                    ", freeSpace=" + freeSpace +
                    ", status=" + status +
                    '}';
        }
    }
}
