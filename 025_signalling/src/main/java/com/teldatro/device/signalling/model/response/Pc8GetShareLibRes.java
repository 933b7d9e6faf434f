package com.teldatro.device.signalling.model.response;

import lombok.Data;

/**
 * Answer of getShareLib.
 */
@Data
public class Pc8GetShareLibRes {
}
