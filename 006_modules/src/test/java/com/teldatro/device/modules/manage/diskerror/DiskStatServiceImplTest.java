/*
 * Stores disk-stat rows under a random department, queries them one page at a time through the
 * service and deletes them after each test. The five rows cover the filters the service applies:
 * the row with zero errors and the row from the day before yesterday must be left out, which
 * leaves three. A query without a department must return an empty page that still echoes the
 * requested page number.
 */
package com.teldatro.device.modules.manage.diskerror;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.teldatro.device.modules.manage.mysql.DiskSmartStatInfo;
import com.teldatro.device.modules.manage.mysql.DiskSmartStatInfoMapper;
import com.teldatro.module.shared.PageModel;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.concurrent.ThreadLocalRandom;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;

/** Yesterday's disk errors of a department, paged by MyBatis-Plus in MariaDB into a PageModel. */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class DiskStatServiceImplTest {

    /**
     * A department between 950000 and 989999 keeps this run's rows apart from other rows, and
     * removeRows deletes by it.
     */
    final int dept = 950_000 + ThreadLocalRandom.current().nextInt(40_000);

    @Autowired
    DiskStatService diskStatService;
    @Autowired
    DiskSmartStatInfoMapper mapper;

    @AfterEach
    void removeRows() {
        mapper.delete(new LambdaQueryWrapper<>(DiskSmartStatInfo.class).eq(DiskSmartStatInfo::getDeptId, dept));
    }

    @Test
    void pagesYesterdaysErrorsOfTheDepartmentInUuidOrder() {
        LocalDateTime yesterday = LocalDate.now().minusDays(1).atTime(12, 0);
        // The rows are inserted out of order, so the a, b, c order can only come from the query
        // sorting by uuid.
        store("c", 3, yesterday);
        store("a", 1, yesterday);
        store("b", 2, yesterday);
        store("d", 0, yesterday);
        store("e", 5, yesterday.minusDays(1));

        // Page 2 of size 2 over the three matching rows a, b, c skips two and returns only c,
        // while the total still counts all three.
        PageModel<DiskStatInfo> second = diskStatService.query(query(dept, 2, 2));
        assertThat(second.getTotal()).isEqualTo(3);
        assertThat(second.getPageNumber()).isEqualTo(2);
        assertThat(second.getPageSize()).isEqualTo(2);
        assertThat(second.getData()).extracting(DiskStatInfo::getUuid).containsExactly("c");
        assertThat(diskStatService.query(query(dept, 1, 2)).getData()).extracting(DiskStatInfo::getUuid, DiskStatInfo::getErrorCount)
                .containsExactly(tuple("a", 1), tuple("b", 2));
    }

    @Test
    void noDepartmentGivesAnEmptyPage() {
        // A null department gives total zero and no data, but page number 3 comes back as asked.
        PageModel<DiskStatInfo> page = diskStatService.query(query(null, 3, 5));
        assertThat(page.getData()).isEmpty();
        assertThat(page.getTotal()).isZero();
        assertThat(page.getPageNumber()).isEqualTo(3);
    }

    private void store(String uuid, int errors, LocalDateTime time) {
        DiskSmartStatInfo row = new DiskSmartStatInfo();
        row.setUuid(uuid);
        row.setDeptId(dept);
        row.setErrorCount(errors);
        row.setTime(time);
        mapper.insert(row);
    }

    private static DiskStatQuery query(Integer dept, long page, long size) {
        DiskStatQuery query = new DiskStatQuery();
        query.setDeptId(dept);
        query.setPageNumber(page);
        query.setPageSize(size);
        return query;
    }
}
