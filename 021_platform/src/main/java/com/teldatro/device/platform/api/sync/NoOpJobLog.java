/*
 * Implements JobLog with every method body left empty, so code that needs a JobLog can be given
 * one that discards all content and ignores flush and close calls.
 */
package com.teldatro.device.platform.api.sync;

import com.teldatro.kernel.shared.vclient.JobLog;

import java.util.function.Supplier;

public class NoOpJobLog implements JobLog {

    @Override
    public void log(String content) {
        // do nothing
    }

    @Override
    public void log(Supplier<String> content) {
        // do nothing
    }

    @Override
    public void flush() {
        // do nothing
    }

    @Override
    public void flush(boolean sync) {
        // do nothing
    }

    @Override
    public void close() {
        // do nothing
    }
}
