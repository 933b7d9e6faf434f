/*
 * Holds one device group row decoded by Jackson with unknown keys skipped; each field reads its
 * snake_case key or the camelCase alias, and output always uses the snake_case name.
 */
package com.teldatro.device.thirdparty.ulucu.model.res;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class UlucAllGroupRes {

    @Data
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class RowsDTO {

        @JsonProperty("group_id")
        @JsonAlias("groupId")
        private String groupId;

        /**
         * The group name is read from either "group" or "groupName".
         */
        @JsonProperty("group")
        @JsonAlias("groupName")
        private String group;

        @JsonProperty("parent_id")
        @JsonAlias("parentId")
        private String parentId;

        @JsonProperty("branch_code")
        @JsonAlias("branchCode")
        private String branchCode;

    }
}
