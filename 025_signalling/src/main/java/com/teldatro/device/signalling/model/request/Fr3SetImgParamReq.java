/*
 * Carries image-tuning values as boxed Integers, grouped by the existing comments into two tuning
 * sets plus manual shutter and gain values. Each setter stores its argument unchanged and each
 * getter returns it, with no range checks and no rule about which group must be filled. Only
 * sharpnessType has a default, 1; every other field starts null. A caller can therefore fill one
 * group and leave the others unset, and a null stays distinguishable from an explicit 0.
 */
package com.teldatro.device.signalling.model.request;

public class Fr3SetImgParamReq {
    /**
     * Only stored and returned; nothing in this class sets or reads it beyond its accessor pair.
     */
    private Integer result;
    //对应北京美颜
    private Integer brightness;
    private Integer hue;
    private Integer sharpness;
    /**
     * Starts at 1, so a request built without calling setSharpnessType still carries 1. Every
     * other field here starts null.
     */
    private Integer sharpnessType = 1;

    //对应青岛美颜
    private Integer contrast;
    private Integer saturation;
    private Integer shutterMode;
    /**
     * No check ties these two together. For example, shutterMin 100 with shutterMax 50 is accepted
     * as it is.
     */
    private Integer shutterMin;
    private Integer shutterMax;

    private Integer gainMode;
    private Integer gainMax;

    private Integer defogMode;
    private Integer defogLvl;
    private Integer spatialNRLvl;

    private Integer wbMode;
    /**
     * The two gains are set independently; changing one leaves the other as it was.
     */
    private Integer wbRGain;
    private Integer wbBGain;

    private Integer drcMode;
    private Integer drcLvl;

    private Integer gammaLvl;
    private Integer timeDomainNRMode;

    //手动调节美颜
    private Integer shutterVal;
    /**
     * Stored separately from gainMax, with no check that gainVal stays at or below it.
     */
    private Integer gainVal;

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public Integer getBrightness() {
        return brightness;
    }

    public void setBrightness(Integer brightness) {
        this.brightness = brightness;
    }

    public Integer getHue() {
        return hue;
    }

    public void setHue(Integer hue) {
        this.hue = hue;
    }

    public Integer getSharpness() {
        return sharpness;
    }

    public void setSharpness(Integer sharpness) {
        this.sharpness = sharpness;
    }

    public Integer getSharpnessType() {
        return sharpnessType;
    }

    /**
     * Passing null here replaces the default of 1 with null.
     */
    public void setSharpnessType(Integer sharpnessType) {
        this.sharpnessType = sharpnessType;
    }

    public Integer getContrast() {
        return contrast;
    }

    public void setContrast(Integer contrast) {
        this.contrast = contrast;
    }

    public Integer getSaturation() {
        return saturation;
    }

    public void setSaturation(Integer saturation) {
        this.saturation = saturation;
    }

    public Integer getShutterMode() {
        return shutterMode;
    }

    public void setShutterMode(Integer shutterMode) {
        this.shutterMode = shutterMode;
    }

    public Integer getShutterMin() {
        return shutterMin;
    }

    public void setShutterMin(Integer shutterMin) {
        this.shutterMin = shutterMin;
    }

    public Integer getShutterMax() {
        return shutterMax;
    }

    public void setShutterMax(Integer shutterMax) {
        this.shutterMax = shutterMax;
    }

    public Integer getGainMode() {
        return gainMode;
    }

    public void setGainMode(Integer gainMode) {
        this.gainMode = gainMode;
    }

    public Integer getGainMax() {
        return gainMax;
    }

    public void setGainMax(Integer gainMax) {
        this.gainMax = gainMax;
    }

    public Integer getDefogMode() {
        return defogMode;
    }

    public void setDefogMode(Integer defogMode) {
        this.defogMode = defogMode;
    }

    public Integer getDefogLvl() {
        return defogLvl;
    }

    public void setDefogLvl(Integer defogLvl) {
        this.defogLvl = defogLvl;
    }

    public Integer getSpatialNRLvl() {
        return spatialNRLvl;
    }

    public void setSpatialNRLvl(Integer spatialNRLvl) {
        this.spatialNRLvl = spatialNRLvl;
    }

    public Integer getWbMode() {
        return wbMode;
    }

    public void setWbMode(Integer wbMode) {
        this.wbMode = wbMode;
    }

    public Integer getWbRGain() {
        return wbRGain;
    }

    public void setWbRGain(Integer wbRGain) {
        this.wbRGain = wbRGain;
    }

    public Integer getWbBGain() {
        return wbBGain;
    }

    public void setWbBGain(Integer wbBGain) {
        this.wbBGain = wbBGain;
    }

    public Integer getDrcMode() {
        return drcMode;
    }

    public void setDrcMode(Integer drcMode) {
        this.drcMode = drcMode;
    }

    public Integer getDrcLvl() {
        return drcLvl;
    }

    public void setDrcLvl(Integer drcLvl) {
        this.drcLvl = drcLvl;
    }

    public Integer getGammaLvl() {
        return gammaLvl;
    }

    public void setGammaLvl(Integer gammaLvl) {
        this.gammaLvl = gammaLvl;
    }

    public Integer getTimeDomainNRMode() {
        return timeDomainNRMode;
    }

    public void setTimeDomainNRMode(Integer timeDomainNRMode) {
        this.timeDomainNRMode = timeDomainNRMode;
    }

    public Integer getShutterVal() {
        return shutterVal;
    }

    public void setShutterVal(Integer shutterVal) {
        this.shutterVal = shutterVal;
    }

    public Integer getGainVal() {
        return gainVal;
    }

    public void setGainVal(Integer gainVal) {
        this.gainVal = gainVal;
    }
}
