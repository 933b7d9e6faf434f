/*
 * Holds a reply with result, errno, msg and a data object whose LineInfos list holds line entries,
 * each with Enable and Direction ints and four double coordinates. Jackson annotations map the
 * capitalised JSON keys onto lowercase Java fields. The beans only store what the mapper sets and
 * do no validation. Only the innermost LineInfosBean overrides toString.
 */
package com.teldatro.device.signalling.model.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class GetPflowPassRes {

    /**
     * Primitive ints default to 0 when their keys are missing, so a missing result and an explicit
     * 0 look alike.
     */
    private int result;
    private int errno;
    private String msg;
    /**
     * Null if the reply has no data object.
     */
    private DataBean data;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The annotation binds the capitalised key LineInfos to this lowercase field; renaming the
         * key in the annotation breaks the mapping.
         */
        @JsonProperty("LineInfos")
        private List<LineInfosBean> lineInfos;

        public List<LineInfosBean> getLineInfos() {
            return lineInfos;
        }

        public void setLineInfos(List<LineInfosBean> lineInfos) {
            this.lineInfos = lineInfos;
        }

        public static class LineInfosBean {

            @JsonProperty("Enable")
            private int enable;
            /**
             * Direction is stored as a raw int, and no allowed values are enforced here.
             */
            @JsonProperty("Direction")
            private int direction;
            /**
             * Coordinates are doubles, so fractional values are kept, and absent ones read as 0.0.
             * PassTopX/PassTopY and PassBottX/PassBottY pair into two points.
             */
            @JsonProperty("PassTopX")
            private double passTopX;
            @JsonProperty("PassTopY")
            private double passTopY;
            @JsonProperty("PassBottX")
            private double passBottX;
            @JsonProperty("PassBottY")
            private double passBottY;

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

            public double getPassTopX() {
                return passTopX;
            }

            public void setPassTopX(double passTopX) {
                this.passTopX = passTopX;
            }

            public double getPassTopY() {
                return passTopY;
            }

            public void setPassTopY(double passTopY) {
                this.passTopY = passTopY;
            }

            public double getPassBottX() {
                return passBottX;
            }

            public void setPassBottX(double passBottX) {
                this.passBottX = passBottX;
            }

            public double getPassBottY() {
                return passBottY;
            }

            public void setPassBottY(double passBottY) {
                this.passBottY = passBottY;
            }

            @Override
            public String toString() {
                // Prints the Java field names; a fresh instance gives LineInfosBean{enable=0,
                // direction=0, passTopX=0.0, passTopY=0.0, passBottX=0.0, passBottY=0.0}.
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
}
