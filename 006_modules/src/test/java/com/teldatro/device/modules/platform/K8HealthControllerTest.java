/*
 * Checks the Kubernetes health and shutdown endpoints in two ways. Inside a Spring context on a
 * random port, health answers the shared module string. A shutdown call with a blank or wrong
 * token still returns a non-error answer with data true, and health keeps answering afterwards.
 * The second test starts the whole application as a separate JVM and polls health until it
 * answers. It then calls shutdown with the token and requires the process to exit, with its log
 * naming both shutdown tasks.
 */
package com.teldatro.device.modules.platform;

import com.teldatro.device.DeviceReportFormApplication;
import com.teldatro.module.shared.BaseResult;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import static org.assertj.core.api.Assertions.assertThat;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class K8HealthControllerTest {

    @Autowired
    TestRestTemplate rest;

    @Test
    void healthAnswersAndBlankOrWrongTokenKeepsServiceRunning() {
        assertThat(rest.getForObject("/k8s/health", String.class)).isEqualTo(BaseResult._module_static_);

        // Both tokens must give the same non-error true answer; the health call after the loop
        // shows that neither one stopped the service.
        for (String token : new String[]{"", "wrong"}) {
            BaseResult<?> answer = rest.getForObject("/k8s/shutdown?token=" + token, BaseResult.class);
            assertThat(answer.getIsError()).isFalse();
            assertThat(answer.getData()).isEqualTo(true);
        }
        assertThat(rest.getForObject("/k8s/health", String.class)).isEqualTo(BaseResult._module_static_);
    }

    @Test
    void configuredTokenRunsShutdownTasksAndEndsProcess() throws Exception {
        int port;
        // Binding port 0 makes the OS pick a free port. The socket closes before the child starts,
        // so the child can bind that port itself.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Path out = Files.createTempFile("service", ".log");
        // The child uses the test JVM's own java executable and class path, so it sees the same
        // classes and resources. Its stdout and stderr are merged into the temp file that is read
        // after exit.
        Process service = new ProcessBuilder(ProcessHandle.current().info().command().orElseThrow(),
                "-cp", System.getProperty("java.class.path"), DeviceReportFormApplication.class.getName(),
                "--server.port=" + port)
                .redirectErrorStream(true).redirectOutput(out.toFile()).start();
        try {
            HttpClient http = HttpClient.newHttpClient();
            String base = "http://127.0.0.1:" + port + "/k8s/";
            // The child gets two minutes to start. Each loop turn fails at once if the deadline
            // has passed or the process has died.
            long deadline = System.currentTimeMillis() + 120_000;
            // get returns an empty string while nothing listens yet, which never equals the health
            // string, so the loop keeps polling.
            while (!get(http, base + "health").equals(BaseResult._module_static_)) {
                assertThat(System.currentTimeMillis()).as("service started").isLessThan(deadline);
                assertThat(service.isAlive()).as("service alive").isTrue();
                Thread.sleep(500);
            }

            assertThat(get(http, base + "shutdown?token=shutdownToken")).contains("\"data\":true");

            // Waits up to 60 s for the child to exit on its own after the shutdown call.
            assertThat(service.waitFor(60, TimeUnit.SECONDS)).as("process ended").isTrue();
            // Each task appears in the log as its class name followed by a colon and the task key.
            assertThat(Files.readString(out))
                    .contains("shutdown task " + K8HealthController.class.getName() + ":nacos-shutdown")
                    .contains("shutdown task " + KafkaShutdownHook.class.getName() + ":kafka");
        } finally {
            // In the finally block this kills the child if any assertion failed first; after a
            // normal exit there is nothing left to stop.
            service.destroyForcibly();
        }
    }

    /**
     * Returns the response body of a GET. A connection failure becomes an empty string so the
     * startup loop can treat it as not ready, while an interruption still propagates.
     */
    private static String get(HttpClient http, String url) throws InterruptedException {
        try {
            return http.send(HttpRequest.newBuilder(URI.create(url)).build(), HttpResponse.BodyHandlers.ofString()).body();
        } catch (IOException notYetListening) {
            return "";
        }
    }
}
