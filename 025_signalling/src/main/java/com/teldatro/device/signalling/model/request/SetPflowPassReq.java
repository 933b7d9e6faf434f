/*
 * Carries a list of pass lines, each with an enable value, a direction, and the float x and y of a
 * top point and a bottom point. The list and every line field use capitalised JSON keys set by
 * @JsonProperty. toString nests each line's own text inside the list's text.
 */
package com.teldatro.device.signalling.model.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class SetPflowPassReq {

    /**
     * Serialised under the key LineInfos. The field is null until set or deserialised, since there
     * is no empty default.
     */
    @JsonProperty("LineInfos")
    private List<LineInfosBean> lineInfos;

    public List<LineInfosBean> getLineInfos() {
        return lineInfos;
    }

    public void setLineInfos(List<LineInfosBean> lineInfos) {
        this.lineInfos = lineInfos;
    }

    @Override
    public String toString() {
        return "SetPflowPassReq{" +
                "lineInfos=" + lineInfos +
                '}';
    }

    /**
     * A line is given by two points, (passTopX, passTopY) and (passBottX, passBottY). All fields
     * are primitives, so an absent key reads as 0 or 0.0.
     */
    public static class LineInfosBean {

        @JsonProperty("Enable")
        private int enable;
        @JsonProperty("Direction")
        private int direction;
        /**
         * A float, so coordinates can be fractional; the code does not limit them to any range.
         */
        @JsonProperty("PassTopX")
        private float passTopX;
        @JsonProperty("PassTopY")
        private float passTopY;
        @JsonProperty("PassBottX")
        private float passBottX;
        @JsonProperty("PassBottY")
        private float passBottY;

        public int getEnable() {
            return enable;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public int getDirection() {
            return direction;
        }

        public void setDirection(int direction) {
            this.direction = direction;
        }

        public float getPassTopX() {
            return passTopX;
        }

        public void setPassTopX(float passTopX) {
            this.passTopX = passTopX;
        }

        public float getPassTopY() {
            return passTopY;
        }

        public void setPassTopY(float passTopY) {
            this.passTopY = passTopY;
        }

        public float getPassBottX() {
            return passBottX;
        }

        public void setPassBottX(float passBottX) {
            this.passBottX = passBottX;
        }

        public float getPassBottY() {
            return passBottY;
        }

        public void setPassBottY(float passBottY) {
            this.passBottY = passBottY;
        }

        /**
         * Example: enable 1, direction 0, top (0.5, 0.0) and bottom (0.5, 1.0) print as
         * LineInfosBean{enable=1, direction=0, passTopX=0.5, passTopY=0.0, passBottX=0.5,
         * passBottY=1.0}.
         */
        @Override
        public String toString() {
            return "LineInfosBean{" +
                    "enable=" + enable +
                    ", direction=" + direction +
                    ", passTopX=" + passTopX +
                    ", passTopY=" + passTopY +
                    ", passBottX=" + passBottX +
                    ", passBottY=" + passBottY +
                    '}';
        }
    }

}
