/*
 * Holds a parsed reply as a tree of plain beans: a top level with result, errno, msg and a data
 * object, whose algoList holds one entry per element, and each entry in turn holds lists of
 * detectTimeList ranges and quadAreaList areas. Values enter only through the setters and leave
 * through the getters, and nothing here validates or converts them. The @JsonProperty annotations
 * show that Jackson binds it. Every level overrides toString, so printing the top object renders
 * the whole tree.
 */
package com.teldatro.device.signalling.model.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class GetAlgoRuleRes {

    /**
     * Primitive int, so a reply missing result or errno deserializes as 0, which cannot be told
     * apart from an explicit 0.
     */
    private int result;
    private int errno;
    private String msg;
    /**
     * Null when the reply has no data object, so callers must check it before calling getAlgoList.
     */
    private DataBean data;

    @Override
    public String toString() {
        // The nested toString calls cascade: data, then the list, then each entry's own toString.
        // With data null the output ends in data=null}; with an empty list it shows algoList=[].
        return "GetAlgoRuleRes{" +
                "result=" + result +
                ", errno=" + errno +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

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
         * Jackson fills this from a JSON array, so entries keep the order the reply sent them in.
         */
        private List<AlgoListBean> algoList;

        public List<AlgoListBean> getAlgoList() {
            return algoList;
        }

        public void setAlgoList(List<AlgoListBean> algoList) {
            this.algoList = algoList;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "algoList=" + algoList +
                    '}';
        }

        /**
         * One entry of algoList; its int fields default to 0 when absent, and its String and List
         * fields default to null.
         */
        public static class AlgoListBean {

            private int algoType;
            private String algoName;
            /**
             * enable is held as an int, not a boolean, and no range is enforced on it here.
             */
            private int enable;
            private String uploadUrl;
            private int detectType;
            private int uploadFreq;
            /**
             * Either list can be null or empty; toString prints null or [] respectively.
             */
            private List<DetectTimeListBean> detectTimeList;
            private List<QuadAreaListBean> quadAreaList;

            @Override
            public String toString() {
                // Strings are quoted and nested lists expand inline; a fresh instance prints
                // algoName='null' because a null reference concatenates as the text null.
                return "AlgoListBean{" +
                        "algoType=" + algoType +
                        ", algoName='" + algoName + '\'' +
                        ", enable=" + enable +
                        ", uploadUrl='" + uploadUrl + '\'' +
                        ", detectType=" + detectType +
                        ", uploadFreq=" + uploadFreq +
                        ", detectTimeList=" + detectTimeList +
                        ", quadAreaList=" + quadAreaList +
                        '}';
            }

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
             * start and end stay as raw strings, with no parsing and no check that start comes
             * before end. Example: start "a" and end "b" print as DetectTimeListBean{start='a',
             * end='b'}.
             */
            public static class DetectTimeListBean {

                private String start;
                private String end;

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
             * Eight int coordinates as four X/Y pairs keyed LTop, RTop, LBottom and RBottom;
             * nothing here checks that they form a valid shape.
             */
            public static class QuadAreaListBean {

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

                /**
                 * The accessor names keep the field's lowercase first letter (getlTopX); the JSON
                 * key still comes from the field annotation above.
                 */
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

                @Override
                public String toString() {
                    // Prints the Java field names, not the JSON keys: lTopX=..., not LTopX=....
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
    }
}
