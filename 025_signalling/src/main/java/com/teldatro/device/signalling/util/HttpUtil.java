package com.teldatro.device.signalling.util;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;

/**
 * Posts a JSON body over HTTP/1.1 and returns the answer's body, whatever its status.
 */
public class HttpUtil {

    private HttpUtil() {
    }

    /**
     * Timeouts are in milliseconds; a null readTimeout waits as long as the server takes. A null
     * json sends an empty body.
     */
    public static String postJson(String url, String json, int connectTimeout, Integer readTimeout)
            throws IOException, InterruptedException {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(url))
                .header("Content-Type", "application/json;charset=UTF-8")
                .POST(json == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(json));
        if (readTimeout != null) {
            request.timeout(Duration.ofMillis(readTimeout));
        }
        try (HttpClient client = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1)
                .connectTimeout(Duration.ofMillis(connectTimeout)).build()) {
            return client.send(request.build(), HttpResponse.BodyHandlers.ofString()).body();
        }
    }

    /**
     * The socket proxy's post: the same as {@link #postJson}.
     */
    public static String postJsonNew(String url, String json, int connectTimeout, Integer readTimeout)
            throws IOException, InterruptedException {
        return postJson(url, json, connectTimeout, readTimeout);
    }
}
