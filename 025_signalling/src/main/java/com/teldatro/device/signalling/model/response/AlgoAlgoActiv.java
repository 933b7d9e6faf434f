/*
 * Holds a list of per-algorithm entries, each with algoName, modelVersion, an int numOfSupport, a
 * long usefulLife, a modelDownloadUrl string and a list of DetectTime start/end string pairs. The
 * outer class only carries the list. AlgoActivInfosBean holds the per-entry fields and nests
 * DetectTime for the windows. Nothing here validates, parses or computes, and every value is
 * returned exactly as it was set.
 */
package com.teldatro.device.signalling.model.response;

import java.util.List;

public class AlgoAlgoActiv{

    /**
     * The setter stores the caller's list object itself, not a copy, so later changes to that list
     * show through the getter; null is kept as null.
     */
    private List<AlgoActivInfosBean> algoActivInfos;

	public List<AlgoActivInfosBean> getAlgoActivInfos() {
        return algoActivInfos;
    }

    public void setAlgoActivInfos(List<AlgoActivInfosBean> algoActivInfos) {
        this.algoActivInfos = algoActivInfos;
    }

    public static class AlgoActivInfosBean {

        private String algoName;
        private String modelVersion;
        /**
         * numOfSupport and usefulLife are primitives, so they read as 0 when never set, and an
         * absent value cannot be told apart from an explicit zero.
         */
        private int numOfSupport;
        private long usefulLife;
        private String modelDownloadUrl;
        private List<DetectTime> detectTimeList;

        public static class DetectTime{
            /**
             * Both bounds stay plain strings: no format is checked, and start is not required to
             * come before end.
             */
            private String startTime;
            private String endTime;

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            @Override
            public String toString() {
                return "DetectTime{" +
                        "startTime='" + startTime + '\'' +
                        ", endTime='" + endTime + '\'' +
                        '}';
            }
        }

        public List<DetectTime> getDetectTimeList() {
            return detectTimeList;
        }

        public void setDetectTimeList(List<DetectTime> detectTimeList) {
            this.detectTimeList = detectTimeList;
        }

        public String getAlgoName() {
            return algoName;
        }

        public void setAlgoName(String algoName) {
            this.algoName = algoName;
        }

        public String getModelVersion() {
            return modelVersion;
        }

        public void setModelVersion(String modelVersion) {
            this.modelVersion = modelVersion;
        }

        public int getNumOfSupport() {
            return numOfSupport;
        }

        public void setNumOfSupport(int numOfSupport) {
            this.numOfSupport = numOfSupport;
        }

        public long getUsefulLife() {
            return usefulLife;
        }

        public void setUsefulLife(long usefulLife) {
            this.usefulLife = usefulLife;
        }

        public String getModelDownloadUrl() {
            return modelDownloadUrl;
        }

        public void setModelDownloadUrl(String modelDownloadUrl) {
            this.modelDownloadUrl = modelDownloadUrl;
        }

        /**
         * Concatenation turns a null field into the text null and prints detectTimeList through
         * each DetectTime's own toString. The outer AlgoAlgoActiv defines no toString, so printing
         * it does not show any of this.
         */
        @Override
        public String toString() {
            return "AlgoActivInfosBean{" +
                    "algoName='" + algoName + '\'' +
                    ", modelVersion='" + modelVersion + '\'' +
                    ", numOfSupport=" + numOfSupport +
                    ", usefulLife=" + usefulLife +
                    ", modelDownloadUrl='" + modelDownloadUrl + '\'' +
                    ", detectTimeList=" + detectTimeList +
                    '}';
        }
    }
}
