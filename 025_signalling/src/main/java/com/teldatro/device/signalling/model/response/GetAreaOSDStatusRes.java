/*
 * Holds six Integer settings read from a reply, exposed through plain getters and setters, with a
 * toString that prints all six; it does no checking or conversion.
 */
package com.teldatro.device.signalling.model.response;

public class GetAreaOSDStatusRes {

    /*
    * 区域统计参数
    * */
    private Integer enable;

    /**
     * Every field is a boxed Integer, so a key absent from the reply stays null, and unboxing such
     * a value into an int throws NullPointerException.
     */
    private Integer language;

    private Integer drawBody;

    private Integer drawBodyId;

    private Integer drawMaskArea;

    private Integer drawStoreStats;

    public Integer getDrawStoreStats() {
        return drawStoreStats;
    }

    public void setDrawStoreStats(Integer drawStoreStats) {
        this.drawStoreStats = drawStoreStats;
    }

    public Integer getEnable() {
        return enable;
    }

    public void setEnable(Integer enable) {
        this.enable = enable;
    }

    public Integer getLanguage() {
        return language;
    }

    public void setLanguage(Integer language) {
        this.language = language;
    }

    public Integer getDrawBody() {
        return drawBody;
    }

    public void setDrawBody(Integer drawBody) {
        this.drawBody = drawBody;
    }

    public Integer getDrawBodyId() {
        return drawBodyId;
    }

    public void setDrawBodyId(Integer drawBodyId) {
        this.drawBodyId = drawBodyId;
    }

    public Integer getDrawMaskArea() {
        return drawMaskArea;
    }

    public void setDrawMaskArea(Integer drawMaskArea) {
        this.drawMaskArea = drawMaskArea;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, for example enable=null, so the output shows which
        // values were never set.
        return "GetAreaOSDStatusRes{" +
                "enable=" + enable +
                ", language=" + language +
                ", drawBody=" + drawBody +
                ", drawBodyId=" + drawBodyId +
                ", drawMaskArea=" + drawMaskArea +
                ", drawStoreStats=" + drawStoreStats +
                '}';
    }
}
