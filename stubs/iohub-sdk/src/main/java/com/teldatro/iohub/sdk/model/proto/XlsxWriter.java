package com.teldatro.iohub.sdk.model.proto;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.WorkbookUtil;
import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;

/**
 * Stand-in for the maker's export SDK: lays an {@link OutStore} out as an .xlsx workbook with
 * Apache POI. Per sheet: an optional title line, the header (group columns over their children,
 * leaf titles merged down), then the rows; a row whose list values hold several elements spans
 * one line per element.
 */
final class XlsxWriter {

    private static final int WINDOW = 1000;

    private final SXSSFWorkbook workbook = new SXSSFWorkbook(WINDOW);
    private final CellStyle titleStyle;
    private final CellStyle headerStyle;
    private final CellStyle dataStyle;
    private SXSSFSheet sheet;
    private boolean merge;

    private XlsxWriter(boolean border) {
        Font bold = workbook.createFont();
        bold.setBold(true);
        titleStyle = workbook.createCellStyle();
        titleStyle.setFont(bold);
        titleStyle.setAlignment(HorizontalAlignment.CENTER);
        headerStyle = workbook.createCellStyle();
        headerStyle.setFont(bold);
        headerStyle.setAlignment(HorizontalAlignment.CENTER);
        headerStyle.setVerticalAlignment(VerticalAlignment.CENTER);
        headerStyle.setWrapText(true);
        dataStyle = workbook.createCellStyle();
        dataStyle.setVerticalAlignment(VerticalAlignment.CENTER);
        dataStyle.setWrapText(true);
        if (border) {
            for (CellStyle style : List.of(headerStyle, dataStyle)) {
                style.setBorderTop(BorderStyle.THIN);
                style.setBorderBottom(BorderStyle.THIN);
                style.setBorderLeft(BorderStyle.THIN);
                style.setBorderRight(BorderStyle.THIN);
            }
        }
    }

    static void write(OutStore store, Path file) throws IOException {
        XlsxWriter writer = new XlsxWriter(store.feature.border);
        try {
            Set<String> names = new HashSet<>();
            for (Segment segment : store.segments) {
                writer.merge = store.feature.rangeMerge || segment.feature.rangeMerge;
                writer.sheet(segment, names);
            }
            if (store.segments.isEmpty()) {
                writer.workbook.createSheet("sheet1");
            }
            Files.createDirectories(file.toAbsolutePath().getParent());
            try (OutputStream out = Files.newOutputStream(file)) {
                writer.workbook.write(out);
            }
        } finally {
            writer.workbook.close();
        }
    }

    private void sheet(Segment segment, Set<String> names) {
        String name = WorkbookUtil.createSafeSheetName(segment.name == null ? "sheet" : segment.name);
        for (int i = 2; !names.add(name); i++) {
            name = WorkbookUtil.createSafeSheetName(segment.name + "(" + i + ")");
        }
        sheet = workbook.createSheet(name);
        segment.meta.forEach((k, v) -> workbook.getXSSFWorkbook().getProperties().getCustomProperties()
                .addProperty(sheet.getSheetName() + "." + k, String.valueOf(v)));
        List<Segment.Node> nodes = segment.header.nodes;
        int columns = columns(nodes, 0);
        int r = 0;
        if (segment.title.text != null) {
            Row row = sheet.createRow(r);
            cell(row, 0, segment.title.text, titleStyle);
            region(r, r, 0, Math.max(columns - 1, 0));
            r++;
        }
        int depth = depth(nodes);
        for (int i = 0; i < depth; i++) {
            Row row = sheet.createRow(r + i);
            for (int c = 0; c < columns; c++) {
                row.createCell(c).setCellStyle(headerStyle);
            }
        }
        header(nodes, r, r + depth - 1);
        widths(nodes);
        r += depth;
        synchronized (segment.rows) {
            for (Map<String, Object> data : segment.rows) {
                int h = height(nodes, data);
                for (int i = 0; i < h; i++) {
                    Row row = sheet.createRow(r + i);
                    for (int c = 0; c < columns; c++) {
                        row.createCell(c).setCellStyle(dataStyle);
                    }
                }
                row(nodes, data, r, h);
                r += h;
            }
        }
    }

