/*
 * Collects OnOffEvents and merges them into intervals, handing results to callbacks as events,
 * Excel-written strings or OnOffESModel documents chosen by a predicate. The default overloads
 * parse text times at the Util.GMT_08 offset into epoch milliseconds and build that predicate, so
 * implementations supply only the predicate form. The nested OnOffESModel is the Elasticsearch
 * document that the storages read and upsert.
 */
package com.teldatro.device.modules.dlm;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.teldatro.kernel.shared.Util;
import com.teldatro.module.shared.es7x.Document;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import lombok.Data;

public interface OnOffSnapshot {

    void collect(OnOffEvent onOff);

    void mergeIntervalsThenSubscribe(Consumer<OnOffEvent> subscribe);

    void write2ExcelThenSubscribe(Consumer<String> subscribe);

    int size();

    void close();


    void mergeIntervals2ESModelThenSubscribe(Consumer<OnOffESModel> subscribe, Predicate<OnOffEvent> filter);

    default void mergeIntervals2ESModelThenSubscribe(Consumer<OnOffESModel> subscribe, String fromTime, String endTime) {
        // Text must match yyyy-MM-dd HH:mm:ss; it is read as a local time at the Util.GMT_08
        // offset and converted to epoch milliseconds.
        long fromBaseTime = Util.dateTime(fromTime, "yyyy-MM-dd HH:mm:ss").toInstant(Util.GMT_08).toEpochMilli();
        long endBaseTime = Util.dateTime(endTime, "yyyy-MM-dd HH:mm:ss").toInstant(Util.GMT_08).toEpochMilli();
        mergeIntervals2ESModelThenSubscribe(subscribe, new Predicate<OnOffEvent>() {
            @Override
            public boolean test(OnOffEvent onOffEvent) {
                // Both bounds are strict, so events stamped exactly at fromTime or endTime are
                // dropped.
                return ( onOffEvent.getTimestampMs() > fromBaseTime) && (onOffEvent.getTimestampMs() < endBaseTime);
            }
        });
    }

    default void mergeIntervals2ESModelThenSubscribe(Consumer<OnOffESModel> subscribe, String fromTime) {
        long fromBaseTime = Util.dateTime(fromTime, "yyyy-MM-dd HH:mm:ss").toInstant(Util.GMT_08).toEpochMilli();
        mergeIntervals2ESModelThenSubscribe(subscribe, new Predicate<OnOffEvent>() {
            @Override
            public boolean test(OnOffEvent onOffEvent) {
                // Only the strict lower bound applies, so every event after fromTime passes
                // however late.
                return ( onOffEvent.getTimestampMs() > fromBaseTime);
            }
        });
    }

    /**
     * Collapses runs of consecutive entries whose last character repeats, keeping the first of
     * each run. For example, a1, b1, c0, d0, e1 becomes a1, c0, e1. Empty input gives an empty
     * list, and an empty-string entry fails at charAt(-1).
     */
    static List<String> mergeIntervals2(List<String> data) {
        // Capacity is the input size, the most entries that can be kept.
        List<String> list = new ArrayList<>(data.size());
        String before = null;
        for (String c : data) {
            if (before == null) {
                list.add(c);
                before = c;
                continue;
            }
            // keep an entry only when its last character differs from the previous kept one
            if (c.charAt(c.length() - 1) != before.charAt(before.length() - 1)) {
                list.add(c);
                before = c;
            }
        }

        return list;
    }

    @Data
    public static class OnOffESModel implements Document<String> {
        /**
         * The single fixed index used by the one-index storage for every day.
         */
        public static final String INDEX = "device-onoffday-all";
        public static final String INDEX_READ = "device-onoffday-read";
        /**nvr mac*/
        private String nvrMac;
        /**channel*/
        private Integer channel;
        /**device mac*/
        private String mac;
        /**列表*/
        private String onOffList;
        /**天*/
        private String day;
        /**开始时间*/
        private long fromTime;
        private long endTime;
        private LocalDateTime time;
        private long mergedCount;

        private String id;
        private String docIndexName;
        @JsonIgnore
        private transient StringBuilder tempStringBuilder;

        @Override
        public String id() {
            return id;
        }

        @Override
        public void id(String id) {

            this.id = id;
        }

        public void docIndexName(String index) {
            this.docIndexName = index;
        }
    }
}
