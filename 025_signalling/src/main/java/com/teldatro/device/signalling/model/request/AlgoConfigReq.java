/*
 * Models an algorithm configuration request. Device-wide settings (algorithm channel capacity,
 * status sync and OSS upload URLs, a draw flag, alarm-capable channels) sit beside a list of
 * AlgoConfigsBean entries. Each entry carries a channel id and algorithm name with its upload
 * options, thresholds, areas, time windows, pass lines and alarm settings. The nested static
 * classes only hold data and are reached through the getters of the bean above them. Nothing is
 * computed, checked or shared between instances, and the outer and per-entry OSS fields are
 * separate values that do not affect each other.
 */
package com.teldatro.device.signalling.model.request;

import java.io.Serializable;
import java.util.List;

/**
 * Outer setters return void, unlike the chained setters of SocketBaseReq, so values are set one
 * statement at a time.
 */
public class AlgoConfigReq {

    private Integer algoChnCapabilite;// 支持算法路数
    private String devAiStatusSyncUrl;//ai心跳推送地址
    private String ossUploadUrl;
    /**
     * Unboxing a null ossUpEnable throws NullPointerException, so callers must check for null
     * before comparing it as an int.
     */
    private Integer ossUpEnable;// 0 不支持  1 支持
    /**
     * The default "aliyun" holds only until setOssStorageType is called, and a null argument
     * replaces it with null.
     */
    private String ossStorageType = "aliyun";
    private Integer drawEnable;
    /**
     * supportAlarmChn and algoConfigs are stored by reference from their setters, so the request
     * shares the caller's lists rather than copies.
     */
    private List<Integer> supportAlarmChn;
    private List<AlgoConfigsBean> algoConfigs;

    public List<Integer> getSupportAlarmChn() {
        return supportAlarmChn;
    }

    public void setSupportAlarmChn(List<Integer> supportAlarmChn) {
        this.supportAlarmChn = supportAlarmChn;
    }

    public String getOssUploadUrl() {
        return ossUploadUrl;
    }

    public void setOssUploadUrl(String ossUploadUrl) {
        this.ossUploadUrl = ossUploadUrl;
    }

    public Integer getOssUpEnable() {
        return ossUpEnable;
    }

    public void setOssUpEnable(Integer ossUpEnable) {
        this.ossUpEnable = ossUpEnable;
    }

    public String getOssStorageType() {
        return ossStorageType;
    }

    public void setOssStorageType(String ossStorageType) {
        this.ossStorageType = ossStorageType;
    }

    public List<AlgoConfigsBean> getAlgoConfigs() {
        return algoConfigs;
    }

    public void setAlgoConfigs(List<AlgoConfigsBean> algoConfigs) {
        this.algoConfigs = algoConfigs;
    }

    public Integer getAlgoChnCapabilite() {
        return algoChnCapabilite;
    }

    public void setAlgoChnCapabilite(Integer algoChnCapabilite) {
        this.algoChnCapabilite = algoChnCapabilite;
    }

    public String getDevAiStatusSyncUrl() {
        return devAiStatusSyncUrl;
    }

    public void setDevAiStatusSyncUrl(String devAiStatusSyncUrl) {
        this.devAiStatusSyncUrl = devAiStatusSyncUrl;
    }

    public Integer getDrawEnable() {
        return drawEnable;
    }

    public void setDrawEnable(Integer drawEnable) {
        this.drawEnable = drawEnable;
    }

    /**
     * Boxed fields in this entry are null until set. Primitive fields start at 0, so they cannot
     * tell "unset" from an explicit 0. width, height, upSensitivity and ossStorageType start at
     * non-zero defaults instead.
     */
    public static class AlgoConfigsBean {


        private String ossUploadUrl;
        private Integer ossUpEnable;// 0 不支持  1 支持
        private String ossStorageType = "aliyun";
        /**
         * The documented values of noRepeatUpload run opposite to those of ossUpEnable and
         * algoAlarmEnable: here 0 marks support, there 1 does, so copying a check between these
         * fields inverts its meaning.
         */
        private Integer noRepeatUpload;// 0 支持 1 不支持
        private Integer detectType; //单次截图 0 多次截图 1

        public Integer getNoRepeatUpload() {
            return noRepeatUpload;
        }

        public void setNoRepeatUpload(Integer noRepeatUpload) {
            this.noRepeatUpload = noRepeatUpload;
        }

        public Integer getDetectType() {
            return detectType;
        }

        public void setDetectType(Integer detectType) {
            this.detectType = detectType;
        }

        /**
         * urlReplenish is declared below its accessors; Java allows fields anywhere in the class
         * body, so the order has no effect.
         */
        public String getUrlReplenish() {
            return urlReplenish;
        }

