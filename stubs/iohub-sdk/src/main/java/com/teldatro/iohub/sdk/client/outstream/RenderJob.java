/*
 * Pairs one OutStore with the folder it was built with. render writes folder/random
 * UUID/name.xlsx: a blank name becomes "export", a trailing .xlsx in any case is dropped, and each
 * of \ / : * ? " < > | becomes an underscore, so "a/b.XLSX" gives "a_b.xlsx". render2Excel runs
 * render on a virtual thread behind a RenderFuture.
 */
package com.teldatro.iohub.sdk.client.outstream;

import com.teldatro.iohub.sdk.model.proto.OutStore;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Stand-in for the maker's export SDK: an export's store and its rendering to an .xlsx file under
 * the output folder; the rendered file's path is the result.
 */
public class RenderJob {

    private final OutStore outStore = new OutStore();
    private final Path dir;

    RenderJob(Path dir) {
        this.dir = dir;
    }

    public OutStore outStore() {
        return outStore;
    }

    /**
     * Renders on a virtual thread.
     */
    public RenderFuture render2Excel() {
        CompletableFuture<String> future = new CompletableFuture<>();
        Thread.ofVirtual().start(() -> {
            try {
                future.complete(render());
            } catch (Throwable t) {
                future.completeExceptionally(t);
            }
        });
        return new RenderFuture(future);
    }

    /**
     * Writes the file now: folder/random id/file name.xlsx.
     */
    String render() {
        String name = outStore.fileName() == null || outStore.fileName().isBlank() ? "export" : outStore.fileName();
        name = name.replaceAll("(?i)\\.xlsx$", "").replaceAll("[\\\\/:*?\"<>|]", "_");
        Path file = dir.resolve(UUID.randomUUID().toString()).resolve(name + ".xlsx").toAbsolutePath();
        try {
            outStore.writeXlsx(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return file.toString();
    }

    public static class RenderFuture {
        private final CompletableFuture<String> future;

        RenderFuture(CompletableFuture<String> future) {
            this.future = future;
        }

        public String get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
            return future.get(timeout, unit);
        }

        public boolean cancelled() {
            return future.isCancelled();
        }

        public void setRenderListener(RenderListener listener) {
            future.whenComplete(listener::onRender);
        }
    }

    public interface RenderListener {
        void onRender(String outFileUrl, Throwable t);
    }
}
