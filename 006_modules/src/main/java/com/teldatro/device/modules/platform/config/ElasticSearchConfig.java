/*
 * Binds elasticsearch.* properties and builds one high-level REST client, then wraps that same
 * client in the shared operations bean.
 */
package com.teldatro.device.modules.platform.config;

import com.teldatro.module.shared.es7x.ElasticsearchOperations;
import lombok.Data;
import org.apache.http.HttpHost;
import org.elasticsearch.client.RestClient;
import org.elasticsearch.client.RestHighLevelClient;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import java.util.Arrays;

/**
 * The Elasticsearch 7 client and the page limits of searches.
 */
@Data
@Configuration
@ConfigurationProperties(prefix = "elasticsearch")
public class ElasticSearchConfig {

    /**
     * Comma-separated http://host:port list.
     */
    private String uris = "http://127.0.0.1:9200";

    /**
     * Upper bound for a search's page size.
     */
    private Integer maxPageSize = 1000;

    /**
     * Upper bound for a search's from offset; 10000 matches the default index.max_result_window of
     * Elasticsearch.
     */
    private int maxFrom = 10000;

    /**
     * With close as the destroy method, the client's connections are released when the context
     * shuts down.
     */
    @Bean(destroyMethod = "close")
    public RestHighLevelClient restHighLevelClient() {
        HttpHost[] hosts = Arrays.stream(uris.split(",")).map(String::trim).map(HttpHost::create).toArray(HttpHost[]::new);
        return new RestHighLevelClient(RestClient.builder(hosts));
    }

    @Bean
    public ElasticsearchOperations elasticsearchOperations(RestHighLevelClient restHighLevelClient) {
        // Takes the client bean built above, so searches and the client share one connection pool.
        return new ElasticsearchOperations(restHighLevelClient);
    }
}
