/*
 * Holds a result code and a list of per-child entries, one IpcInfoBean for each child. Each entry
 * carries identity, network, capability-count and status fields. A new instance starts with an
 * empty list, so getIpcInfo returns a usable list unless setIpcInfo is later given null. Every
 * member is a plain getter or setter with no checks or conversions.
 */
package com.teldatro.device.signalling.model.response;

import java.util.ArrayList;
import java.util.List;

public class NvrChildInfoRes {

    /**
     * This is a boxed Integer, so it stays null until set, and callers must guard against null
     * before unboxing it for a numeric comparison.
     */
    private Integer result;
    /**
     * The constructor creates this list, so a freshly built response reports zero children rather
     * than null.
     */
    private List<IpcInfoBean> ipcInfo;

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public List<IpcInfoBean> getIpcInfo() {
        return ipcInfo;
    }

    /**
     * Replaces the list reference outright, which drops the empty list made by the constructor;
     * passing null makes getIpcInfo return null afterwards.
     */
    public void setIpcInfo(List<IpcInfoBean> ipcInfo) {
        this.ipcInfo = ipcInfo;
    }
    /**
     * This is the only constructor, so every instance begins with a list it can iterate or append
     * to.
     */
    public NvrChildInfoRes() {
        ipcInfo = new ArrayList<>();
    }
    /**
     * Describes one child and is nested static, so it can be built without an outer instance.
     * Every field is boxed, so anything never set reads as null.
     */
    public static class IpcInfoBean {
        private String mac;

        /**
         * Nothing here checks that this channel number is unique across the list or lies in any
         * range.
         */
        private Integer channel;

        private String deviceName;

        private String deviceType;

        private Integer accessType;

        private Integer addType;

        private String ip;

        /**
         * Stored alongside ip as a separate string; the two are never compared or reconciled in
         * this class.
         */
        private String registerIp;

        private Integer inNat;

        private Integer support2Stream;

        private String version;

        /**
         * This and the next seven fields are per-child counts, stored as given with no check for
         * negative values.
         */
        private Integer vedioEncNum;
        private Integer videoDecNum;
        private Integer audioEncNum;
        private Integer audioDecNum;
        private Integer serialPortNum;
        private Integer inputPinNum;
        private Integer outputPinNum;
        private Integer videoInputPortNum;

        /**
         * Boxed like the rest, so an unknown state reads as null rather than 0.
         */
        private Integer online;
        /**
         * Stored independently of accessType, with no rule here tying the two values together.
         */
        private Integer privateAccessType;

        public Integer getPrivateAccessType() {
            return privateAccessType;
        }

        public void setPrivateAccessType(Integer privateAccessType) {
            this.privateAccessType = privateAccessType;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public Integer getChannel() {
            return channel;
        }

        public void setChannel(Integer channel) {
            this.channel = channel;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public Integer getAccessType() {
            return accessType;
        }

        public void setAccessType(Integer accessType) {
            this.accessType = accessType;
        }

        public Integer getAddType() {
            return addType;
        }

        public void setAddType(Integer addType) {
            this.addType = addType;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getRegisterIp() {
            return registerIp;
        }

        public void setRegisterIp(String registerIp) {
            this.registerIp = registerIp;
        }

        public Integer getInNat() {
            return inNat;
        }

        public void setInNat(Integer inNat) {
            this.inNat = inNat;
        }

        public Integer getSupport2Stream() {
            return support2Stream;
        }

        public void setSupport2Stream(Integer support2Stream) {
            this.support2Stream = support2Stream;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public Integer getVedioEncNum() {
            return vedioEncNum;
        }

        public void setVedioEncNum(Integer vedioEncNum) {
            this.vedioEncNum = vedioEncNum;
        }

        public Integer getVideoDecNum() {
            return videoDecNum;
        }

        public void setVideoDecNum(Integer videoDecNum) {
            this.videoDecNum = videoDecNum;
        }

        public Integer getAudioEncNum() {
            return audioEncNum;
        }

        public void setAudioEncNum(Integer audioEncNum) {
            this.audioEncNum = audioEncNum;
        }

        public Integer getAudioDecNum() {
            return audioDecNum;
        }

        public void setAudioDecNum(Integer audioDecNum) {
            this.audioDecNum = audioDecNum;
        }

        public Integer getSerialPortNum() {
            return serialPortNum;
        }

        public void setSerialPortNum(Integer serialPortNum) {
            this.serialPortNum = serialPortNum;
        }

        public Integer getInputPinNum() {
            return inputPinNum;
        }

        public void setInputPinNum(Integer inputPinNum) {
            this.inputPinNum = inputPinNum;
        }

        public Integer getOutputPinNum() {
            return outputPinNum;
        }

        public void setOutputPinNum(Integer outputPinNum) {
            this.outputPinNum = outputPinNum;
        }

        public Integer getVideoInputPortNum() {
            return videoInputPortNum;
        }

        public void setVideoInputPortNum(Integer videoInputPortNum) {
            this.videoInputPortNum = videoInputPortNum;
        }

        public Integer getOnline() {
            return online;
        }

        public void setOnline(Integer online) {
            this.online = online;
        }
    }
}
