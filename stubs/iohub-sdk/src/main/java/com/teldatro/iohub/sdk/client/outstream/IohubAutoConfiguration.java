package com.teldatro.iohub.sdk.client.outstream;

import java.nio.file.Path;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.context.annotation.Import;

/**
 * Stand-in for the maker's export SDK: registers the export host and sets the output folder from
 * iohub.export.dir.
 */
@AutoConfiguration
@Import(ExportController.class)
public class IohubAutoConfiguration {

    public IohubAutoConfiguration(@Value("${iohub.export.dir:}") String dir) {
        if (!dir.isBlank()) {
            RenderJobManager.dir = Path.of(dir);
        }
    }
}
