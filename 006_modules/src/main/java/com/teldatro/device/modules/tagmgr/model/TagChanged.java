/*
 * Kafka message body naming one tag id and whether it changed or was deleted.
 */
package com.teldatro.device.modules.tagmgr.model;

import com.teldatro.kernel.shared.Model;
import lombok.Data;

@Data
public class TagChanged implements Model {
    private int deviceTag;
    private int type; // 1 insert_update 2 delete
}
