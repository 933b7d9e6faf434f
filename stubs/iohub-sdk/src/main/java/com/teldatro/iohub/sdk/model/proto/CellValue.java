package com.teldatro.iohub.sdk.model.proto;

/**
 * Stand-in for the maker's export SDK: a cell showing a text for a raw value.
 */
public record CellValue(String text, Object value) {

    public static CellValue from(String text, Object value) {
        return new CellValue(text, value);
    }
}
