package com.teldatro.service.dto;

import lombok.Data;

/**
 * Stand-in for the picture service SDK: a stored picture: its path and whether it is on the object store.
 */
@Data
public class PictureDTO {
    private Integer onOss;
    private String path;
}
