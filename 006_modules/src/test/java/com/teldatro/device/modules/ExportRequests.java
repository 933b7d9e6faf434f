/*
 * Test helper that posts an export request for a named bean to /iohub/export with userId, groupId
 * and zh-CN headers, and asserts a 2xx answer. It then opens the workbook whose path is in the
 * answer's data entry and turns each sheet into rows of formatted cell strings. It also runs SQL
 * scripts from the classpath and inserts single rows, returning their generated key. All methods
 * are static and keep no state.
 */
package com.teldatro.device.modules;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.core.io.ClassPathResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;
import org.springframework.jdbc.support.GeneratedKeyHolder;

import javax.sql.DataSource;
import java.io.File;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * Requests an export from the service's export host with a session (user, group, zh-CN) and reads
 * back the .xlsx it wrote: sheet name to rows of cell texts. Also stores the tests' rows.
 */
public final class ExportRequests {

    private ExportRequests() {
    }

    /**
     * Returns sheet names mapped to rows, in workbook order (LinkedHashMap). The answer's data
     * entry is opened as a local file path, so this works only when the service writes to a
     * filesystem the test can read.
     */
    public static Map<String, List<List<String>>> export(TestRestTemplate rest, String bean, int userId, int groupId, String body) throws Exception {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        headers.set("userId", String.valueOf(userId));
        headers.set("groupId", String.valueOf(groupId));
        headers.set("Accept-Language", "zh-CN");
        // The bean name fills the {bean} URI variable, so the template encodes it rather than
        // concatenating it.
        ResponseEntity<Map> answer = rest.postForEntity("/iohub/export?bean={bean}", new HttpEntity<>(body, headers), Map.class, bean);
        assertThat(answer.getStatusCode().is2xxSuccessful()).as("export answered %s", answer).isTrue();
        Map<String, List<List<String>>> sheets = new LinkedHashMap<>();
        DataFormatter text = new DataFormatter();
        // try-with-resources closes the workbook and its file even when reading a sheet throws.
        try (Workbook workbook = WorkbookFactory.create(new File((String) answer.getBody().get("data")))) {
            for (Sheet sheet : workbook) {
                List<List<String>> rows = new ArrayList<>();
                // Iterating a sheet visits only rows that exist, so a blank row in the middle is
                // absent rather than an empty list.
                for (Row row : sheet) {
                    List<String> cells = new ArrayList<>();
                    // getLastCellNum is one past the last cell index, or -1 for a row without
                    // cells, which gives an empty list. A missing cell inside the range comes back
                    // null and DataFormatter renders it as "", so positions stay aligned: cells at
                    // 0 and 2 give ["a", "", "c"].
                    for (int c = 0; c < row.getLastCellNum(); c++) {
                        cells.add(text.formatCellValue(row.getCell(c)));
                    }
                    rows.add(cells);
                }
                sheets.put(sheet.getSheetName(), rows);
            }
        }
        return sheets;
    }

    /** Runs a test resource of rows, e.g. db/exports-part2.sql. */
    public static void storeRows(DataSource dataSource, String script) {
        // The populator's defaults stop at the first failing statement and throw.
        new ResourceDatabasePopulator(new ClassPathResource(script)).execute(dataSource);
    }

    /** Inserts a row, answering its generated id. */
    public static int insert(JdbcTemplate jdbc, String sql, Object... args) {
        // getKey needs exactly one generated key column; if the insert generates none, it returns
        // null and intValue then throws.
        GeneratedKeyHolder key = new GeneratedKeyHolder();
        jdbc.update(c -> {
            PreparedStatement statement = c.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
            // JDBC parameters are 1-based, so args[0] binds the first ?.
            for (int i = 0; i < args.length; i++) {
                statement.setObject(i + 1, args[i]);
            }
            return statement;
        }, key);
        return key.getKey().intValue();
    }
}
