/*
 * Lombok data holder; the primitive online and offlineTimeStamp default to 0, while the boxed
 * onlineTimeStamp may be null.
 */
package com.teldatro.device.cloud.common.model.vo;

import lombok.Data;

@Data
public class OnOffVo
{

    private Integer id;

    private int online;

    private long offlineTimeStamp;

    private Long onlineTimeStamp;
}
