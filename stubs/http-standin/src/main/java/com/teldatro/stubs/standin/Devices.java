package com.teldatro.stubs.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.LongNode;
import com.fasterxml.jackson.databind.node.NullNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static com.teldatro.stubs.standin.StandIn.JSON;

/**
 * Stand-in for the devices behind the DMS signalling server: answers the RS/1.0 text frames on a
 * TCP port ("POST /pu/MAC/cmd RS/1.0", headers, body of Content-Length bytes; answered with a
 * frame of the same form) and the DMS2 proxy route (POST /dms-proxy/api/proxy/dms2/MAC/name,
 * answered {"errno":"comm_success","data":"reply"}), from per-device state: the seed's "devices"
 * (MAC to named stores). The seed's "commands" say per command name which store it reads or, with
 * "set", writes: list stores are matched ("filter" names the request's list of wanted items) and
 * upserted by "keys", object stores merged; "items", "with" and "macAs" say where a set's items
 * come from; "reply" is the answer's frame, "at" where the state goes in it. An unknown device or
 * command answers as offline.
 */
class Devices {

    static final String DMS2 = "/dms-proxy/api/proxy/dms2/";

    private final ObjectNode devices;
    private final JsonNode commands;

    Devices(ObjectNode devices, JsonNode commands) {
        this.devices = devices;
        this.commands = commands;
    }

