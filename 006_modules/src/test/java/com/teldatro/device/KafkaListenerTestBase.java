package com.teldatro.device;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.test.context.SpringBootTest;
import com.teldatro.device.modules.ExportRequests;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.kafka.core.KafkaTemplate;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ThreadLocalRandom;

/**
 * The one context of the Kafka listener tests (listeners on, the broker of bin/hosts.sh), with
 * what they share: sending a record, storing a row, asking the device stand-in for its state.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = "DEVICE_EVENT_CHANNEL_KAFKA=on")
public abstract class KafkaListenerTestBase {

    protected static final String RUN = Long.toString(ThreadLocalRandom.current().nextLong(1L << 40), 36).toUpperCase();

    @Autowired
    protected JdbcTemplate jdbc;

    @Autowired
    @Qualifier("kafkaMainTemplate")
    private KafkaTemplate<String, String> kafka;

    protected void send(String topic, String key, String value, String... header) throws Exception {
        ProducerRecord<String, String> record = new ProducerRecord<>(topic, key, value);
        if (header.length == 2) {
            record.headers().add(header[0], header[1].getBytes(StandardCharsets.UTF_8));
        }
        kafka.send(record).get();
    }

    /** Inserts a row, answering its generated id. */
    protected int insert(String sql, Object... args) {
        return ExportRequests.insert(jdbc, sql, args);
    }

    /** A platform row whose devices are reached at the device stand-in's RS/1.0 port. */
    protected int platform() {
        return insert("INSERT INTO is_platforms(name, upgrade_server, upgrade_port, new_dms_flag, is_del) VALUES ('kafka-test', '127.0.0.1', 18081, 0, 0)");
    }

    /** The device stand-in's answer to a command (its DMS2 proxy route). */
    protected static JsonNode device(String mac, String command, String body) throws Exception {
        String answer = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:18080/dms-proxy/api/proxy/dms2/" + mac + "/" + command))
                .POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString()).body();
        ObjectMapper json = new ObjectMapper();
        return json.readTree(json.readTree(answer).path("data").asText());
    }
}