        public void setUrlReplenish(String urlReplenish) {
            this.urlReplenish = urlReplenish;
        }

        private String urlReplenish;


        public String getOssUploadUrl() {
            return ossUploadUrl;
        }

        public void setOssUploadUrl(String ossUploadUrl) {
            this.ossUploadUrl = ossUploadUrl;
        }

        public Integer getOssUpEnable() {
            return ossUpEnable;
        }

        public void setOssUpEnable(Integer ossUpEnable) {
            this.ossUpEnable = ossUpEnable;
        }

        public String getOssStorageType() {
            return ossStorageType;
        }

        public void setOssStorageType(String ossStorageType) {
            this.ossStorageType = ossStorageType;
        }

        private Integer pflowHotType;

        public Integer getPflowHotType() {
            return pflowHotType;
        }

        public void setPflowHotType(Integer pflowHotType) {
            this.pflowHotType = pflowHotType;
        }

        /**
         * setUploadFreq is overloaded. An Integer argument, including null, resolves to this
         * version without unboxing, while an int argument such as setUploadFreq(5) resolves to the
         * int version further down. Both store into the same Integer field.
         */
        public void setUploadFreq(Integer uploadFreq) {
            this.uploadFreq = uploadFreq;
        }

        public Integer getQueueTime() {
            return queueTime;
        }

        public void setQueueTime(Integer queueTime) {
            this.queueTime = queueTime;
        }

        /**
         * algoAlarmInfo is null until set, so reaching its delay or lists needs a null check on it
         * first.
         */
        private AlgoAlarmInfo algoAlarmInfo;
        private Integer algoAlarmEnable;// 是否支持算法报警  1 支持   0 不支持

        public AlgoAlarmInfo getAlgoAlarmInfo() {
            return algoAlarmInfo;
        }

        public void setAlgoAlarmInfo(AlgoAlarmInfo algoAlarmInfo) {
            this.algoAlarmInfo = algoAlarmInfo;
        }

        public Integer getAlgoAlarmEnable() {
            return algoAlarmEnable;
        }

        public void setAlgoAlarmEnable(Integer algoAlarmEnable) {
            this.algoAlarmEnable = algoAlarmEnable;
        }

        public List<DetectAreaInfoBean> getShieldAreaInfo() {
            return shieldAreaInfo;
        }

        public void setShieldAreaInfo(List<DetectAreaInfoBean> shieldAreaInfo) {
            this.shieldAreaInfo = shieldAreaInfo;
        }

        /**
         * shieldAreaInfo and detectAreaInfo share the element type DetectAreaInfoBean, so only the
         * field an area sits in tells the two lists apart. shields and dpas hold areas in the
         * separate DeviceProductAreaShield and DeviceProductArea forms.
         */
        private List<DetectAreaInfoBean> shieldAreaInfo;// 屏蔽区域
        private List<Integer> paramIdList;//算子参数集合

        public List<Integer> getParamIdList() {
            return paramIdList;
        }

        public void setParamIdList(List<Integer> paramIdList) {
            this.paramIdList = paramIdList;
        }

        /**
         * numdetarea is set separately from detectAreaInfo, and nothing here keeps it equal to
         * that list's size.
         */
        private Integer numdetarea;

        public Integer getNumdetarea() {
            return numdetarea;
        }

        public void setNumdetarea(Integer numdetarea) {
            this.numdetarea = numdetarea;
        }

        private Integer uploadDataType;//-1:非回传， 1:回传，

        public Integer getUploadDataType() {
            return uploadDataType;
        }

        public void setUploadDataType(Integer uploadDataType) {
            this.uploadDataType = uploadDataType;
        }

        /**
         * startTime and endTime are ints that start at 0, while DetectTimeListBean carries its
         * bounds as Strings; neither form is parsed or compared here.
         */
        private int startTime;
        private int endTime;
        private int passFlowUseDepTimeFlag;
        private List<DeviceProductArea> dpas;
        private List<DeviceProductAreaShield> shields;
        /**
         * As a primitive float, confThreshold starts at 0.0f, so an entry that never sets it
         * carries the lowest value of its documented 0-100 range.
         */
        private float confThreshold;// 置信度 0-100
        /**
         * width 640 and height 360 are defaults replaced by setWidth and setHeight; passing null
         * clears them to null.
         */
        private Integer width=640;
        private Integer height=360;
        private int snapEnable ;
        /**
         * No documented code is the default: uploadType stays null until set, and nothing limits
         * it to 0, 1 or 2.
         */
        private Integer uploadType;//0-本地，1上传服务器，2上传oss
        private String algoName;
        private int chnId;
        private int enable;
        /**
         * deviceStatusId is an Integer and may be null, while runDeviceId is an int that reads 0
         * when unset.
         */
        private Integer deviceStatusId;
        private String hotHFileUploadUrl;
        private String hotZFileUploadUrl;
        /**
         * The cast stores the float nearest 0.85, so getUpSensitivity widened to double gives
         * 0.8500000238418579 rather than exactly 0.85.
         */
        private float upSensitivity = (float)0.85;
        private String hotZoomCnfUrl;
        private int runDeviceId;
        private String snapUploadUrl;
        private Integer uploadFreq;
        private String uploadUrl;
        /**
         * These three lists start null and are stored by reference, so code that iterates them
         * must check for null first.
         */
        private List<DetectAreaInfoBean> detectAreaInfo;
        private List<DetectTimeListBean> detectTimeList;
        private List<PassLineListBean> passLineList;
        private Integer queueTime;