    void listen(int port) throws IOException {
        ServerSocket server = new ServerSocket(port, 100, InetAddress.getLoopbackAddress());
        Thread.ofPlatform().name("devices").start(() -> {
            while (true) {
                try {
                    Socket socket = server.accept();
                    Thread.ofVirtual().start(() -> serve(socket));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** "MAC/request/name" of the DMS2 route and the request body. */
    String dms2(String macAndName, String body) {
        int slash = macAndName.indexOf('/');
        String reply = answer(macAndName.substring(0, slash), macAndName.substring(slash + 1), body);
        ObjectNode out = JSON.createObjectNode();
        out.put("errno", reply == null ? "resp_device_offline" : "comm_success");
        out.put("data", reply);
        return out.toString();
    }

    private void serve(Socket socket) {
        try (socket) {
            socket.setSoTimeout(30_000);
            InputStream in = new BufferedInputStream(socket.getInputStream());
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            while (!head.toString(StandardCharsets.ISO_8859_1).endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) {
                    return;
                }
                head.write(b);
            }
            String[] lines = head.toString(StandardCharsets.UTF_8).split("\r\n");
            String name = lines[0].split(" ")[1].substring(1);
            int length = 0;
            for (String line : lines) {
                if (line.startsWith("Content-Length:")) {
                    length = Integer.parseInt(line.substring(15).trim());
                }
            }
            String body = new String(in.readNBytes(length), StandardCharsets.UTF_8);
            String mac = name.startsWith("pu/") ? name.split("/")[1] : parse(body).path("mac").asText();
            String reply = answer(mac, name, body);
            byte[] bytes = (reply == null ? "result=404001" : reply).getBytes(StandardCharsets.UTF_8);
            OutputStream out = socket.getOutputStream();
            out.write(("RS/1.0 200 OK\r\nContent-Length: " + bytes.length + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.write(bytes);
            out.write("\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            // the caller closes once it has the frame; reading to the end takes its trailing CRLFs
            while (in.read() >= 0) {
                // drain
            }
        } catch (IOException | RuntimeException e) {
            System.err.println("device frame: " + e);
        }
    }

    /** The device's reply text, or null when the device or command is unknown. */
    synchronized String answer(String mac, String requestName, String body) {
        String name = requestName.split("&")[0];
        name = name.substring(name.lastIndexOf('/') + 1);
        JsonNode command = commands.get(name);
        ObjectNode device = (ObjectNode) devices.get(mac);
        if (command == null || device == null) {
            System.err.println("offline answer: device " + mac + ", command " + requestName);
            return null;
        }
        JsonNode request = parse(body);
        JsonNode keys = command.path("keys");
        String storeName = command.get("store").asText();
        if (!device.has(storeName)) {
            device.set(storeName, keys.isEmpty() ? JSON.createObjectNode() : JSON.createArrayNode());
        }
        JsonNode store = device.get(storeName);
        ObjectNode reply = command.has("reply") ? command.get("reply").deepCopy() : JSON.createObjectNode();
        if (command.path("set").asBoolean()) {
            for (JsonNode item : items(request, command.path("items").asText(null))) {
                ObjectNode row = item.deepCopy();
                command.path("with").forEach(f -> row.set(f.asText(), request.get(f.asText())));
                if (command.has("macAs")) {
                    row.put(command.get("macAs").asText(), mac);
                }
                row.properties().removeIf(e -> e.getValue() == null || e.getValue().isNull());
                if (store.isObject()) {
                    ((ObjectNode) store).setAll(row);
                    continue;
                }
                JsonNode old = null;
                for (JsonNode r : store) {
                    if (same(r, row, keys)) {
                        old = r;
                    }
                }
                if (old == null) {
                    ((ArrayNode) store).add(row);
                } else {
                    ((ObjectNode) old).setAll(row);
                }
            }
            return reply.toString();
        }
        JsonNode out = store.deepCopy();
        if (store.isArray()) {
            List<JsonNode> wanted = command.has("filter") ? items(request.path(command.get("filter").asText()), null)
                    : request.isObject() ? List.of(request) : List.of();
            ArrayNode hits = JSON.createArrayNode();
            for (JsonNode row : store) {
                if (wanted.isEmpty() || wanted.stream().anyMatch(w -> same(row, w, keys))) {
                    hits.add(row.deepCopy());
                }
            }
            JsonNode shift = command.path("shift");
            if (shift.has("by")) {
                long by = request.path(shift.get("by").asText()).asLong();
                hits.forEach(h -> ((ObjectNode) h).set(shift.get("field").asText(), add(h.get(shift.get("field").asText()), by)));
            }
            out = command.path("one").asBoolean() ? (hits.isEmpty() ? NullNode.instance : hits.get(0)) : hits;
        }
        String at = command.path("at").asText("");
        if (at.isEmpty() && out.isObject()) {
            reply.setAll((ObjectNode) out);
        } else {
            reply.set(at, out);
        }
        return reply.toString();
    }

    /** Rows are the same when every key that both carry has the same value. */
    static boolean same(JsonNode row, JsonNode wanted, JsonNode keys) {
        for (JsonNode key : keys) {
            JsonNode a = row.get(key.asText());
            JsonNode b = wanted.get(key.asText());
            if (a != null && b != null && !a.isNull() && !b.isNull() && !a.asText().equals(b.asText())) {
                return false;
            }
        }
        return true;
    }

    private static List<JsonNode> items(JsonNode request, String field) {
        JsonNode source = field == null ? request : request.path(field);
        List<JsonNode> items = new ArrayList<>();
        if (source.isArray()) {
            source.forEach(items::add);
        } else if (source.isObject()) {
            items.add(source);
        }
        return items;
    }

    /** Adds a number to every number in the tree (times kept relative to the asked start). */
    private static JsonNode add(JsonNode node, long by) {
        if (node == null || node.isNumber()) {
            return node == null ? null : LongNode.valueOf(node.asLong() + by);
        }
        if (node.isArray()) {
            ArrayNode a = (ArrayNode) node;
            for (int i = 0; i < a.size(); i++) {
                a.set(i, add(a.get(i), by));
            }
        }
        return node;
    }

    /** A JSON body, or the text form "k=v&k=v|k=v" as an object of strings. */
    private static JsonNode parse(String body) {
        String text = body == null ? "" : body.trim();
        if (text.startsWith("{") || text.startsWith("[")) {
            try {
                return JSON.readTree(text);
            } catch (IOException e) {
                return JSON.createObjectNode();
            }
        }
        ObjectNode fields = JSON.createObjectNode();
        for (String pair : text.split("[&|]")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return fields;
    }
}
