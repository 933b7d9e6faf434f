/*
 * Names two character encodings, with GB2312 as the default one.
 */
package com.teldatro.device.signalling.contact;

public class EncodeContact {
    public static final String DEFAULT_ENCODE = "GB2312";
    public static final String UTF8_ENCODE = "UTF8";
}