        public int getStartTime() {
            return startTime;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        public int getEndTime() {
            return endTime;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }

        public int getPassFlowUseDepTimeFlag() {
            return passFlowUseDepTimeFlag;
        }

        public void setPassFlowUseDepTimeFlag(int passFlowUseDepTimeFlag) {
            this.passFlowUseDepTimeFlag = passFlowUseDepTimeFlag;
        }

        public List<DeviceProductArea> getDpas() {
            return dpas;
        }

        public void setDpas(List<DeviceProductArea> dpas) {
            this.dpas = dpas;
        }

        public List<DeviceProductAreaShield> getShields() {
            return shields;
        }

        public void setShields(List<DeviceProductAreaShield> shields) {
            this.shields = shields;
        }

        public float getConfThreshold() {
            return confThreshold;
        }

        public void setConfThreshold(float confThreshold) {
            this.confThreshold = confThreshold;
        }

        public Integer getWidth() {
            return width;
        }

        public void setWidth(Integer width) {
            this.width = width;
        }

        public Integer getHeight() {
            return height;
        }

        public void setHeight(Integer height) {
            this.height = height;
        }

        public int getSnapEnable() {
            return snapEnable;
        }

        public void setSnapEnable(int snapEnable) {
            this.snapEnable = snapEnable;
        }

        public Integer getUploadType() {
            return uploadType;
        }

        public void setUploadType(Integer uploadType) {
            this.uploadType = uploadType;
        }

        public String getAlgoName() {
            return algoName;
        }

        public void setAlgoName(String algoName) {
            this.algoName = algoName;
        }

        public int getChnId() {
            return chnId;
        }

        public void setChnId(int chnId) {
            this.chnId = chnId;
        }

        public int getEnable() {
            return enable;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public String getHotHFileUploadUrl() {
            return hotHFileUploadUrl;
        }

        public void setHotHFileUploadUrl(String hotHFileUploadUrl) {
            this.hotHFileUploadUrl = hotHFileUploadUrl;
        }

        public String getHotZFileUploadUrl() {
            return hotZFileUploadUrl;
        }

        public void setHotZFileUploadUrl(String hotZFileUploadUrl) {
            this.hotZFileUploadUrl = hotZFileUploadUrl;
        }

        public float getUpSensitivity() {
            return upSensitivity;
        }

        public void setUpSensitivity(float upSensitivity) {
            this.upSensitivity = upSensitivity;
        }

        public String getHotZoomCnfUrl() {
            return hotZoomCnfUrl;
        }

        public void setHotZoomCnfUrl(String hotZoomCnfUrl) {
            this.hotZoomCnfUrl = hotZoomCnfUrl;
        }

        public int getRunDeviceId() {
            return runDeviceId;
        }

        public void setRunDeviceId(int runDeviceId) {
            this.runDeviceId = runDeviceId;
        }

        public String getSnapUploadUrl() {
            return snapUploadUrl;
        }

        public void setSnapUploadUrl(String snapUploadUrl) {
            this.snapUploadUrl = snapUploadUrl;
        }

        public Integer getUploadFreq() {
            return uploadFreq;
        }

        public void setUploadFreq(int uploadFreq) {
            this.uploadFreq = uploadFreq;
        }

        public String getUploadUrl() {
            return uploadUrl;
        }

        public void setUploadUrl(String uploadUrl) {
            this.uploadUrl = uploadUrl;
        }

        public List<DetectAreaInfoBean> getDetectAreaInfo() {
            return detectAreaInfo;
        }

        public void setDetectAreaInfo(List<DetectAreaInfoBean> detectAreaInfo) {
            this.detectAreaInfo = detectAreaInfo;
        }

        public List<DetectTimeListBean> getDetectTimeList() {
            return detectTimeList;
        }

        public void setDetectTimeList(List<DetectTimeListBean> detectTimeList) {
            this.detectTimeList = detectTimeList;
        }

        public List<PassLineListBean> getPassLineList() {
            return passLineList;
        }

        public void setPassLineList(List<PassLineListBean> passLineList) {
            this.passLineList = passLineList;
        }

        public Integer getDeviceStatusId() {
            return deviceStatusId;
        }

        public void setDeviceStatusId(Integer deviceStatusId) {
            this.deviceStatusId = deviceStatusId;
        }


        /**
         * Holds one time window as two Strings with no enforced format; nothing checks that
         * startTime comes before endTime.
         */
        public static class DetectTimeListBean {
            private String endTime;
            private String startTime;

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }
        }

        /**
         * This is the only nested type that implements Serializable. Its String setters trim, so
         * setName("  gate ") stores "gate", and a null argument stays null instead of throwing.
         */
        public static class DeviceProductAreaShield implements Serializable {

            private static final long serialVersionUID = -8032377051853464444L;

            private Integer id;

            private String name;

            private String mac;

            private String points;

            private Integer deviceId;

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                // The null test comes first because calling trim on null would throw
                // NullPointerException.
                this.name = name == null ? null : name.trim();
            }

            public String getMac() {
                return mac;
            }

            public void setMac(String mac) {
                this.mac = mac == null ? null : mac.trim();
            }

            public String getPoints() {
                return points;
            }

            public void setPoints(String points) {
                this.points = points == null ? null : points.trim();
            }

            public Integer getDeviceId() {
                return deviceId;
            }

            public void setDeviceId(Integer deviceId) {
                this.deviceId = deviceId;
            }
        }

