/*
 * Sends JSON POST requests through one shared java.net.http client and returns the response body
 * as text. Any status outside 2xx becomes an exception that carries the body.
 */
package com.teldatro.device.modules.platform.util;

import com.teldatro.kernel.shared.JSONAccessor;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.Map;

/**
 * Plain HTTP calls.
 */
public final class HttpUtils {

    /**
     * Built once and reused by every call; an HttpClient is immutable once built and can send many
     * requests.
     */
    private static final HttpClient CLIENT = HttpClient.newHttpClient();

    private HttpUtils() {
    }

    /**
     * POSTs the params as a JSON body with the headers and returns the response body; a status
     * other than 2xx throws.
     */
    public static String doPost(String url, Map<String, Object> params, int timeoutMs, Map<String, String> headers) throws Exception {
        // The timeout covers this request only; JSONAccessor renders params as the JSON body.
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(url))
                .timeout(Duration.ofMillis(timeoutMs))
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(JSONAccessor.impl().format(params)));
        if (headers != null) {
            headers.forEach(request::header);
        }
        HttpResponse<String> response = CLIENT.send(request.build(), HttpResponse.BodyHandlers.ofString());
        // Integer division groups statuses by hundreds: 204 gives 2 and passes, while 302 gives 3
        // and throws. The default client does not follow redirects, so a 302 does reach this
        // check.
        if (response.statusCode() / 100 != 2) {
            throw new IllegalStateException("POST " + url + " answered " + response.statusCode() + ": " + response.body());
        }
        return response.body();
    }
}
