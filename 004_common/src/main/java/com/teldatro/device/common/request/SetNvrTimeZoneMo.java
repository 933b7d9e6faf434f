/*
 * Serializable holder of three nullable Integer values, a time zone, a user id and a device status
 * id, whose setters each return this same instance so calls can be chained.
 */
package com.teldatro.device.common.request;

import java.io.Serializable;

public class SetNvrTimeZoneMo implements Serializable {
    /**
     * A fixed serial version keeps serialized forms readable across recompiles of this class.
     */
    private static final long serialVersionUID = 1008213353186904681L;
    private Integer timeZone;
    private Integer userId;
    private Integer deviceStatusId;

    public Integer getTimeZone() {
        return timeZone;
    }

    public SetNvrTimeZoneMo setTimeZone(Integer timeZone) {
        this.timeZone = timeZone;
        return this;
    }

    public Integer getUserId() {
        return userId;
    }

    public SetNvrTimeZoneMo setUserId(Integer userId) {
        this.userId = userId;
        return this;
    }

    public Integer getDeviceStatusId() {
        return deviceStatusId;
    }

    public SetNvrTimeZoneMo setDeviceStatusId(Integer deviceStatusId) {
        this.deviceStatusId = deviceStatusId;
        return this;
    }


}
