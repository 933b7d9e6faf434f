/*
 * Holds a records list whose RecordsDTO element type declares no fields.
 */
package com.teldatro.device.thirdpart.lecheng.model;

import java.util.List;

import lombok.Data;

@Data
public class QueryLocalRecordsRes {
    private List<RecordsDTO> records;

    @Data
    public static class RecordsDTO {
    }
}
