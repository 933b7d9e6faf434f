/*
 * Lombok-generated accessors carry one group's id, name, number and parent id.
 */
package com.teldatro.device.thirdparty.hik.model.res;

import lombok.Data;

@Data
public class HikGroupItemRes {
    private String groupId;
    private String groupName;
    private String groupNo;
    private String parentId;
}
