package com.teldatro.messagehub.sdk;

import com.teldatro.kernel.shared.stream.Stream;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Value;

/**
 * Stand-in for the maker's message hub sync configuration, kept in this service: a sync runs
 * only when its id has a configuration. The ids listed in messagehub.sync-ids have one from the
 * start; fsync stores what a run reached.
 */
public class SyncConfRPC implements Stream.DBEntrySupplier.SyncConfFsync {

    private final Map<String, Stream.DBEntrySupplier.SyncConf> confs = new ConcurrentHashMap<>();

    @Value("${messagehub.sync-ids:}")
    void setSyncIds(String ids) {
        for (String id : ids.split(",")) {
            if (!id.isBlank()) {
                confs.computeIfAbsent(id.trim(), this::newConf);
            }
        }
    }

    @Override
    public Stream.DBEntrySupplier.SyncConf syncConf(String id) {
        return confs.get(id);
    }

    @Override
    public void fsync(String id, String from, String to, int count, String status) {
        Stream.DBEntrySupplier.SyncConf conf = confs.computeIfAbsent(id, this::newConf);
        conf.setFrom(from);
        conf.setTo(to);
        conf.setCount(count);
        conf.setStatus(status);
    }

    private Stream.DBEntrySupplier.SyncConf newConf(String id) {
        Stream.DBEntrySupplier.SyncConf conf = new Stream.DBEntrySupplier.SyncConf();
        conf.setId(id);
        return conf;
    }
}
