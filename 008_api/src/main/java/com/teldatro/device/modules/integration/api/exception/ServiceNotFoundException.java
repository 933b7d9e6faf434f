/*
 * An unchecked exception that holds only a message.
 */
package com.teldatro.device.modules.integration.api.exception;

public class ServiceNotFoundException extends RuntimeException {

    public ServiceNotFoundException(String message) {
        super(message);
    }
}
