/*
 * Spring Boot test with the DLM job switched on, checking the daily device-onoffday index
 * rotation. It removes today's index and makes sure the index dated 45 days back exists. It waits
 * up to 15 s for the scheduled job to recreate today's index and drop the old one. It then checks
 * today's alias and mac mapping and does one write and read through MultiIndexOnOffStorage.
 */
package com.teldatro.device.modules.dlm;

import org.elasticsearch.action.admin.indices.delete.DeleteIndexRequest;
import org.elasticsearch.client.RequestOptions;
import org.elasticsearch.client.RestHighLevelClient;
import org.elasticsearch.client.indices.CreateIndexRequest;
import org.elasticsearch.client.indices.GetIndexRequest;
import org.elasticsearch.client.indices.GetIndexResponse;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import static org.assertj.core.api.Assertions.assertThat;

/** The daily on/off index job, registered at start as a jobhub cron task (every 5 s). */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = "DEVICE_JOB_DLM_4_MAIN_DEVICE=on")
class MultiIndexOnOffStorageTest {

    @Autowired RestHighLevelClient client;
    @Autowired MultiIndexOnOffStorage storage;

    @Test
    void cronCreatesTheDaysIndexFromItsTemplateAndDropsThe45DaysOldOne() throws Exception {
        // BASIC_ISO_DATE gives yyyyMMdd, so the names are device-onoffday- followed by eight
        // digits.
        String day = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
        String today = "device-onoffday-" + day;
        String old = "device-onoffday-" + LocalDate.now().minusDays(45).format(DateTimeFormatter.BASIC_ISO_DATE);
        // With today's index deleted first, only the job can bring it back, so its later presence
        // shows the job ran.
        if (exists(today)) {
            client.indices().delete(new DeleteIndexRequest(today), RequestOptions.DEFAULT);
        }
        // A bare index is enough for the deletion check; it is created only if absent.
        if (!exists(old)) {
            client.indices().create(new CreateIndexRequest(old), RequestOptions.DEFAULT);
        }

        // The loop exits only once today's index exists and the old one is gone; after 15 s the
        // assertion fails the test.
        long deadline = System.currentTimeMillis() + 15_000;
        while (!exists(today) || exists(old)) {
            assertThat(System.currentTimeMillis()).as("cron ran").isLessThan(deadline);
            Thread.sleep(500);
        }
        GetIndexResponse index = client.indices().get(new GetIndexRequest(today), RequestOptions.DEFAULT);
        // The job must have created today's index with the device-onoffday-read alias and mac
        // mapped as keyword.
        assertThat(index.getAliases().get(today)).extracting("alias").containsExactly("device-onoffday-read");
        assertThat(index.getMappings().get(today).sourceAsMap()).extracting("properties.mac.type").isEqualTo("keyword");

        OnOffSnapshot.OnOffESModel model = new OnOffSnapshot.OnOffESModel();
        model.setId("sched-1");
        model.setMac("sched-mac");
        // The write uses today's day key, so it lands in the index just checked; get with the same
        // id and day reads it back.
        storage.upsert(model, day);
        assertThat(storage.get("sched-1", day).getMac()).isEqualTo("sched-mac");
    }

    /**
     * Existence check through the high-level REST client; transport failures surface as
     * IOException.
     */
    private boolean exists(String index) throws IOException {
        return client.indices().exists(new GetIndexRequest(index), RequestOptions.DEFAULT);
    }
}
