/*
 * Request body listing the algorithm activations to delete, each named only by algoName in a
 * nested Lombok bean.
 */
package com.teldatro.device.thirdparty.ovoIot.model;

import java.util.List;

import lombok.Data;

@Data
public class DelAlgoActivateReq {

    private List<AlgoActivInfosDTO> algoActivInfos;

    @Data
    public static class AlgoActivInfosDTO {
        private String algoName;
    }
}
