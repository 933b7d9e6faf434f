/*
 * Carries one rule for an algo: its type and name, an enable value, an upload URL, a detect type
 * and an upload frequency, plus lists of detect time windows and four-corner areas. The nested
 * QuadAreaListBean uses @JsonProperty to give its corner fields capitalised JSON keys. The int
 * fields default to 0 when absent, while both lists stay null until set.
 */
package com.teldatro.device.signalling.model.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class SetAlgoRuleReq {

    /**
     * Primitive ints cannot be null, so a JSON body without algoType, enable, detectType or
     * uploadFreq leaves them at 0, which cannot be told apart from an explicit 0.
     */
    private int algoType;
    private String algoName;
    private int enable;
    private String uploadUrl;
    private int detectType;
    private int uploadFreq;
    /**
     * No default list is created here, so getDetectTimeList and getQuadAreaList return null until
     * a setter or deserialisation fills them.
     */
    private List<DetectTimeListBean> detectTimeList;
    private List<QuadAreaListBean> quadAreaList;

    public int getAlgoType() {
        return algoType;
    }

    public void setAlgoType(int algoType) {
        this.algoType = algoType;
    }

    public String getAlgoName() {
        return algoName;
    }

    public void setAlgoName(String algoName) {
        this.algoName = algoName;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public int getDetectType() {
        return detectType;
    }

    public void setDetectType(int detectType) {
        this.detectType = detectType;
    }

    public int getUploadFreq() {
        return uploadFreq;
    }

    public void setUploadFreq(int uploadFreq) {
        this.uploadFreq = uploadFreq;
    }

    public List<DetectTimeListBean> getDetectTimeList() {
        return detectTimeList;
    }

    public void setDetectTimeList(List<DetectTimeListBean> detectTimeList) {
        this.detectTimeList = detectTimeList;
    }

    public List<QuadAreaListBean> getQuadAreaList() {
        return quadAreaList;
    }

    public void setQuadAreaList(List<QuadAreaListBean> quadAreaList) {
        this.quadAreaList = quadAreaList;
    }

    /**
     * Holds one time window as raw start and end strings; no format or ordering between the two is
     * checked.
     */
    public static class DetectTimeListBean {
        private String start;
        private String end;

        /**
         * Used when the whole list is printed, since List.toString calls each element's toString.
         * For example, start 08:00 and end 18:00 give DetectTimeListBean{start='08:00',
         * end='18:00'}.
         */
        @Override
        public String toString() {
            return "DetectTimeListBean{" +
                    "start='" + start + '\'' +
                    ", end='" + end + '\'' +
                    '}';
        }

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
    }

    /**
     * Describes a four-sided area by eight int coordinates, an x and a y for each of the LTop,
     * RTop, LBottom and RBottom corners. Because the fields are primitives, an absent corner reads
     * as 0.
     */
    public static class QuadAreaListBean {

        /**
         * The annotation makes Jackson read and write this field under the key LTopX instead of
         * its Java name, and each of the other seven fields follows the same pattern.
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
         * Prints the Java field names, not the JSON keys. Corners (0,0), (10,0), (0,5) and (10,5)
         * print as QuadAreaListBean{lTopX=0, lTopY=0, rTopX=10, rTopY=0, lBottomX=0, lBottomY=5,
         * rBottomX=10, rBottomY=5}.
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
