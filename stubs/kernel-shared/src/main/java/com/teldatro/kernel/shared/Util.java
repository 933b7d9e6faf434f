package com.teldatro.kernel.shared;

/**
 * Stand-in for the maker's kernel library: the helpers the project's files call.
 */
public final class Util {

    private Util() {
    }

    /**
     * A task that may throw a checked exception.
     */
    @FunctionalInterface
    public interface CatchRunnable {
        void run() throws Exception;
    }
}
