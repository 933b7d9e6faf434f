package com.teldatro.stubs.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.BooleanNode;
import com.fasterxml.jackson.databind.node.IntNode;
import com.fasterxml.jackson.databind.node.NullNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the remote services the report service calls and that can't be reached here
 * (teldatro-device, teldatro-device-manage, organize, privilege, picture, passengerflow, cloud-log,
 * eventhub, dc-storage, DMS proxy and sum, MMS, GMS sum, OpenAPI rules, Hik, Ulucu, Lecheng). One
 * HTTP server answers each route of the seed file ("routes": "METHOD /path" to a rule) from the
 * seed's tables, keeps in memory what a call saves, and hands the DMS2 device proxy route to
 * {@link Devices}, which also serves the RS/1.0 TCP port.
 * <p>
 * A rule: "save" upserts the call's items into a table first; then "from" selects the rows of a
 * table whose fields match the call's parameters ("where": row field to parameter name, "=x" for a
 * constant; an array field matches when any element does), projected by "pick", keyed by "keyBy",
 * reduced by "one" or "exists"; else "data" is the answer. "wrap" names an envelope of the seed's
 * "wraps" whose "$data" and "$count" are filled in. Parameters are the query, a form body and the
 * leaves of a JSON body (a bare array body is "body"); comma lists count as several values.
 */
public class StandIn {

    static final ObjectMapper JSON = new ObjectMapper();

    private final ObjectNode tables;
    private final JsonNode wraps;
    private final List<Map.Entry<String[], JsonNode>> routes = new ArrayList<>();
    private final Devices devices;

    StandIn(JsonNode seed, Devices devices) {
        this.tables = (ObjectNode) seed.get("tables");
        this.wraps = seed.get("wraps");
        this.devices = devices;
        seed.get("routes").fields().forEachRemaining(e -> routes.add(Map.entry(e.getKey().split("[ /]+"), e.getValue())));
    }

