package com.teldatro.device.modules.onlinereport;

/**
 * Declares no methods; the report injects OnlineDetailServiceImpl directly.
 */
public interface OnlineDetailService {




}
