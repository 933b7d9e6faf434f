package com.teldatro.module.shared.es7x;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import com.teldatro.kernel.shared.JSONAccessor;
import com.teldatro.module.shared.PageModel;
import lombok.Data;
import org.elasticsearch.ElasticsearchStatusException;
import org.elasticsearch.action.admin.indices.delete.DeleteIndexRequest;
import org.elasticsearch.action.admin.indices.refresh.RefreshRequest;
import org.elasticsearch.action.bulk.BulkRequest;
import org.elasticsearch.action.bulk.BulkResponse;
import org.elasticsearch.action.get.GetRequest;
import org.elasticsearch.action.get.GetResponse;
import org.elasticsearch.action.index.IndexRequest;
import org.elasticsearch.action.search.SearchRequest;
import org.elasticsearch.action.search.SearchResponse;
import org.elasticsearch.action.support.IndicesOptions;
import org.elasticsearch.action.update.UpdateRequest;
import org.elasticsearch.client.RequestOptions;
import org.elasticsearch.client.RestHighLevelClient;
import org.elasticsearch.client.indices.CreateIndexRequest;
import org.elasticsearch.client.indices.GetIndexRequest;
import org.elasticsearch.common.xcontent.XContentType;
import org.elasticsearch.index.query.QueryBuilder;
import org.elasticsearch.index.reindex.BulkByScrollResponse;
import org.elasticsearch.index.reindex.DeleteByQueryRequest;
import org.elasticsearch.rest.RestStatus;
import org.elasticsearch.script.Script;
import org.elasticsearch.search.SearchHit;
import org.elasticsearch.search.builder.SearchSourceBuilder;

/**
 * Stand-in for the maker's module library: document reads and writes on Elasticsearch 7 through
 * the given client, documents as JSON by {@link JSONAccessor}. Build one from the application's
 * RestHighLevelClient.
 */
public class ElasticsearchOperations {

    private final RestHighLevelClient client;

    public ElasticsearchOperations(RestHighLevelClient client) {
        this.client = client;
    }

    /**
     * The document, or null when it or its index is missing.
     */
    public <T> T get(String index, String id, Class<T> type) {
        try {
            GetResponse response = client.get(new GetRequest(index, id), RequestOptions.DEFAULT);
            return response.isExists() ? read(response.getSourceAsString(), response.getIndex(), response.getId(), type) : null;
        } catch (ElasticsearchStatusException e) {
            if (e.status() == RestStatus.NOT_FOUND) {
                return null;
            }
            throw e;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Indexes the document whole; one without an id gets the id Elasticsearch gives it.
     */
    @SuppressWarnings("unchecked")
    public void save(String index, Document<?> document) {
        try {
            String id = client.index(indexRequest(index, document), RequestOptions.DEFAULT).getId();
            if (document.id() == null) {
                ((Document<String>) document).id(id);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void bulkSave(String index, List<? extends Document<?>> documents) {
        BulkRequest request = new BulkRequest();
        documents.forEach(document -> request.add(indexRequest(index, document)));
        try {
            BulkResponse response = client.bulk(request, RequestOptions.DEFAULT);
            if (response.hasFailures()) {
                throw new IllegalStateException(response.buildFailureMessage());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Merges the document's fields into the stored one, or stores it when there is none.
     */
    public void upsert(String index, Document<?> document) {
        update(new UpdateRequest(index, String.valueOf(document.id()))
                .doc(JSONAccessor.impl().format(document), XContentType.JSON).docAsUpsert(true));
    }

    /**
     * Runs the script on the stored document.
     */
    public void updatePartOfDoc(String index, String id, Supplier<Script> script) {
        update(new UpdateRequest(index, id).script(script.get()));
    }

    public <T> List<T> list(SearchRequest request, Class<T> type) {
        List<T> list = new ArrayList<>();
        for (SearchHit hit : search(request).getHits()) {
            list.add(read(hit.getSourceAsString(), hit.getIndex(), hit.getId(), type));
        }
        return list;
    }

    /**
     * The hits of the request as the page its from and size give, with the exact total.
     */
    public <T> PageModel<T> page(SearchRequest request, Class<T> type) {
        SearchSourceBuilder source = request.source();
        source.trackTotalHits(true);
        SearchResponse response = search(request);
        List<T> data = new ArrayList<>();
        for (SearchHit hit : response.getHits()) {
            data.add(read(hit.getSourceAsString(), hit.getIndex(), hit.getId(), type));
        }
        int size = source.size() < 0 ? 10 : source.size();
        int from = Math.max(0, source.from());
        return PageModel.from(size == 0 ? 1 : from / size + 1, size, response.getHits().getTotalHits().value, data);
    }

    /**
     * Deletes the documents matching the query in the indices (missing indices are skipped),
     * refreshing them before, so recent writes are matched, and after.
     */
    public BulkDeleteResponse deleteDocInMultiIndex(Supplier<? extends QueryBuilder> query, String[] indices) {
        DeleteByQueryRequest request = new DeleteByQueryRequest(indices).setQuery(query.get()).setRefresh(true);
        request.setIndicesOptions(IndicesOptions.lenientExpandOpen());
        try {
            client.indices().refresh(new RefreshRequest(indices).indicesOptions(IndicesOptions.lenientExpandOpen()),
                    RequestOptions.DEFAULT);
            BulkByScrollResponse response = client.deleteByQuery(request, RequestOptions.DEFAULT);
            BulkDeleteResponse result = new BulkDeleteResponse();
            result.setTotal(response.getTotal());
            result.setDeleted(response.getDeleted());
            response.getBulkFailures().forEach(failure -> result.getFailures().add(failure.getMessage()));
            response.getSearchFailures().forEach(failure -> result.getFailures().add(failure.getReason().getMessage()));
            return result;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Creates the index, its settings and mappings coming from the matching index template;
     * false when it exists already.
     */
    public boolean createIndexAtTemplate(String index) {
        try {
            return !exists(index) && client.indices().create(new CreateIndexRequest(index), RequestOptions.DEFAULT).isAcknowledged();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public boolean deleteIndexIfExists(String index) {
        try {
            return exists(index) && client.indices().delete(new DeleteIndexRequest(index), RequestOptions.DEFAULT).isAcknowledged();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * What a delete by query matched, deleted and failed on.
     */
    @Data
    public static class BulkDeleteResponse {
        private long total;
        private long deleted;
        private List<String> failures = new ArrayList<>();
    }

    private boolean exists(String index) throws IOException {
        return client.indices().exists(new GetIndexRequest(index), RequestOptions.DEFAULT);
    }

    private static IndexRequest indexRequest(String index, Document<?> document) {
        IndexRequest request = new IndexRequest(index).source(JSONAccessor.impl().format(document), XContentType.JSON);
        return document.id() == null ? request : request.id(String.valueOf(document.id()));
    }

    private void update(UpdateRequest request) {
        try {
            client.update(request, RequestOptions.DEFAULT);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private SearchResponse search(SearchRequest request) {
        try {
            return client.search(request, RequestOptions.DEFAULT);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * A read document gets the index it came from, and its id when the source has none.
     */
    @SuppressWarnings("unchecked")
    private static <T> T read(String json, String index, String id, Class<T> type) {
        T value = JSONAccessor.impl().read(json, type);
        if (value instanceof Document<?> document) {
            if (document.id() == null) {
                ((Document<String>) document).id(id);
            }
            document.docIndexName(index);
        }
        return value;
    }
}
