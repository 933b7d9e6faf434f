/*
 * Maps a numeric device type to a localized display label.
 */
package com.teldatro.device.modules.platform;

import java.util.Locale;

public interface Device18Service {

    String dType_18(Integer dType, Locale locale);

}
