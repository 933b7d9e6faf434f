/*
 * Shared message contract: every message exposes seq(), and the interface holds channel names,
 * source tags and numeric alert codes as constants. ALERT_FORWARD, ALERT_V1 and ALERT_V2 are
 * prefixed with the upper-cased result of Util.uniqueFirstPart(). That call is made once, when Msg
 * is initialised, so these values depend on its result.
 */
package com.teldatro.device.shared;

import com.teldatro.kernel.shared.Util;

public interface Msg {

    String KAFKA = "KAFKA";

    String HTTP = "HTTP";

    String ALERT = "ALT";

    /**
     * Interface fields are implicitly static final, so this value is computed once for the class
     * and shared by the three prefixed constants below.
     */
    String unique = Util.uniqueFirstPart().toUpperCase();

    String ALERT_FORWARD = unique + "_ALT_FORWARD";
    String ALERT_V1 = unique + "_ALERT_V1";
    String ALERT_V2 = unique + "_ALERT_V2";

    String SYNC = "SYNC";

    String seq();

    interface Source {

        String MSG_SOURCE = "MSG_SOURCE";

        String DMS_L0 = "DMS_L0";
        String DMS_L1 = "DMS_L1";
        String GB = "GB";
        String YS = "YS";
    }

    interface AlertType {

        /**
         * Codes 20 to 24 match the numeric suffixes of the EventType constants with the same
         * names.
         */
        int OFFLINE_ALERT = 1;
        int ONLINE_ALERT = 2;
        int MOVING_ALERT = 3;
        int VACANCY_ALERT = 5;
        int CHANNEL_ALERT = 4;
        int NVR_ALERT_TYPE_REC = 12;
        /**
         * 磁盘异常
         */
        int DISK_ERROR_20 = 20;
        /**
         * 磁盘
         */
        int DISK_ERROR_21 = 21;
        /**
         * sd 异常
         */
        int SD_ERROR_22 = 22;
        /**
         * sd
         */
        int SD_ERROR_23 = 23;
        /**
         * sd
         */
        int SD_ERROR_24 = 24;
    }

}
