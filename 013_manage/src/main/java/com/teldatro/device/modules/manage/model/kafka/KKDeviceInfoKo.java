/*
 * Holds one device-info message read from Kafka as JSON. Jackson binds each key named in
 * @JsonProperty to its field, so the key case must match exactly: most keys are capitalised, but
 * "adcType" and "version" are not.
 */
package com.teldatro.device.modules.manage.model.kafka;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class KKDeviceInfoKo {

    @JsonProperty("BreakId")
    private String breakId;

    @JsonProperty("ClientId")
    private String clientId;

    @JsonProperty("CircuitBreakerAddress")
    private int circuitBreakerAddress;

    @JsonProperty("CircuitBreakerType")
    private int circuitBreakerType;

    @JsonProperty("adcType")
    private int adcType;

    @JsonProperty("ProductFactory")
    private String productFactory;

    @JsonProperty("ProductDate")
    private int productDate;

    @JsonProperty("Online")
    private int online;

    @JsonProperty("Alarm")
    private int alarm;

    @JsonProperty("version")
    private String version;

    /**
     * The JSON key is the short "ts", and it is stored in a long.
     */
    @JsonProperty("ts")
    private long timestamp;


}
