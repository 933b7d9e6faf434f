/*
 * Wraps a list of RecordDetail entries, in a field named list.
 */
package com.teldatro.device.thirdparty.hik.model.res;

import java.util.List;

import lombok.Data;

@Data
public class HikDailyRecordRes {
    private List<RecordDetail> list;
}
