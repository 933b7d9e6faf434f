package com.teldatro.kernel.shared;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the maker's kernel library: the helpers the project's files call. Epoch values
 * are read and written at the {@link #GMT_08} offset.
 */
public final class Util {

    public static final Logger log = LoggerFactory.getLogger(Util.class);

    public static final ZoneOffset GMT_08 = ZoneOffset.ofHours(8);

    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private Util() {
    }

    /**
     * A task that may throw a checked exception.
     */
    @FunctionalInterface
    public interface CatchRunnable {
        void run() throws Exception;
    }

    /**
     * Runs the task and logs what it throws instead of passing it on.
     */
    public static Runnable catchRunnable(CatchRunnable runnable) {
        return () -> {
            try {
                runnable.run();
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            }
        };
    }

    public static RuntimeException convert2RuntimeException(Exception e) {
        return e instanceof RuntimeException re ? re : new RuntimeException(e);
    }

    /**
     * Null, an empty char sequence, collection, map or array.
     */
    public static boolean isEmpty(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof CharSequence s) {
            return s.isEmpty();
        }
        if (value instanceof Collection<?> c) {
            return c.isEmpty();
        }
        if (value instanceof Map<?, ?> m) {
            return m.isEmpty();
        }
        return value.getClass().isArray() && Array.getLength(value) == 0;
    }

    public static boolean isNotEmpty(Object value) {
        return !isEmpty(value);
    }

    /**
     * Null-safe compare: null sorts first; numbers compare by value whatever their types.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static int compare2(Object a, Object b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        if (a instanceof Number x && b instanceof Number y) {
            return new BigDecimal(x.toString()).compareTo(new BigDecimal(y.toString()));
        }
        return ((Comparable) a).compareTo(b);
    }

    public static <T> T convert2Self(T value, T defaultValue) {
        return value != null ? value : defaultValue;
    }

    public static String convert2String(Object value) {
        return convert2String(value, null);
    }

    public static String convert2String(Object value, String defaultValue) {
        return value == null ? defaultValue : String.valueOf(value);
    }

    public static Integer convert2Int(String value, Integer defaultValue) {
        try {
            return value == null ? defaultValue : Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static Long convert2Long(String value, Long defaultValue) {
        try {
            return value == null ? defaultValue : Long.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Splits on the separator and converts each non-blank trimmed part.
     */
    public static <T> List<T> convert2List(String value, Function<String, T> converter, String separator) {
        List<T> list = new ArrayList<>();
        if (value != null) {
            for (String part : value.split(Pattern.quote(separator))) {
                if (!part.isBlank()) {
                    list.add(converter.apply(part.trim()));
                }
            }
        }
        return list;
    }

    public static List<String> convert2StrList(String value) {
        return convert2List(value, Function.identity(), ",");
    }

    public static LocalDateTime dateTime(long epochMillis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), GMT_08);
    }

    /**
     * Parses with the first pattern given, else "yyyy-MM-dd HH:mm:ss"; null or blank gives null.
     */
    public static LocalDateTime dateTime(String text, String... pattern) {
        return isEmpty(text) ? null : LocalDateTime.parse(text, formatter(DATE_TIME, pattern));
    }

    /**
     * Parses with the first pattern given, else "yyyy-MM-dd"; null or blank gives null.
     */
    public static LocalDate date(String text, String... pattern) {
        return isEmpty(text) ? null : LocalDate.parse(text, formatter(DATE, pattern));
    }

    /**
     * Formats with the first pattern given, else "yyyy-MM-dd" for a date and
     * "yyyy-MM-dd HH:mm:ss" for the rest.
     */
    public static String formatTime(TemporalAccessor time, String... pattern) {
        return formatter(time instanceof LocalDate ? DATE : DATE_TIME, pattern).format(time);
    }

    public static String formatTime(Date time, String... pattern) {
        return formatTime(dateTime(time.getTime()), pattern);
    }

    /**
     * A duration as hours, minutes and seconds with the given unit names, e.g. 3725000 ms gives
     * "1小时2分钟5秒"; leading zero parts are left out while more than minParts remain.
     */
    public static String formatTime(long millis, int minParts, String... units) {
        long seconds = millis / 1000L;
        long[] parts = {seconds / 3600, seconds % 3600 / 60, seconds % 60};
        int first = 0;
        while (first < parts.length - minParts && parts[first] == 0) {
            first++;
        }
        StringBuilder text = new StringBuilder();
        for (int i = first; i < parts.length; i++) {
            text.append(parts[i]).append(units[i]);
        }
        return text.toString();
    }

    private static DateTimeFormatter formatter(String defaultPattern, String... pattern) {
        return DateTimeFormatter.ofPattern(pattern != null && pattern.length > 0 ? pattern[0] : defaultPattern);
    }

    /**
     * The value left-padded with '0' to the given length.
     */
    public static String leftPad(Object value, int length) {
        String text = String.valueOf(value);
        return "0".repeat(Math.max(0, length - text.length())) + text;
    }

    public static byte[] utf8(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * The first part of a random UUID: 8 hex characters.
     */
    public static String uniqueFirstPart() {
        return UUID.randomUUID().toString().substring(0, 8);
    }

    public static <T> List<List<T>> partition(List<T> list, int size) {
        List<List<T>> parts = new ArrayList<>();
        for (int from = 0; from < list.size(); from += size) {
            parts.add(new ArrayList<>(list.subList(from, Math.min(list.size(), from + size))));
        }
        return parts;
    }

    /**
     * Daemon threads named name-1, name-2, ...
     */
    public static ThreadFactory newThreadFactory(String name) {
        AtomicInteger index = new AtomicInteger();
        return runnable -> {
            Thread thread = new Thread(runnable, name + "-" + index.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
    }

    public static LogLink logLink(String message) {
        return new LogLink(message);
    }

    /**
     * One message handed to several logs in a chain.
     */
    public record LogLink(String message) {
        public LogLink log(Consumer<String> sink) {
            sink.accept(message);
            return this;
        }
    }

    /**
     * Byte size units, 1024 apart.
     */
    public enum ByteSizeUnit {
        B, K, M, G, T;

        private static final Pattern NUMBER = Pattern.compile("-?\\d+(\\.\\d+)?");

        private BigDecimal bytes() {
            return BigDecimal.valueOf(1L << (10 * ordinal()));
        }

        /**
         * The value, given in unit from, in this unit with scale decimals and the unit name.
         */
        public String format(Number value, ByteSizeUnit from, int scale) {
            return format(value, from, scale, true);
        }

        public String format(Number value, ByteSizeUnit from, int scale, boolean withUnit) {
            String number = new BigDecimal(value.toString()).multiply(from.bytes())
                    .divide(bytes(), scale, RoundingMode.HALF_UP).toPlainString();
            return withUnit ? number + name() : number;
        }

        /**
         * Formats in the largest unit in which the value is at least 1.
         */
        public static String formatScale(Number value, ByteSizeUnit from, int scale) {
            BigDecimal bytes = new BigDecimal(value.toString()).multiply(from.bytes()).abs();
            ByteSizeUnit unit = Arrays.stream(values()).filter(u -> bytes.compareTo(u.bytes()) >= 0)
                    .reduce((a, b) -> b).orElse(B);
            return unit.format(value, from, scale);
        }

        /**
         * The number in a formatted size such as "1.50G", or null when there is none.
         */
        public static String numPartOf(String formatted) {
            if (formatted == null) {
                return null;
            }
            Matcher matcher = NUMBER.matcher(formatted);
            return matcher.find() ? matcher.group() : null;
        }
    }
}
