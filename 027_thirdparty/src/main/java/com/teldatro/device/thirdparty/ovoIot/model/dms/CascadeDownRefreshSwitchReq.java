/*
 * Carries one request's settings: a platform id string, plus the boxed Integers freshInterval and
 * enable. It offers plain getters and setters, and a toString for logging. Both numbers stay null
 * until set, and nothing here checks their ranges.
 */
package com.teldatro.device.thirdparty.ovoIot.model.dms;

public class CascadeDownRefreshSwitchReq {
    private String platformId;
    private Integer freshInterval;
    private Integer enable;

    public String getPlatformId() {
        return platformId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public Integer getFreshInterval() {
        return freshInterval;
    }

    public void setFreshInterval(Integer freshInterval) {
        this.freshInterval = freshInterval;
    }

    public Integer getEnable() {
        return enable;
    }

    public void setEnable(Integer enable) {
        this.enable = enable;
    }

    @Override
    public String toString() {
        // Only platformId is wrapped in quotes, so a null id prints as platformId='null', while a
        // null freshInterval or enable prints as a bare null.
        return "CascadeDownRefreshSwitchReq{" +
                "platformId='" + platformId + '\'' +
                ", freshInterval=" + freshInterval +
                ", enable=" + enable +
                '}';
    }
}