    /** Numbers the leaf columns from the left; returns the next free column. */
    private static int columns(List<Segment.Node> nodes, int col) {
        for (Segment.Node node : nodes) {
            node.first = col;
            col = node.children.isEmpty() ? col + 1 : columns(node.children, col);
            node.last = col - 1;
        }
        return col;
    }

    private static int depth(List<Segment.Node> nodes) {
        int depth = 0;
        for (Segment.Node node : nodes) {
            depth = Math.max(depth, (node.children.isEmpty() ? 0 : depth(node.children)) + (node.virtual ? 0 : 1));
        }
        return depth;
    }

    private void header(List<Segment.Node> nodes, int level, int lastLevel) {
        for (Segment.Node node : nodes) {
            boolean leaf = node.children.isEmpty();
            if (!node.virtual || leaf) {
                sheet.getRow(level).getCell(node.first).setCellValue(node.title);
                region(level, leaf ? lastLevel : level, node.first, node.last);
            }
            if (!leaf) {
                header(node.children, node.virtual ? level : level + 1, lastLevel);
            }
        }
    }

    private void widths(List<Segment.Node> nodes) {
        for (Segment.Node node : nodes) {
            if (!node.children.isEmpty()) {
                widths(node.children);
                continue;
            }
            int width = node.width != null && node.width > 0 ? node.width
                    : Math.min(Math.max(node.title == null ? 0 : node.title.length() * 2 + 2, 12), 60);
            sheet.setColumnWidth(node.first, Math.min(width, 255) * 256);
        }
    }

    /** How many lines a row takes: a list under a group column takes one line per element. */
    @SuppressWarnings("unchecked")
    private static int height(List<Segment.Node> nodes, Map<String, Object> data) {
        int h = 1;
        for (Segment.Node node : nodes) {
            if (node.children.isEmpty()) {
                continue;
            }
            Object value = data.get(node.key);
            if (value instanceof List<?> list) {
                int sum = 0;
                for (Object e : list) {
                    sum += e instanceof Map<?, ?> m ? height(node.children, (Map<String, Object>) m) : 1;
                }
                h = Math.max(h, sum);
            } else if (value instanceof Map<?, ?> m) {
                h = Math.max(h, height(node.children, (Map<String, Object>) m));
            }
        }
        return h;
    }

    @SuppressWarnings("unchecked")
    private void row(List<Segment.Node> nodes, Map<String, Object> data, int r, int h) {
        for (Segment.Node node : nodes) {
            Object value = data.get(node.key);
            if (!node.children.isEmpty() && value instanceof List<?> list) {
                int rr = r;
                for (int i = 0; i < list.size(); i++) {
                    Object e = list.get(i);
                    Map<String, Object> m = e instanceof Map<?, ?> map ? (Map<String, Object>) map : Map.of();
                    int eh = i == list.size() - 1 ? r + h - rr : height(node.children, m);
                    row(node.children, m, rr, eh);
                    rr += eh;
                }
            } else if (!node.children.isEmpty() && value instanceof Map<?, ?> m) {
                row(node.children, (Map<String, Object>) m, r, h);
            } else if (value != null) {
                put(sheet.getRow(r).getCell(node.first), value, node.dataType);
                if (merge) {
                    region(r, r + h - 1, node.first, node.last);
                }
            }
        }
    }

    private static void put(Cell cell, Object value, CellDataType type) {
        if (value instanceof CellValue cv) {
            value = cv.text();
        }
        if (type != CellDataType.STRING && value instanceof Number n) {
            cell.setCellValue(n.doubleValue());
        } else if (type != CellDataType.STRING && value instanceof Boolean b) {
            cell.setCellValue(b);
        } else if (value instanceof Date d) {
            cell.setCellValue(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d));
        } else if (value instanceof LocalDateTime t) {
            cell.setCellValue(t.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        } else if (value instanceof Collection<?> c) {
            cell.setCellValue(c.stream().map(String::valueOf).collect(Collectors.joining(",")));
        } else {
            cell.setCellValue(String.valueOf(value));
        }
    }

    private void cell(Row row, int col, String text, CellStyle style) {
        Cell cell = row.createCell(col);
        cell.setCellValue(text);
        cell.setCellStyle(style);
    }

    private void region(int r1, int r2, int c1, int c2) {
        if (r2 > r1 || c2 > c1) {
            sheet.addMergedRegionUnsafe(new CellRangeAddress(r1, r2, c1, c2));
        }
    }
}
