/*
 * Pairs a channel id with an algorithm name.
 */
package com.teldatro.device.signalling.model.request;

public class ChnIdAndAlgiNameReq {

    private Integer chnId; // 通道id
    private String algoName; // 算法名称

    public Integer getChnId() {
        return chnId;
    }

    public void setChnId(Integer chnId) {
        this.chnId = chnId;
    }

    public String getAlgoName() {
        return algoName;
    }

    public void setAlgoName(String algoName) {
        this.algoName = algoName;
    }

    /**
     * With chnId 2 and algoName "demo", this returns ChnIdAndAlgiNameReq{chnId=2,
     * algoName='demo'}; a null name prints as algoName='null'.
     */
    @Override
    public String toString() {
        return "ChnIdAndAlgiNameReq{" +
                "chnId=" + chnId +
                ", algoName='" + algoName + '\'' +
                '}';
    }
}