    /** Arguments: seed file, HTTP port (18080), device TCP port (18081). */
    public static void main(String[] args) throws IOException {
        JsonNode seed = JSON.readTree(new File(args.length > 0 ? args[0] : "stubs/http-standin/seed.json"));
        int httpPort = args.length > 1 ? Integer.parseInt(args[1]) : 18080;
        int tcpPort = args.length > 2 ? Integer.parseInt(args[2]) : 18081;
        Devices devices = new Devices((ObjectNode) seed.get("devices"), seed.get("commands"));
        devices.listen(tcpPort);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), httpPort), 100);
        server.createContext("/", new StandIn(seed, devices)::handle);
        server.setExecutor(Executors.newVirtualThreadPerTaskExecutor());
        server.start();
        System.out.println("stand-in: http 127.0.0.1:" + httpPort + ", devices tcp 127.0.0.1:" + tcpPort);
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, List<String>> params = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), params);
            JsonNode body = null;
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                form(text, params);
            } else if (!text.isBlank()) {
                try {
                    body = JSON.readTree(text);
                    leaves("body", body, params);
                } catch (IOException notJson) {
                    // a body that isn't JSON only counts through the query
                }
            }
            int status = 200;
            String answer;
            try {
                if (path.startsWith(Devices.DMS2)) {
                    answer = devices.dms2(path.substring(Devices.DMS2.length()), text);
                } else {
                    JsonNode rule = route(method, path, params);
                    if (rule == null) {
                        status = 404;
                        answer = "{\"error\":\"no stand-in route " + method + " " + path + "\"}";
                        System.err.println("no route: " + method + " " + path);
                    } else {
                        JsonNode out = answer(rule, params, body);
                        answer = out == null || out.isNull() ? "" : JSON.writeValueAsString(out);
                    }
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                answer = "";
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** Finds the rule of "METHOD /a/{x}/b", putting path variables into the parameters. */
    private JsonNode route(String method, String path, Map<String, List<String>> params) {
        String[] parts = (method + path).split("/+");
        for (Map.Entry<String[], JsonNode> route : routes) {
            String[] p = route.getKey();
            if (p.length != parts.length) {
                continue;
            }
            Map<String, List<String>> vars = new HashMap<>();
            boolean same = true;
            for (int i = 0; i < p.length && same; i++) {
                if (p[i].startsWith("{")) {
                    vars.put(p[i].substring(1, p[i].length() - 1), List.of(parts[i]));
                } else {
                    same = p[i].equals(parts[i]);
                }
            }
            if (same) {
                params.putAll(vars);
                return route.getValue();
            }
        }
        return null;
    }

    private synchronized JsonNode answer(JsonNode rule, Map<String, List<String>> params, JsonNode body) {
        if (rule.has("save")) {
            save(rule.get("save"), params, body);
        }
        JsonNode data = rule.has("from") ? select(rule, params) : rule.get("data");
        if (!rule.has("wrap")) {
            return data;
        }
        return fill(wraps.get(rule.get("wrap").asText()).deepCopy(), data);
    }

    private JsonNode select(JsonNode rule, Map<String, List<String>> params) {
        List<JsonNode> hits = new ArrayList<>();
        for (JsonNode row : table(rule.get("from").asText())) {
            if (matches(row, rule.path("where"), params)) {
                hits.add(row);
            }
        }
        if (rule.path("exists").asBoolean()) {
            return BooleanNode.valueOf(!hits.isEmpty());
        }
        String pick = rule.path("pick").asText(null);
        if (rule.has("keyBy")) {
            ObjectNode map = JSON.createObjectNode();
            hits.forEach(h -> map.set(h.path(rule.get("keyBy").asText()).asText(), pick == null ? h : h.get(pick)));
            return map;
        }
        if (rule.path("one").asBoolean()) {
            return hits.isEmpty() ? NullNode.instance : pick == null ? hits.get(0) : hits.get(0).get(pick);
        }
        ArrayNode list = JSON.createArrayNode();
        hits.forEach(h -> list.add(pick == null ? h : h.get(pick)));
        return list;
    }

    private static boolean matches(JsonNode row, JsonNode where, Map<String, List<String>> params) {
        var it = where.fields();
        while (it.hasNext()) {
            var e = it.next();
            String name = e.getValue().asText();
            List<String> wanted = name.startsWith("=") ? List.of(name.substring(1)) : params.get(name);
            if (wanted == null || wanted.isEmpty()) {
                continue;
            }
            JsonNode value = row.get(e.getKey());
            boolean hit = false;
            if (value != null && value.isArray()) {
                for (JsonNode v : value) {
                    hit |= wanted.contains(v.asText());
                }
            } else if (value != null) {
                hit = wanted.contains(value.asText());
            }
            if (!hit) {
                return false;
            }
        }
        return true;
    }

    /**
     * Upserts each item into the table by "key" (no key: appends); "items" names the body field
     * holding them (else the body, or the parameters when there is no body); "rename" renames item
     * fields to the table's; "delete" or a match of "deleteIf" removes the row instead.
     */
    private void save(JsonNode rule, Map<String, List<String>> params, JsonNode body) {
        ArrayNode rows = table(rule.get("table").asText());
        JsonNode source = body != null && rule.has("items") ? body.path(rule.get("items").asText()) : body;
        List<JsonNode> items = new ArrayList<>();
        if (source != null && source.isArray()) {
            source.forEach(items::add);
        } else if (source != null && source.isObject()) {
            items.add(source);
        } else {
            ObjectNode item = JSON.createObjectNode();
            params.forEach((k, v) -> item.put(k, String.join(",", v)));
            items.add(item);
        }
        String key = rule.path("key").asText(null);
        for (JsonNode item : items) {
            ObjectNode row = item.deepCopy();
            rule.path("rename").fields().forEachRemaining(r -> {
                JsonNode v = row.remove(r.getKey());
                if (v != null) {
                    row.set(r.getValue().asText(), v);
                }
            });
            boolean delete = rule.path("delete").asBoolean();
            for (var it = rule.path("deleteIf").fields(); it.hasNext(); ) {
                var e = it.next();
                delete |= e.getValue().asText().equals(row.path(e.getKey()).asText());
            }
            int at = -1;
            for (int i = 0; key != null && i < rows.size(); i++) {
                if (rows.get(i).path(key).asText().equals(row.path(key).asText())) {
                    at = i;
                }
            }
            if (delete) {
                if (at >= 0) {
                    rows.remove(at);
                }
            } else if (at >= 0) {
                ((ObjectNode) rows.get(at)).setAll(row);
            } else {
                rows.add(row);
            }
        }
    }

    private ArrayNode table(String name) {
        if (!tables.has(name)) {
            tables.putArray(name);
        }
        return (ArrayNode) tables.get(name);
    }

    /** Puts the answer where the envelope says "$data" and its size where it says "$count". */
    private static JsonNode fill(JsonNode node, JsonNode data) {
        if (node.isTextual() && node.asText().equals("$data")) {
            return data;
        }
        if (node.isTextual() && node.asText().equals("$count")) {
            return IntNode.valueOf(data == null ? 0 : data.size());
        }
        if (node.isObject()) {
            ObjectNode o = (ObjectNode) node;
            List<String> names = new ArrayList<>();
            o.fieldNames().forEachRemaining(names::add);
            names.forEach(n -> o.set(n, fill(o.get(n), data)));
        }
        return node;
    }

    private static void form(String raw, Map<String, List<String>> params) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                add(params, URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void leaves(String name, JsonNode node, Map<String, List<String>> params) {
        if (node.isObject()) {
            node.fields().forEachRemaining(e -> leaves(e.getKey(), e.getValue(), params));
        } else if (node.isArray()) {
            node.forEach(n -> leaves(name, n, params));
        } else if (!node.isNull()) {
            add(params, name, node.asText());
        }
    }

    private static void add(Map<String, List<String>> params, String name, String value) {
        List<String> values = params.computeIfAbsent(name, k -> new ArrayList<>());
        for (String v : value.split(",")) {
            values.add(v.trim());
        }
    }
}
