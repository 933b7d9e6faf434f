package com.teldatro.module.shared;

import java.util.Locale;

import lombok.Data;

/**
 * Stand-in for the maker's module library: the calling client's locale, address and platform.
 */
@Data
public class ClientInfo {
    private Locale locale;
    private String remoteIp;
    private String platform;
}
