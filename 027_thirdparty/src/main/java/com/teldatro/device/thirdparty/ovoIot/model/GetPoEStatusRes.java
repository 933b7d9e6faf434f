/*
 * Holds a PoE status reply: the port count and power totals, plus one entry per port giving its
 * id, status and power.
 */
package com.teldatro.device.thirdparty.ovoIot.model;

import java.util.List;

import lombok.Data;

@Data
public class GetPoEStatusRes {

    private Integer poEPortNum;
    private Integer totalPower;
    private Double idlePower;


    private List<PoEPortListDTO> poEPortList;

    @Data
    public static class PoEPortListDTO {


        private Integer id;
        private Integer status;
        private Double power;

    }
}
