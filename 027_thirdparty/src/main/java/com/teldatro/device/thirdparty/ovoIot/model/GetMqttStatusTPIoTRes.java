/*
 * Holds one MQTT status response read by Jackson, with each field bound to a fixed JSON key
 * through @JsonProperty and Lombok @Data supplying accessors, equals, hashCode and toString. All
 * fields are boxed types, so a key missing from the payload leaves its field null rather than
 * zero.
 */
package com.teldatro.device.thirdparty.ovoIot.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class GetMqttStatusTPIoTRes {

    /**
     * Under Jackson defaults, keys are matched exactly as written, case included, so the
     * capitalised wire names here differ from the camelCase Java fields.
     */
    @JsonProperty("ClientId")
    private String clientId;

    @JsonProperty("BreakId")
    private String breakId;

    /**
     * Kept as a Long rather than long, so an absent ts value stays null instead of 0.
     */
    @JsonProperty("ts")
    private Long ts;

    @JsonProperty("RSSI")
    private Double rSSI;

    @JsonProperty("Online")
    private Integer online;

    @JsonProperty("CircuitBreakerReclosingState")
    private Integer circuitBreakerReclosingState;

    @JsonProperty("iOrgUa")
    private Double iOrgUa;

    @JsonProperty("iOrgUb")
    private Double iOrgUb;

    @JsonProperty("iOrgUc")
    private Double iOrgUc;

    @JsonProperty("fIa")
    private Double fIa;

    @JsonProperty("fIb")
    private Double fIb;

    @JsonProperty("fIc")
    private Double fIc;

    @JsonProperty("fIn")
    private Double fIn;

    @JsonProperty("fPhaP")
    private Double fPhaP;

    @JsonProperty("fPhbP")
    private Double fPhbP;

    @JsonProperty("fPhcP")
    private Double fPhcP;

    @JsonProperty("fPsum")
    private Double fPsum;

    @JsonProperty("fTempPha")
    private Double fTempPha;

    @JsonProperty("fTempPhb")
    private Double fTempPhb;

    @JsonProperty("fTempPhc")
    private Double fTempPhc;

    @JsonProperty("fTempPhn")
    private Double fTempPhn;

    @JsonProperty("fPFa")
    private Double fPFa;

    @JsonProperty("fPFsum")
    private Double fPFsum;

    @JsonProperty("fKwhPha")
    private Double fKwhPha;

    @JsonProperty("fKwhPhb")
    private Double fKwhPhb;

    @JsonProperty("fKwhPhc")
    private Double fKwhPhc;

    @JsonProperty("fKWHsum")
    private Double fKWHsum;
}
