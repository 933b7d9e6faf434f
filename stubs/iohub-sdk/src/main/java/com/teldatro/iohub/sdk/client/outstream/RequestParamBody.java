package com.teldatro.iohub.sdk.client.outstream;

/**
 * Stand-in for the maker's export SDK: marks a class read from an export's request body.
 */
public interface RequestParamBody {
}
