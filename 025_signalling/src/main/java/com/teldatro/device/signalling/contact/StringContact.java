/*
 * Holds the key "result", as in ResultCodeContact's result=... strings.
 */
package com.teldatro.device.signalling.contact;

public class StringContact {

    public static final String result = "result";

}
