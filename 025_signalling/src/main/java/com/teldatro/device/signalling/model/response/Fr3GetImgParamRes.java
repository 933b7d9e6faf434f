/*
 * Holds one result code and a flat set of image parameters, all boxed Integers with plain getters
 * and setters. No value is checked, clamped or derived from another, and the min/max and
 * mode/level pairs are stored independently. Every field starts null except sharpnessType, which
 * starts at 1.
 */
package com.teldatro.device.signalling.model.response;

public class Fr3GetImgParamRes {

    private Integer result;
    private Integer brightness;
    private Integer hue;
    private Integer sharpness;
    /**
     * This is the only field with an initial value. new Fr3GetImgParamRes() gives
     * getSharpnessType() == 1 while getSharpness() returns null. That 1 stays until a setter or
     * incoming data replaces it, and setSharpnessType(null) clears it.
     */
    private Integer sharpnessType = 1;
    private Integer contrast;
    private Integer saturation;
    private Integer shutterMode;
    /**
     * shutterMin and shutterMax are not compared, so a pair such as 50 and 10 is kept as given;
     * any rule that min must not exceed max has to be applied by the caller.
     */
    private Integer shutterMin;
    private Integer shutterMax;
    /**
     * gainMode, gainMax and the later gainVal are separate fields, and setting gainVal does not
     * check it against gainMax.
     */
    private Integer gainMode;
    private Integer gainMax;
    private Integer defogMode;
    private Integer defogLvl;
    private Integer spatialNRLvl;
    private Integer wbMode;
    /**
     * wbRGain and wbBGain sit beside wbMode with no link between them, so setting one does not
     * change the others.
     */
    private Integer wbRGain;
    private Integer wbBGain;
    private Integer drcMode;
    private Integer drcLvl;
    private Integer gammaLvl;
    private Integer timeDomainNRMode;
    /**
     * shutterVal and gainVal are independent of shutterMode and gainMode; nothing here reads one
     * field to decide another.
     */
    private Integer shutterVal;
    private Integer gainVal;

    /**
     * Like every getter here, this can return null, so assigning the result to an int throws
     * NullPointerException when the value was never set.
     */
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
