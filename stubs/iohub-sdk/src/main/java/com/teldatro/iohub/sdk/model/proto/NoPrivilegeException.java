package com.teldatro.iohub.sdk.model.proto;

/**
 * Stand-in for the maker's export SDK: the caller may not run the export; the host answers with a
 * refusal.
 */
public class NoPrivilegeException extends Exception {

    public NoPrivilegeException(String message) {
        super(message);
    }
}
