/*
 * Holds a list of algorithm entries, each an AlgoListBean with a numeric type and a string name,
 * version and model. The no-argument constructor starts with an empty ArrayList, so a fresh
 * instance returns an empty, writable list rather than null from getAlgoList.
 */
package com.teldatro.device.cloud.common.model.mo;

import java.util.ArrayList;
import java.util.List;

public class SetAlgoListReqReqMo  {

    /**
     * 算法列表参数
     */
    private List<AlgoListBean> algoList;

    public SetAlgoListReqReqMo() {
        this.algoList = new ArrayList<>();
    }

    /**
     * Returns the held list itself, so entries added through it change this object.
     */
    public List<AlgoListBean> getAlgoList() {
        return algoList;
    }

    public void setAlgoList(List<AlgoListBean> algoList) {
        this.algoList = algoList;
    }



    public static class AlgoListBean {
        /**
         * A primitive int, so an unset type reads as 0 rather than null.
         */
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
