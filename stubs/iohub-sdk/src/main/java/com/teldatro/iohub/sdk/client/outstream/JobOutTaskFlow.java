package com.teldatro.iohub.sdk.client.outstream;

import com.teldatro.iohub.sdk.model.proto.NoPrivilegeException;
import com.teldatro.iohub.sdk.model.proto.OutStore;
import com.teldatro.module.shared.Session;

/**
 * Stand-in for the maker's export SDK: an export bean, registered under its request path as bean
 * name. The host ({@link ExportController}) reads the request with {@link #requestParamBody}, then
 * {@link #execute} fills the store that becomes the .xlsx.
 */
public interface JobOutTaskFlow<T> {

    T requestParamBody(String requestBody, Session session) throws NoPrivilegeException;

    void execute(T requestParamBody, OutStore outStore);

    /**
     * Names the export task; the name serves as file name when execute sets none.
     */
    default ExportTaskInfoProvider exportTaskInfoProvider(T requestParamBody, Session session) {
        return null;
    }

    interface ExportTaskInfoProvider {
        String name();
    }
}
