package com.teldatro.device.common.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Turns a throwable into text for a log line.
 */
public class LogUtil {

    private LogUtil() {
    }

    /**
     * The full stack trace of t, causes included, as printed by printStackTrace.
     */
    public static String getStackTraceInfo(Throwable t) {
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw, true));
        return sw.toString();
    }
}
