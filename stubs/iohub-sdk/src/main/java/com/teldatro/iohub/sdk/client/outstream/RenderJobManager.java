package com.teldatro.iohub.sdk.client.outstream;

import java.nio.file.Path;

/**
 * Stand-in for the maker's export SDK: makes render jobs writing under the output folder
 * (property iohub.export.dir, by default iohub-export in the temp folder).
 */
public final class RenderJobManager {

    static volatile Path dir = Path.of(System.getProperty("java.io.tmpdir"), "iohub-export");

    private RenderJobManager() {
    }

    /**
     * @param rangeMerge whether lines of a spanning row are merged
     */
    public static RenderJob newJob(boolean rangeMerge) {
        RenderJob job = new RenderJob(dir);
        job.outStore().feature().supportRangeMerge(rangeMerge);
        return job;
    }
}
