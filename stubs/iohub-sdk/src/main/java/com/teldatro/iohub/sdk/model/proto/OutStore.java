package com.teldatro.iohub.sdk.model.proto;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the maker's export SDK: what an export writes, i.e. its committed segments (one
 * sheet each, in commit order), file name and features, written out as .xlsx by {@link #writeXlsx}.
 */
public class OutStore {

    private static final Logger log = LoggerFactory.getLogger(OutStore.class);

    /** The progress log keeps at most this many lines per export. */
    private static final int LOG_LIMIT = 1000;

    final List<Segment> segments = new ArrayList<>();
    final Feature feature = new Feature();
    private String fileName;
    private final AtomicInteger logged = new AtomicInteger();
    private final LimitLogger limitLogger = content -> {
        if (logged.incrementAndGet() <= LOG_LIMIT) {
            log.info(content);
        }
    };

    public SegmentWriter createSegment(String name) {
        return new SegmentWriter(new Segment(name));
    }

    public Feature feature() {
        return feature;
    }

    public void fileName(String fileName) {
        this.fileName = fileName;
    }

    public String fileName() {
        return fileName;
    }

    public LimitLogger limitLogger() {
        return limitLogger;
    }

    /**
     * Writes the committed segments to the file as a workbook.
     */
    public void writeXlsx(Path file) throws IOException {
        synchronized (segments) {
            XlsxWriter.write(this, file);
        }
    }

    /**
     * Writes one segment: its header, title, rows and meta, then commit adds it to the store.
     */
    public class SegmentWriter {
        private final Segment segment;

        SegmentWriter(Segment segment) {
            this.segment = segment;
        }

        public Segment.Header header() {
            return segment.header;
        }

        public Segment.Title title() {
            return segment.title;
        }

        public Feature feature() {
            return segment.feature;
        }

        /**
         * A row: a row-class object or a map keyed like the columns (a map value under a group
         * column, a list of rows under a list column).
         */
        public void append(Object row) {
            segment.rows.add(Segment.toRow(row));
        }

        public void meta(Map<String, ?> meta) {
            segment.meta.putAll(meta);
        }

        public void commit() {
            synchronized (segments) {
                if (!segments.contains(segment)) {
                    segments.add(segment);
                }
            }
        }
    }

    /**
     * Range merge joins the cells of a row that spans several lines (and a group's columns given
     * one value); border draws thin borders round every cell.
     */
    public static class Feature {
        boolean rangeMerge;
        boolean border;

        public Feature supportRangeMerge(boolean on) {
            this.rangeMerge = on;
            return this;
        }

        public Feature supportBorder(boolean on) {
            this.border = on;
            return this;
        }
    }
}
