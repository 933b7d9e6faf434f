package com.teldatro.device.common.util;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * Formats times for reports and lists the days of a date range.
 */
public class DateUtils {

    private DateUtils() {
    }

    public enum Format {
        LONG_DATE_FORMAT_LINE("yyyy-MM-dd HH:mm:ss"),
        LONG_DATE_FORMAT_SLASH("yyyy/MM/dd HH:mm:ss"),
        LONG_DATE_FORMAT_NONE_CHAR("yyyyMMddHHmmss"),
        SHORT_DATE_FORMAT_LINE("yyyy-MM-dd");

        private final DateTimeFormatter formatter;

        Format(String pattern) {
            this.formatter = DateTimeFormatter.ofPattern(pattern);
        }
    }

    /**
     * The time as "yyyy-MM-dd HH:mm:ss".
     */
    public static String parseTime(LocalDateTime time) {
        return parseTime(time, Format.LONG_DATE_FORMAT_LINE);
    }

    public static String parseTime(LocalDateTime time, Format format) {
        return time.format(format.formatter);
    }

    /**
     * Every day from start to end, both included, as "yyyy-MM-dd". Only the leading date part of
     * each argument is read, so "2024-03-05 10:00:00" counts as 2024-03-05.
     */
    public static List<String> getDays(String start, String end) {
        LocalDate day = LocalDate.parse(start.substring(0, 10));
        LocalDate last = LocalDate.parse(end.substring(0, 10));
        List<String> days = new ArrayList<>();
        while (!day.isAfter(last)) {
            days.add(day.toString());
            day = day.plusDays(1);
        }
        return days;
    }
}
