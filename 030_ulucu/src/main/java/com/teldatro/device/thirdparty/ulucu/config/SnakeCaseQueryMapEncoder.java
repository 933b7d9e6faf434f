/*
 * Implements Feign's QueryMapEncoder: encode receives a request object and returns the
 * name-to-value map used for its query parameters. It walks the class chain, turns each field name
 * into snake_case, reads the value by reflection and stores it either as is or as JSON. The only
 * shared state is one static ObjectMapper.
 */
package com.teldatro.device.thirdparty.ulucu.config;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import feign.QueryMapEncoder;
import feign.codec.EncodeException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Turns a request object into query parameters: every non-null field, the class's own first and
 * then its superclasses', under its snake_case name (channelIdx becomes channel_idx). Plain values
 * are sent as they are; lists and nested objects are sent as JSON text.
 */
public class SnakeCaseQueryMapEncoder implements QueryMapEncoder {

    /**
     * One default ObjectMapper serves every call; Jackson's ObjectMapper can be shared across
     * threads once configured.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    @Override
    public Map<String, Object> encode(Object object) {
        // LinkedHashMap keeps insertion order, so the map lists subclass fields before inherited
        // ones.
        Map<String, Object> params = new LinkedHashMap<>();
        // A null object yields an empty map rather than an exception.
        if (object == null) {
            return params;
        }
        // Walks up from the runtime class and stops before Object; a UlucAllGroupReq, for example,
        // gives av first, then the UlucCommonReq fields.
        for (Class<?> type = object.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                // Static constants and synthetic fields, such as a non-static inner class's
                // reference to its outer instance, are not request data.
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                String name = toSnakeCase(field.getName());
                // A name is taken only once a non-null value is stored, so a non-null subclass
                // field hides a same-named inherited one, while a null one lets it through;
                // channelId and channel_id also collide.
                if (params.containsKey(name)) {
                    continue;
                }
                // Reads the field itself, not its getter, so logic in a custom getter is bypassed.
                Object value = read(field, object);
                if (value != null) {
                    // Example: an Integer channelId of 3 stays the number 3, while a List of 1 and
                    // 2 becomes the text [1,2].
                    params.put(name, isPlain(value) ? value : toJson(value));
                }
            }
        }
        return params;
    }

    /**
     * Puts an underscore before each uppercase letter and lowercases it: deviceSerial gives
     * device_serial, supportH265 gives support_h265, and a leading capital gives a leading
     * underscore.
     */
    private static String toSnakeCase(String name) {
        StringBuilder sb = new StringBuilder(name.length() + 4);
        for (char c : name.toCharArray()) {
            if (Character.isUpperCase(c)) {
                sb.append('_').append(Character.toLowerCase(c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private static Object read(Field field, Object object) {
        try {
            field.setAccessible(true);
            return field.get(object);
        } catch (IllegalAccessException e) {
            // Failure surfaces as Feign's EncodeException, the same type toJson throws.
            throw new EncodeException("Cannot read " + field.getName(), e);
        }
    }

    /**
     * Anything not listed here, including dates, arrays, lists and maps, goes through Jackson
     * instead.
     */
    private static boolean isPlain(Object value) {
        return value instanceof CharSequence || value instanceof Number || value instanceof Boolean
                || value instanceof Character || value instanceof Enum;
    }

    /**
     * Jackson's default output is compact, so a nested object becomes text like {"a":1} with no
     * spaces.
     */
    private static String toJson(Object value) {
        try {
            return MAPPER.writeValueAsString(value);
        } catch (JsonProcessingException e) {
            throw new EncodeException("Cannot encode query value", e);
        }
    }
}
