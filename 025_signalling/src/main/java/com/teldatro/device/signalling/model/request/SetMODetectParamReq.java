/*
 * Carries detection settings: an enable value, a detect type, an upload URL, an upload frequency
 * and type, a list of supported types, and three lists that describe when and where to detect:
 * time windows, rectangles given by position and size, and four-corner areas. All scalar fields
 * are Integer, so each can be left null. The nested beans have the same shape as those in
 * SetAlgoRuleReq but are separate classes, so instances cannot be passed between the two requests
 * without copying.
 */
package com.teldatro.device.signalling.model.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class SetMODetectParamReq {

    /**
     * Integer rather than int, so a missing value stays null and callers can tell an absent
     * setting from 0.
     */
    private Integer enable;
    private Integer detectType;
    private String uploadUrl;

    /**
     * 上传频率
     */
    private Integer uploadFreq;
    /**
     * 上传方式
     */
    private Integer uploadType;
    /**
     * Declared as ArrayList, not List, so setSupportTypeList accepts only ArrayList instances.
     */
    private ArrayList<Integer> supportTypeList;
    /**
     * All four list fields start null; none is given an empty default.
     */
    private List<DetectTimeListBean> detectTimeList;
    private List<DetectAreaListBean> detectAreaList;
    private List<QuadAreaListBean> quadAreaList;

    public List<QuadAreaListBean> getQuadAreaList() {
        return quadAreaList;
    }

    public void setQuadAreaList(List<QuadAreaListBean> quadAreaList) {
        this.quadAreaList = quadAreaList;
    }

    public Integer getEnable() {
        return enable;
    }

    public void setEnable(Integer enable) {
        this.enable = enable;
    }

    public Integer getDetectType() {
        return detectType;
    }

    public void setDetectType(Integer detectType) {
        this.detectType = detectType;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public ArrayList<Integer> getSupportTypeList() {
        return supportTypeList;
    }

    public void setSupportTypeList(ArrayList<Integer> supportTypeList) {
        this.supportTypeList = supportTypeList;
    }

    public List<DetectTimeListBean> getDetectTimeList() {
        return detectTimeList;
    }

    public void setDetectTimeList(List<DetectTimeListBean> detectTimeList) {
        this.detectTimeList = detectTimeList;
    }

    public List<DetectAreaListBean> getDetectAreaList() {
        return detectAreaList;
    }

    public void setDetectAreaList(List<DetectAreaListBean> detectAreaList) {
        this.detectAreaList = detectAreaList;
    }

    public Integer getUploadFreq() {
        return uploadFreq;
    }

    /**
     * Unlike the other setters here, setUploadFreq and setUploadType return this, so only these
     * two can be chained, e.g. req.setUploadFreq(5).setUploadType(1).
     */
    public SetMODetectParamReq setUploadFreq(Integer uploadFreq) {
        this.uploadFreq = uploadFreq;
        return this;
    }

    public Integer getUploadType() {
        return uploadType;
    }

    public SetMODetectParamReq setUploadType(Integer uploadType) {
        this.uploadType = uploadType;
        return this;
    }

    /**
     * A time window with raw start and end strings. It is a different class from
     * SetAlgoRuleReq.DetectTimeListBean even though it has the same shape.
     */
    public static class DetectTimeListBean {

        private String start;
        private String end;

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        @Override
        public String toString() {
            return "DetectTimeListBean{" +
                    "start='" + start + '\'' +
                    ", end='" + end + '\'' +
                    '}';
        }
    }

    /**
     * A rectangle given by posX and posY plus width and height, all Integer. The four values are
     * stored unchecked, so zero, negative or null sizes pass through unchanged.
     */
    public static class DetectAreaListBean {

        private Integer posX;
        private Integer posY;
        private Integer width;
        private Integer height;

        public Integer getPosX() {
            return posX;
        }

        public void setPosX(Integer posX) {
            this.posX = posX;
        }

        public Integer getPosY() {
            return posY;
        }

        public void setPosY(Integer posY) {
            this.posY = posY;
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

        /**
         * Example: posX 10, posY 20, width 100 and height 50 print as DetectAreaListBean{posX=10,
         * posY=20, width=100, height=50}; unset values print as null.
         */
        @Override
        public String toString() {
            return "DetectAreaListBean{" +
                    "posX=" + posX +
                    ", posY=" + posY +
                    ", width=" + width +
                    ", height=" + height +
                    '}';
        }
    }

    /**
     * Null wrappers print as null, and the nested lists print through each element's toString,
     * e.g. detectTimeList=[DetectTimeListBean{start='08:00', end='18:00'}].
     */
    @Override
    public String toString() {
        return "SetMODetectParamReq{" +
                "enable=" + enable +
                ", detectType=" + detectType +
                ", uploadUrl='" + uploadUrl + '\'' +
                ", uploadFreq=" + uploadFreq +
                ", supportTypeList=" + supportTypeList +
                ", detectTimeList=" + detectTimeList +
                ", detectAreaList=" + detectAreaList +
                ", quadAreaList=" + quadAreaList +
                '}';
    }

    /**
     * The same eight-coordinate area as in SetAlgoRuleReq, with LTop, RTop, LBottom and RBottom
     * corners, but as a separate class. Its fields are ints, so unlike the rest of this request an
     * unset corner reads 0, not null.
     */
    public static class QuadAreaListBean {

        /**
         * Jackson uses the capitalised key LTopX for this field, and the other seven fields follow
         * the same pattern.
         */
        @JsonProperty("LTopX")
        private int lTopX;
        @JsonProperty("LTopY")
        private int lTopY;
        @JsonProperty("RTopX")
        private int rTopX;
        @JsonProperty("RTopY")
        private int rTopY;
        @JsonProperty("LBottomX")
        private int lBottomX;
        @JsonProperty("LBottomY")
        private int lBottomY;
        @JsonProperty("RBottomX")
        private int rBottomX;
        @JsonProperty("RBottomY")
        private int rBottomY;

        public int getlTopX() {
            return lTopX;
        }

        public void setlTopX(int lTopX) {
            this.lTopX = lTopX;
        }

        public int getlTopY() {
            return lTopY;
        }

        public void setlTopY(int lTopY) {
            this.lTopY = lTopY;
        }

        public int getrTopX() {
            return rTopX;
        }

        public void setrTopX(int rTopX) {
            this.rTopX = rTopX;
        }

        public int getrTopY() {
            return rTopY;
        }

        public void setrTopY(int rTopY) {
            this.rTopY = rTopY;
        }

        public int getlBottomX() {
            return lBottomX;
        }

        public void setlBottomX(int lBottomX) {
            this.lBottomX = lBottomX;
        }

        public int getlBottomY() {
            return lBottomY;
        }

        public void setlBottomY(int lBottomY) {
            this.lBottomY = lBottomY;
        }

        public int getrBottomX() {
            return rBottomX;
        }

        public void setrBottomX(int rBottomX) {
            this.rBottomX = rBottomX;
        }

        public int getrBottomY() {
            return rBottomY;
        }

        public void setrBottomY(int rBottomY) {
            this.rBottomY = rBottomY;
        }

        /**
         * Prints the Java field names, so a log line reads lTopX=... even though the JSON key is
         * LTopX.
         */
        @Override
        public String toString() {
            return "QuadAreaListBean{" +
                    "lTopX=" + lTopX +
                    ", lTopY=" + lTopY +
                    ", rTopX=" + rTopX +
                    ", rTopY=" + rTopY +
                    ", lBottomX=" + lBottomX +
                    ", lBottomY=" + lBottomY +
                    ", rBottomX=" + rBottomX +
                    ", rBottomY=" + rBottomY +
                    '}';
        }
    }
}
