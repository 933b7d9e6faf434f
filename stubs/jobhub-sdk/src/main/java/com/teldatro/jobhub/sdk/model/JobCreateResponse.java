package com.teldatro.jobhub.sdk.model;

import lombok.Data;

/**
 * Stand-in for the maker's job SDK: the id given to what was created.
 */
@Data
public class JobCreateResponse {
    private String id;
}
