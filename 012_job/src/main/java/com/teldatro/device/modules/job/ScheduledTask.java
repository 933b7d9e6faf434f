package com.teldatro.device.modules.job;

import com.teldatro.module.shared.es7x.Document;
import lombok.Data;

/**
 * A scheduled task as stored in the "device-scheduled-task" index and read from its topic.
 */
@Data
public class ScheduledTask implements Document<String> {

    private String id;

    private String type;

    private String group;

    private String taskData;

    @Override
    public String id() {
        return id;
    }

    @Override
    public void id(String id) {
        this.id = id;
    }
}
