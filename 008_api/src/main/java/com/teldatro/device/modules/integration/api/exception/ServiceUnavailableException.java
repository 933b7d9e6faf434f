package com.teldatro.device.modules.integration.api.exception;

/**
 * A RuntimeException, so callers need not declare it.
 */
public class ServiceUnavailableException extends RuntimeException {

    public ServiceUnavailableException(String message) {
        super(message);
    }
}