        /**
         * Unlike DeviceProductAreaShield, its setters store strings as given, without trimming, so
         * " aa " keeps its spaces. It does not implement Serializable.
         */
        public static class DeviceProductArea {

            private static final long serialVersionUID = 1L;
            private Integer id;
            private Integer productId;
            private String mac;
            private String points;
            private Integer deviceId;

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public Integer getProductId() {
                return productId;
            }

            public void setProductId(Integer productId) {
                this.productId = productId;
            }

            public String getMac() {
                return mac;
            }

            public void setMac(String mac) {
                this.mac = mac;
            }

            public String getPoints() {
                return points;
            }

            public void setPoints(String points) {
                this.points = points;
            }

            public Integer getDeviceId() {
                return deviceId;
            }

            public void setDeviceId(Integer deviceId) {
                this.deviceId = deviceId;
            }
        }

        /**
         * Holds a direction code and four Double values named as an A point and a B point. Each is
         * null until set, and nothing here checks that they are present or within any range.
         */
        public static class PassLineListBean {
            private Integer direction;

            private Double lineAX;
            private Double lineAY;
            private Double lineBX;
            private Double lineBY;

            public Integer getDirection() {
                return direction;
            }

            public void setDirection(Integer direction) {
                this.direction = direction;
            }

            public Double getLineAX() {
                return lineAX;
            }

            public void setLineAX(Double lineAX) {
                this.lineAX = lineAX;
            }

            public Double getLineAY() {
                return lineAY;
            }

            public void setLineAY(Double lineAY) {
                this.lineAY = lineAY;
            }

            public Double getLineBX() {
                return lineBX;
            }

            public void setLineBX(Double lineBX) {
                this.lineBX = lineBX;
            }

            public Double getLineBY() {
                return lineBY;
            }

            public void setLineBY(Double lineBY) {
                this.lineBY = lineBY;
            }
        }

        /**
         * Groups a delay and two integer lists, each null until set; the lists are kept by
         * reference, as given to the setters.
         */
        public static class AlgoAlarmInfo {
            private Integer delayTime;
            private List<Integer> alarmMode;
            private List<Integer> alarmChannel;

            public Integer getDelayTime() {
                return delayTime;
            }

            public void setDelayTime(Integer delayTime) {
                this.delayTime = delayTime;
            }

            public List<Integer> getAlarmMode() {
                return alarmMode;
            }

            public void setAlarmMode(List<Integer> alarmMode) {
                this.alarmMode = alarmMode;
            }

            public List<Integer> getAlarmChannel() {
                return alarmChannel;
            }

            public void setAlarmChannel(List<Integer> alarmChannel) {
                this.alarmChannel = alarmChannel;
            }

            /**
             * Concatenates the fields and relies on List.toString. With delayTime 5, alarmMode [1,
             * 2] and alarmChannel [3], it yields AlgoAlarmInfo{delayTime=5, alarmMode=[1, 2],
             * alarmChannel=[3]}, and unset fields print as null.
             */
            @Override
            public String toString() {
                return "AlgoAlarmInfo{" +
                        "delayTime=" + delayTime +
                        ", alarmMode=" + alarmMode +
                        ", alarmChannel=" + alarmChannel +
                        '}';
            }
        }
    }
}
