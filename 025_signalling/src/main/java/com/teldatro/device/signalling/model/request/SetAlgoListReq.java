/*
 * Wraps a list of algo entries, each with a numeric type and a name, a version and a model string.
 */
package com.teldatro.device.signalling.model.request;

import java.util.ArrayList;
import java.util.List;

public class SetAlgoListReq {


    /**
     * Starts as an empty list, so a fresh request has zero entries and callers can add to
     * getAlgoList() without a null check.
     */
    private List<AlgoListBean> algoList = new ArrayList<>();

    public List<AlgoListBean> getAlgoList() {
        return algoList;
    }

    /**
     * Stores the given reference itself; passing null makes getAlgoList return null from then on.
     */
    public void setAlgoList(List<AlgoListBean> algoList) {
        this.algoList = algoList;
    }

    public static class AlgoListBean {

        private int algoType;
        private String algoName;
        private String algoVersion;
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
    }
}
