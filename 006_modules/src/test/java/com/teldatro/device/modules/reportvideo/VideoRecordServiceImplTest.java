/*
 * Saves three video-record documents into the live device-video-record index: two for a random
 * group and one for the next group. It then calls the service's delete by group and checks, by
 * document id, which documents are gone. The second delete checks the neighbouring group the same
 * way.
 */
package com.teldatro.device.modules.reportvideo;

import com.teldatro.device.modules.reportvideo.es.VideoRecord;
import com.teldatro.module.shared.es7x.ElasticsearchOperations;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import static org.assertj.core.api.Assertions.assertThat;

/** Video-record documents of a group removed from the real Elasticsearch by a delete by query. */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class VideoRecordServiceImplTest {

    static final String INDEX = "device-video-record";

    @Autowired
    VideoRecordService videoRecordService;
    @Autowired
    ElasticsearchOperations es;

    @Test
    void deletesEveryDocumentOfTheGroupAndNoOther() {
        // nextInt(30_000) yields 0..29999, so group falls in 960000..989999 and group + 1 is at
        // most 990000.
        int group = 960_000 + ThreadLocalRandom.current().nextInt(30_000);
        // Document ids take the form mac_n. For example, group 960123 gives mac LT960123 and ids
        // LT960123_1 to LT960123_3.
        String mac = "LT" + group;
        // The first two documents share the group under test. The third belongs to group + 1 and
        // must survive the first delete.
        es.bulkSave(INDEX, List.of(record(mac + "_1", group), record(mac + "_2", group), record(mac + "_3", group + 1)));

        videoRecordService.delVideoRecordByGroupId(group);

        assertThat(es.get(INDEX, mac + "_1", VideoRecord.class)).isNull();
        assertThat(es.get(INDEX, mac + "_2", VideoRecord.class)).isNull();
        // The surviving document must still carry its own group id, not just exist.
        assertThat(es.get(INDEX, mac + "_3", VideoRecord.class).getGroupId()).isEqualTo(group + 1);
        // Deleting the other group removes the last document this test stored.
        videoRecordService.delVideoRecordByGroupId(group + 1);
        assertThat(es.get(INDEX, mac + "_3", VideoRecord.class)).isNull();
    }

    /**
     * Builds a minimal document holding only the id, group and NVR mac the delete test needs.
     */
    private static VideoRecord record(String id, int group) {
        VideoRecord record = new VideoRecord();
        record.setId(id);
        record.setGroupId(group);
        // nvrMac is the id up to its first underscore, so LT960123_1 gives LT960123. An id without
        // an underscore makes indexOf return -1, and substring then throws.
        record.setNvrMac(id.substring(0, id.indexOf('_')));
        return record;
    }
}
