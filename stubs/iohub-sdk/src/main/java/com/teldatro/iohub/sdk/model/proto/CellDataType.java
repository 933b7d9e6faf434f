package com.teldatro.iohub.sdk.model.proto;

/**
 * Stand-in for the maker's export SDK: AUTO writes numbers as numbers, STRING writes every value
 * as text.
 */
public enum CellDataType {
    AUTO,
    STRING
}
