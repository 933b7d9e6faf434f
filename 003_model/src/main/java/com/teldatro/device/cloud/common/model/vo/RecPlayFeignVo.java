/*
 * Lombok data holder for two string values, hls and tlsHls, with generated accessors.
 */
package com.teldatro.device.cloud.common.model.vo;

import lombok.Data;

@Data
public class RecPlayFeignVo {
    private String hls;
    private String tlsHls;
}
