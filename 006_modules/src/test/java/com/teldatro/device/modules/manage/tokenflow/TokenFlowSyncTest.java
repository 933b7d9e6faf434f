/*
 * Runs each token-flow sync inside the running application by posting its bean name and argument
 * to /messagehub/job/run, then reads the count from the returned BaseResult. Each test first
 * deletes the rows of its own 1999 day from the tables it uses. It then stores source rows through
 * the mappers, runs the job and checks the copied or summed rows. Because every test has its own
 * day, no test sees another test's rows.
 */
package com.teldatro.device.modules.manage.tokenflow;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.teldatro.device.modules.manage.mysql.DayChannelInfoEs;
import com.teldatro.device.modules.manage.mysql.DayChannelInfoEsMapper;
import com.teldatro.device.modules.manage.mysql.DayGbChannelInfoEs;
import com.teldatro.device.modules.manage.mysql.DayGbChannelInfoEsMapper;
import com.teldatro.device.modules.manage.mysql.LocalDayChannelInfoEs;
import com.teldatro.device.modules.manage.mysql.LocalDayChannelInfoEsMapper;
import com.teldatro.device.modules.manage.mysql.LocalDayChannelInfoEsSum;
import com.teldatro.device.modules.manage.mysql.LocalDayChannelInfoEsSumMapper;
import com.teldatro.device.modules.manage.mysql.LocalDayGbChannelInfoEs;
import com.teldatro.device.modules.manage.mysql.LocalDayGbChannelInfoEsMapper;
import com.teldatro.module.shared.BaseResult;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.groups.Tuple.tuple;

/** Each token-flow sync called by bean name, as the message hub scheduler calls it, on rows stored here. */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class TokenFlowSyncTest {

    @Autowired TestRestTemplate rest;
    @Autowired DayChannelInfoEsMapper nvrRows;
    @Autowired DayGbChannelInfoEsMapper gbRows;
    @Autowired LocalDayChannelInfoEsMapper localNvr;
    @Autowired LocalDayGbChannelInfoEsMapper localGb;
    @Autowired LocalDayChannelInfoEsSumMapper sums;

    @Test
    void nvrSyncCopiesTheDaysRowsAndARerunReplacesThem() {
        // The source rows of 19990131 are cleared too, because one of the stored rows uses that
        // day and must be left out of the copy.
        String day = "19990101";
        nvrRows.delete(new LambdaQueryWrapper<DayChannelInfoEs>().in(DayChannelInfoEs::getCountDate, day, "19990131"));
        localNvr.delete(new LambdaQueryWrapper<LocalDayChannelInfoEs>().eq(LocalDayChannelInfoEs::getCountDate, day));
        for (String mac : new String[]{"sched-m1", "sched-m2", "sched-m3"}) {
            DayChannelInfoEs row = new DayChannelInfoEs();
            row.setLicenseToken("sched-A");
            row.setMac(mac);
            // sched-m3 is dated 19990131, so only m1 and m2 belong to the day and the sync returns
            // 2.
            row.setCountDate(mac.endsWith("3") ? "19990131" : day);
            row.setFlow(100L);
            row.setHoursFlow("1,2");
            nvrRows.insert(row);
        }

        assertThat(run("NVRTokenDataSync", day)).isEqualTo(2);
        // The second run again reports 2, and the local table then holds two rows rather than
        // four, so a rerun replaces the day's copy instead of adding to it.
        assertThat(run("NVRTokenDataSync", day)).isEqualTo(2);
        assertThat(localNvr.selectList(new LambdaQueryWrapper<LocalDayChannelInfoEs>().eq(LocalDayChannelInfoEs::getCountDate, day)))
                .extracting("licenseToken", "mac", "flow", "hoursFlow")
                .containsExactlyInAnyOrder(tuple("sched-A", "sched-m1", 100L, "1,2"), tuple("sched-A", "sched-m2", 100L, "1,2"));
    }

    @Test
    void gbSyncCopiesTheDaysRows() {
        String day = "19990102";
        gbRows.delete(new LambdaQueryWrapper<DayGbChannelInfoEs>().eq(DayGbChannelInfoEs::getCountDate, day));
        localGb.delete(new LambdaQueryWrapper<LocalDayGbChannelInfoEs>().eq(LocalDayGbChannelInfoEs::getCountDate, day));
        DayGbChannelInfoEs row = new DayGbChannelInfoEs();
        row.setLicenseToken("sched-A");
        row.setDeviceId("sched-d1");
        row.setCountDate(day);
        row.setFlow(50L);
        gbRows.insert(row);

        // The copy job takes the day as a plain string, unlike the JSON argument of the flow
        // calculation below.
        assertThat(run("gbTokenDataSync", day)).isEqualTo(1);
        assertThat(localGb.selectList(new LambdaQueryWrapper<LocalDayGbChannelInfoEs>().eq(LocalDayGbChannelInfoEs::getCountDate, day)))
                .extracting("licenseToken", "deviceId", "flow").containsExactly(tuple("sched-A", "sched-d1", 50L));
    }

    @Test
    void flowCalculateSyncSumsTheDaysCopiesPerLicence() {
        String day = "19990103";
        localNvr.delete(new LambdaQueryWrapper<LocalDayChannelInfoEs>().eq(LocalDayChannelInfoEs::getCountDate, day));
        localGb.delete(new LambdaQueryWrapper<LocalDayGbChannelInfoEs>().eq(LocalDayGbChannelInfoEs::getCountDate, day));
        sums.delete(new LambdaQueryWrapper<LocalDayChannelInfoEsSum>().eq(LocalDayChannelInfoEsSum::getCountDate, day));
        // sched-A sums to 100 + 250 + 50 = 400 flow and 2 + 3 + 4 = 9 channels over the NVR and GB
        // copies, while sched-B has only 7 and 1.
        for (Object[] r : new Object[][]{{"sched-A", 100L, 2L}, {"sched-A", 250L, 3L}, {"sched-B", 7L, 1L}}) {
            LocalDayChannelInfoEs row = new LocalDayChannelInfoEs();
            row.setLicenseToken((String) r[0]);
            row.setCountDate(day);
            row.setFlow((Long) r[1]);
            row.setChannelSum((Long) r[2]);
            localNvr.insert(row);
        }
        LocalDayGbChannelInfoEs gb = new LocalDayGbChannelInfoEs();
        gb.setLicenseToken("sched-A");
        gb.setCountDate(day);
        gb.setFlow(50L);
        gb.setChannelSum(4L);
        localGb.insert(gb);

        // The count returned is the number of licence tokens summed, here sched-A and sched-B.
        assertThat(run("flowCalculateSync", "{\"countDate\":\"" + day + "\"}")).isEqualTo(2);
        assertThat(sums.selectList(new LambdaQueryWrapper<LocalDayChannelInfoEsSum>().eq(LocalDayChannelInfoEsSum::getCountDate, day)))
                .extracting("licenseToken", "flow", "channelSum")
                .containsExactlyInAnyOrder(tuple("sched-A", 400L, 9L), tuple("sched-B", 7L, 1L));
    }

    /**
     * args goes in the request body and bean in the query string; a result flagged as an error
     * fails the test before the data is read, and the data comes back from JSON, so a count
     * compares as an Integer.
     */
    private Object run(String bean, String args) {
        BaseResult<?> answer = rest.postForObject("/messagehub/job/run?bean={bean}", args, BaseResult.class, bean);
        assertThat(answer.getIsError()).isFalse();
        return answer.getData();
    }
}
