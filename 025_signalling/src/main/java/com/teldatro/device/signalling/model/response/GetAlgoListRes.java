/*
 * Holds a reply with int result and errno codes, a msg string and a DataBean that carries two
 * lists. algoList entries have type, name, version and model, while supportAlgoList entries have
 * type, name and baseVersion, as in the sample below. toString is chained through all four
 * classes, so one call on the outer object prints the whole tree. Nothing here checks, sorts or
 * cross-links the entries.
 */
package com.teldatro.device.signalling.model.response;

import java.util.List;

public class GetAlgoListRes {

    /**
     * result : 0
     * errno : 0
     * msg :
     * data : {"algoList":[{"algoType":2,"algoName":"HEAD","algoVersion":"2.0.0.4","algoModel":"c80503c8b27d39721b2d5fe0793dc79d"},{"algoType":5,"algoName":"SMOKE","algoVersion":"2.6.0.0","algoModel":"e5ed514bc24703ca2df6727147bc542d"},{"algoType":6,"algoName":"DRESS","algoVersion":"2.0.0.3","algoModel":"6af9c5b49094009037c7f03f0b629487"}],"supportAlgoList":[{"algoType":1,"algoName":"PEOPLE","baseVersion":"2.6.0.0"},{"algoType":2,"algoName":"HEAD","baseVersion":"2.6.0.0"},{"algoType":3,"algoName":"NONMOTOR","baseVersion":"2.6.0.0"}]}
     */

    private int result;
    /**
     * result and errno are primitive ints, so a missing value reads as 0, the same as a reported
     * 0.
     */
    private int errno;
    /**
     * toString prints msg inside single quotes: an empty msg, as in the sample, shows as '' and a
     * null one as 'null'.
     */
    private String msg;
    /**
     * Stays null until set, so getData().getAlgoList() on an unfilled object throws
     * NullPointerException.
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

    @Override
    public String toString() {
        return "GetAlgoListRes{" +
                "result=" + result +
                ", errno=" + errno +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataBean {
        private List<AlgoListBean> algoList;
        private List<SupportAlgoListBean> supportAlgoList;

        public List<AlgoListBean> getAlgoList() {
            return algoList;
        }

        public void setAlgoList(List<AlgoListBean> algoList) {
            this.algoList = algoList;
        }

        public List<SupportAlgoListBean> getSupportAlgoList() {
            return supportAlgoList;
        }

        public void setSupportAlgoList(List<SupportAlgoListBean> supportAlgoList) {
            this.supportAlgoList = supportAlgoList;
        }

        /**
         * Each list prints through its elements' own toString, so a null list shows as null and an
         * empty one as [].
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "algoList=" + algoList +
                    ", supportAlgoList=" + supportAlgoList +
                    '}';
        }

        public static class AlgoListBean {
            /**
             * algoType : 2
             * algoName : HEAD
             * algoVersion : 2.0.0.4
             * algoModel : c80503c8b27d39721b2d5fe0793dc79d
             */

            private int algoType;
            private String algoName;
            private String algoVersion;
            /**
             * algoModel is kept as an opaque string and is not checked or interpreted here.
             */
            private String algoModel;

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

            public String getAlgoVersion() {
                return algoVersion;
            }

            public void setAlgoVersion(String algoVersion) {
                this.algoVersion = algoVersion;
            }

            public String getAlgoModel() {
                return algoModel;
            }

            public void setAlgoModel(String algoModel) {
                this.algoModel = algoModel;
            }

            @Override
            public String toString() {
                return "AlgoListBean{" +
                        "algoType=" + algoType +
                        ", algoName='" + algoName + '\'' +
                        ", algoVersion='" + algoVersion + '\'' +
                        ", algoModel='" + algoModel + '\'' +
                        '}';
            }
        }

        public static class SupportAlgoListBean {
            /**
             * algoType : 1
             * algoName : PEOPLE
             * baseVersion : 2.6.0.0
             */

            private int algoType;
            private String algoName;
            /**
             * Unlike AlgoListBean, these entries have baseVersion and no algoModel. Version
             * strings are stored and printed as text, never compared or parsed.
             */
            private String baseVersion;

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

            public String getBaseVersion() {
                return baseVersion;
            }

            public void setBaseVersion(String baseVersion) {
                this.baseVersion = baseVersion;
            }

            @Override
            public String toString() {
                return "SupportAlgoListBean{" +
                        "algoType=" + algoType +
                        ", algoName='" + algoName + '\'' +
                        ", baseVersion='" + baseVersion + '\'' +
                        '}';
            }
        }
    }
}
