/*
 * Resolves the bean named in the query and answers 404 unless it is a JobOutTaskFlow. Otherwise it
 * parses the body (an absent body becomes "{}"), runs the export into a new render job, and names
 * the file from exportTaskInfoProvider when execute set none. It then renders on the request
 * thread and answers the file path, or 403 on NoPrivilegeException.
 */
package com.teldatro.iohub.sdk.client.outstream;

import com.teldatro.iohub.sdk.model.proto.NoPrivilegeException;
import com.teldatro.module.shared.BaseResult;
import com.teldatro.module.shared.Session;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for the maker's export host: {@code POST /iohub/export?bean=<export bean name>} with the
 * request's JSON body and the caller's session from the headers (userId, groupId,
 * Accept-Language) runs the export bean and answers the path of the .xlsx it wrote.
 */
@RestController
public class ExportController {

    private static final Logger log = LoggerFactory.getLogger(ExportController.class);

    private final ApplicationContext context;

    public ExportController(ApplicationContext context) {
        this.context = context;
    }

    @PostMapping("/iohub/export")
    @SuppressWarnings("unchecked")
    public ResponseEntity<BaseResult<String>> export(@RequestParam("bean") String bean,
                                                     @RequestBody(required = false) String body) {
        if (!context.containsBean(bean) || !(context.getBean(bean) instanceof JobOutTaskFlow<?> flow)) {
            return ResponseEntity.status(HttpStatus.NOT_FOUND).body(BaseResult.error("no export: " + bean));
        }
        Session session = Session.getOrCreate().orElseGet(Session::new);
        try {
            String path = run((JobOutTaskFlow<Object>) flow, body == null ? "{}" : body, session);
            log.info("export {} written to {}", bean, path);
            return ResponseEntity.ok(BaseResult.success(path));
        } catch (NoPrivilegeException e) {
            return ResponseEntity.status(HttpStatus.FORBIDDEN).body(BaseResult.error(e.getMessage()));
        }
    }

    private static String run(JobOutTaskFlow<Object> flow, String body, Session session) throws NoPrivilegeException {
        Object param = flow.requestParamBody(body, session);
        RenderJob job = RenderJobManager.newJob(false);
        flow.execute(param, job.outStore());
        if (job.outStore().fileName() == null) {
            JobOutTaskFlow.ExportTaskInfoProvider info = flow.exportTaskInfoProvider(param, session);
            job.outStore().fileName(info == null ? null : info.name());
        }
        return job.render();
    }
}
