/*
 * Holds one request path template; the private constructor blocks instantiation.
 */
package com.teldatro.device.signalling.contact;

public class Pc4RequestNameContact {
    private Pc4RequestNameContact() {}

    public static final String snapshotByPc4 = "pu/{0}/snapshotByPc4";

}
