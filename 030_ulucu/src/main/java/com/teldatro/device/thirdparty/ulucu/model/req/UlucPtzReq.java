/*
 * Declares no fields, so its members are only those of UlucCommonReq.
 */
package com.teldatro.device.thirdparty.ulucu.model.req;

public class UlucPtzReq extends UlucCommonReq {
}
