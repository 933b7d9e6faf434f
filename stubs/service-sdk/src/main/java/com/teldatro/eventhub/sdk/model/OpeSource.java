package com.teldatro.eventhub.sdk.model;

/**
 * Stand-in for the event hub SDK: where an operation came from, by the client's platform.
 */
public enum OpeSource {
    web,
    app,
    other;

    public static OpeSource of(String platform) {
        for (OpeSource source : values()) {
            if (source.name().equalsIgnoreCase(platform)) {
                return source;
            }
        }
        return other;
    }

    public String getType() {
        return name();
    }
}
