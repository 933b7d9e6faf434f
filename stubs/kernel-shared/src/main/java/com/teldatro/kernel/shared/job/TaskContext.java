package com.teldatro.kernel.shared.job;

/**
 * Stand-in for the maker's kernel library: what a running task records about the device request
 * it sends.
 */
public interface TaskContext {

    void requestDeviceUrl(String url);

    void requestDeviceArgs(String args);
}
