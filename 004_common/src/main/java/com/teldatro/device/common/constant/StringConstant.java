/*
 * Holds a single shared string constant naming the request identifier key.
 */
package com.teldatro.device.common.constant;

public class StringConstant {

    public static String REQUEST_ID = "requestId";

}
