/*
 * A hasNextPage flag and rows whose RowsDTO type declares no fields.
 */
package com.teldatro.device.thirdparty.hik.model.req;

import java.util.List;

import lombok.Data;

@Data
public class CustomizationStoreInfoRes {
    private Boolean hasNextPage;
    private List<RowsDTO> rows;

    @Data
    public static class RowsDTO {
    }
}
