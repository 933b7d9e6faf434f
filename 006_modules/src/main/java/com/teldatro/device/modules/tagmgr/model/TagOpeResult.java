/*
 * Result of a tag operation; the job publishes changedSet ids as update messages.
 */
package com.teldatro.device.modules.tagmgr.model;

import com.teldatro.kernel.shared.Model;
import lombok.Data;

import java.util.List;
import java.util.Set;

@Data
public class TagOpeResult implements Model {
    private List<Integer> tagIdList;
    Set<Integer> changedSet;
}
