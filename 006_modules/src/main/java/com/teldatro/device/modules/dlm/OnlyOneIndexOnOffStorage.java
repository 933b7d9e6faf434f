/*
 * Keeps every OnOffESModel in the single fixed index and ignores the dayRouter argument on both
 * reads and writes, with no index maintenance job. It is active only when the storage property is
 * exactly ONE_INDEX. That value fails every branch of the multi-index bean's condition, so at most
 * one of the two storages exists.
 */
package com.teldatro.device.modules.dlm;

import com.teldatro.kernel.shared.OnlyTest;
import com.teldatro.module.shared.es7x.ElasticsearchOperations;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnExpression;
import org.springframework.stereotype.Component;

@ConditionalOnExpression("#{'ONE_INDEX'.equals(environment.getProperty('DEVICE_JOB_DLM_ONOFF_STORAGE'))}")
@Component
@OnlyTest
public class OnlyOneIndexOnOffStorage implements OnOffStorage {
    private static final Logger log = LoggerFactory.getLogger(OnlyOneIndexOnOffStorage.class);

    @Autowired
    private ElasticsearchOperations elasticsearchOperations;

    public OnlyOneIndexOnOffStorage() {
        log.info("use ONE_INDEX storage");
    }

    @Override
    public OnOffSnapshot.OnOffESModel get(String id, String dayRouter) {
        // Because the day is ignored, the same id reads the same document whatever day router is
        // passed.
        return (OnOffSnapshot.OnOffESModel) elasticsearchOperations.get(
                OnOffSnapshot.OnOffESModel.INDEX, id, OnOffSnapshot.OnOffESModel.class);
    }

    @Override
    public void upsert(OnOffSnapshot.OnOffESModel onOffESModel, String dayRouter) {
        // The same id upserted under different days targets the one document in the fixed index.
        elasticsearchOperations.upsert(OnOffSnapshot.OnOffESModel.INDEX, onOffESModel);
    }
}
