package com.teldatro.kernel.shared.vclient;

import java.util.function.Supplier;

/**
 * Stand-in for the maker's kernel library: the progress log of one job run.
 */
public interface JobLog {

    void log(String content);

    void log(Supplier<String> content);

    void flush();

    void flush(boolean sync);

    void close();
}
