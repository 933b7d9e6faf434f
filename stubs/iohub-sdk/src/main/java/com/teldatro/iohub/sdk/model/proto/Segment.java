/*
 * Holds one sheet whose column tree and rows share keys. Header builds Node columns from a class's
 * fields, superclass fields first: ExcludeInHeader skips a field, and CellDef sets the title,
 * width and data type, with i18n applied to i18Key when given. A collection field whose element
 * class isn't a plain value gets that class's columns as children. upset walks a dotted path,
 * creating each missing node titled with its key, then applies the title and width functions to
 * the full path. isValue treats primitives, enums, CellValue and non-collection java.* classes as
 * single cells. toRow copies map rows with string keys and reads other rows field by field,
 * recursing into nested objects and lists; a failed read throws IllegalStateException.
 */
package com.teldatro.iohub.sdk.model.proto;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in for the maker's export SDK: one sheet of an export, i.e. its name, optional title,
 * column tree, rows (kept as maps keyed like the columns) and features.
 */
public class Segment {

    final String name;
    final Header header = new Header();
    final Title title = new Title();
    final OutStore.Feature feature = new OutStore.Feature();
    final List<Map<String, Object>> rows = Collections.synchronizedList(new ArrayList<>());
    final Map<String, Object> meta = new LinkedHashMap<>();

    Segment(String name) {
        this.name = name;
    }

    /**
     * A title line above the header.
     */
    public static class Title {
        String text;

        public void title(String text) {
            this.text = text;
        }
    }

    /**
     * A column, or a group of columns when it has children. A virtual group has no header cell.
     */
    static class Node {
        final String key;
        String title;
        Integer width;
        boolean virtual;
        CellDataType dataType = CellDataType.AUTO;
        final List<Node> children = new ArrayList<>();
        int first;
        int last;

        Node(String key) {
            this.key = key;
        }
    }

    /**
     * The column tree. Paths name a node by its keys from the top joined with dots.
     */
    public static class Header {
        final List<Node> nodes = new ArrayList<>();

        public synchronized void all(Class<?> type) {
            all(type, null);
        }

        /**
         * Adds a column per field of the class; i18n turns a field's message key into its title.
         */
        public synchronized void all(Class<?> type, Function<String, String> i18n) {
            nodes.addAll(nodesOf(type, i18n));
        }

        /**
         * Adds the column under the parent path, or updates its title and width when it exists.
         */
        public synchronized void upset(String parentPath, String key, Function<String, Integer> width,
                                       Function<String, String> title) {
            List<Node> siblings = nodes;
            if (parentPath != null && !parentPath.isEmpty()) {
                for (String part : parentPath.split("\\.")) {
                    siblings = find(siblings, part).children;
                }
            }
            String path = parentPath == null || parentPath.isEmpty() ? key : parentPath + "." + key;
            Node node = find(siblings, key);
            if (title != null) {
                node.title = title.apply(path);
            }
            if (width != null) {
                node.width = width.apply(path);
            }
        }

        public void children(String parentPath, String key, Function<String, Integer> width,
                             Function<String, String> title) {
            upset(parentPath, key, width, title);
        }

        private static Node find(List<Node> siblings, String key) {
            for (Node node : siblings) {
                if (node.key.equals(key)) {
                    return node;
                }
            }
            Node node = new Node(key);
            node.title = key;
            siblings.add(node);
            return node;
        }

        private static List<Node> nodesOf(Class<?> type, Function<String, String> i18n) {
            List<Node> result = new ArrayList<>();
            for (Field field : fields(type)) {
                if (field.isAnnotationPresent(ExcludeInHeader.class)) {
                    continue;
                }
                Node node = new Node(field.getName());
                CellDef def = field.getAnnotation(CellDef.class);
                node.title = field.getName();
                if (def != null) {
                    if (!def.showName().isEmpty()) {
                        node.title = def.showName();
                    }
                    if (!def.i18Key().isEmpty()) {
                        node.title = i18n != null ? i18n.apply(def.i18Key())
                                : def.showName().isEmpty() ? def.i18Key() : def.showName();
                    }
                    if (def.width() > 0) {
                        node.width = def.width();
                    }
                    node.dataType = def.cellDataType();
                }
                Class<?> element = elementClass(field);
                if (element != null) {
                    node.virtual = field.isAnnotationPresent(CellVirtual.class);
                    node.children.addAll(nodesOf(element, i18n));
                }
                result.add(node);
            }
            return result;
        }

        /**
         * The element class of a list field whose elements are rows themselves, else null.
         */
        private static Class<?> elementClass(Field field) {
            if (!Collection.class.isAssignableFrom(field.getType())
                    || !(field.getGenericType() instanceof ParameterizedType p)) {
                return null;
            }
            Type arg = p.getActualTypeArguments()[0];
            return arg instanceof Class<?> c && !isValue(c) ? c : null;
        }
    }

    static List<Field> fields(Class<?> type) {
        List<Field> result = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            List<Field> own = new ArrayList<>();
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                    own.add(field);
                }
            }
            result.addAll(0, own);
        }
        return result;
    }

    static boolean isValue(Class<?> c) {
        return c.isPrimitive() || c.isEnum() || c == CellValue.class
                || !Collection.class.isAssignableFrom(c) && !Map.class.isAssignableFrom(c)
                && c.getName().startsWith("java.");
    }

    /**
     * A row as a map keyed by field names; nested rows and lists of rows are converted too.
     */
    @SuppressWarnings("unchecked")
    static Map<String, Object> toRow(Object row) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (row instanceof Map<?, ?> m) {
            m.forEach((k, v) -> map.put(String.valueOf(k), toValue(v)));
            return map;
        }
        for (Field field : fields(row.getClass())) {
            try {
                field.setAccessible(true);
                map.put(field.getName(), toValue(field.get(row)));
            } catch (ReflectiveOperationException | RuntimeException e) {
                throw new IllegalStateException("cannot read " + field, e);
            }
        }
        return map;
    }

    private static Object toValue(Object value) {
        if (value == null || isValue(value.getClass())) {
            return value;
        }
        if (value instanceof Collection<?> list) {
            List<Object> result = new ArrayList<>(list.size());
            list.forEach(e -> result.add(toValue(e)));
            return result;
        }
        return toRow(value);
    }
}
