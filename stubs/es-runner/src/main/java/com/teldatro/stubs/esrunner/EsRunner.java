package com.teldatro.stubs.esrunner;

import java.nio.file.Path;

import org.codelibs.elasticsearch.runner.ElasticsearchClusterRunner;

/**
 * Stand-in host: starts one Elasticsearch 7.10 node (painless and reindex included) answering on
 * 127.0.0.1:9200, and keeps it running until the process ends. The data folder is the first
 * argument, else target/es-data.
 */
public final class EsRunner {

    private EsRunner() {
    }

    public static void main(String[] args) throws Exception {
        String base = Path.of(args.length > 0 ? args[0] : "target/es-data").toAbsolutePath().toString();
        ElasticsearchClusterRunner runner = new ElasticsearchClusterRunner();
        runner.onBuild((number, settings) -> {
            settings.put("network.host", "127.0.0.1");
            settings.put("http.port", "9200");
            settings.put("transport.port", "9300");
            settings.put("discovery.type", "single-node");
        }).build(ElasticsearchClusterRunner.newConfigs().basePath(base).numOfNode(1).clusterName("es-runner"));
        runner.ensureYellow();
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                runner.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }));
        System.out.println("Elasticsearch is up on http://127.0.0.1:9200");
        Thread.currentThread().join();
    }
}
