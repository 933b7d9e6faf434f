/*
 * Runs the NVR copy, GB copy and flow-calculation syncs on Mockito mocks of their mappers and sync
 * configuration, so that only the syncs' own rules are exercised. A day's rows are copied with one
 * insert per row. fsync records the count and complete only after every insert succeeds. Without a
 * sync configuration nothing is read or written. The flow calculation sums flow and channels per
 * licence token over both local tables and rejects rows from another day. Table metadata is built
 * once up front so that query wrappers over these entities work without a Spring context.
 */
package com.teldatro.device.modules.manage.tokenflow;

import com.baomidou.mybatisplus.core.MybatisConfiguration;
import com.baomidou.mybatisplus.core.metadata.TableInfoHelper;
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
import com.teldatro.device.modules.platform.sync.SyncConfFsyncImpl;
import com.teldatro.device.platform.api.sync.NoOpJobLog;
import com.teldatro.kernel.shared.stream.Stream;
import org.apache.ibatis.builder.MapperBuilderAssistant;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.mockito.ArgumentCaptor;
import org.mockito.InjectMocks;
import org.mockito.Mock;
import org.mockito.junit.jupiter.MockitoExtension;
import org.mockito.junit.jupiter.MockitoSettings;
import org.mockito.quality.Strictness;

import java.util.List;
import java.util.stream.IntStream;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.assertj.core.groups.Tuple.tuple;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

/** The rules the token-flow syncs rest on, through the kernel Stream, with the tables mocked. */
@ExtendWith(MockitoExtension.class)
@MockitoSettings(strictness = Strictness.LENIENT)
class TokenFlowSyncRulesTest {

    /**
     * The copy syncs receive this day as a plain string, and the flow calculation receives it
     * inside a JSON argument.
     */
    static final String DAY = "20200101";
    static final NoOpJobLog LOG = new NoOpJobLog();

    /**
     * When it is not stubbed, the syncConf method of this mock returns null, which is the missing
     * configuration the second test relies on.
     */
    @Mock SyncConfFsyncImpl syncConf;
    @Mock DayChannelInfoEsMapper nvrRows;
    @Mock DayGbChannelInfoEsMapper gbRows;
    @Mock LocalDayChannelInfoEsMapper localNvr;
    @Mock LocalDayGbChannelInfoEsMapper localGb;
    @Mock LocalDayChannelInfoEsSumMapper sums;
    /**
     * InjectMocks fills each sync with the mocks of matching type, so within a test all three
     * syncs share the same mapper and configuration mocks.
     */
    @InjectMocks NVRTokenDataSync nvr;
    @InjectMocks GbTokenDataSync gb;
    @InjectMocks FlowCalculateSync flow;

    @BeforeAll
    static void tableInfo() {
        for (Class<?> entity : List.of(DayChannelInfoEs.class, DayGbChannelInfoEs.class, LocalDayChannelInfoEs.class,
                LocalDayGbChannelInfoEs.class, LocalDayChannelInfoEsSum.class)) {
            // A bare MybatisConfiguration is enough to register each entity's table information,
            // which query wrappers need to resolve column names.
            TableInfoHelper.initTableInfo(new MapperBuilderAssistant(new MybatisConfiguration(), ""), entity);
        }
    }

    @Test
    void copiesTheDayInBatchesAndRecordsTheSyncOnlyWhenAllIsWritten() {
        when(syncConf.syncConf(anyString())).thenReturn(new Stream.DBEntrySupplier.SyncConf());
        // All 2500 rows come back from a single selectList, and the insert counts below show that
        // each row is written on its own.
        when(nvrRows.selectList(any())).thenReturn(IntStream.range(0, 2500).mapToObj(i -> {
            DayChannelInfoEs row = new DayChannelInfoEs();
            row.setMac("m" + i);
            row.setCountDate(DAY);
            return row;
        }).toList());
        when(gbRows.selectList(any())).thenReturn(IntStream.range(0, 2500).mapToObj(i -> {
            DayGbChannelInfoEs row = new DayGbChannelInfoEs();
            row.setDeviceId("d" + i);
            row.setCountDate(DAY);
            return row;
        }).toList());
        when(localNvr.selectCount(any())).thenReturn(0L);
        when(localGb.selectCount(any())).thenReturn(0L);

        assertThat(nvr.sync(DAY, LOG)).isEqualTo(2500);
        assertThat(gb.sync(DAY, LOG)).isEqualTo(2500);
        verify(localNvr, times(2500)).insert(any(LocalDayChannelInfoEs.class));
        verify(localGb, times(2500)).insert(any(LocalDayGbChannelInfoEs.class));
        // Each sync records its own id together with the day, the copied count of 2500 and
        // complete.
        verify(syncConf).fsync("nvrTokenFlowSyncId", null, DAY, 2500, "complete");
        verify(syncConf).fsync("gbTokenFlowSyncId", null, DAY, 2500, "complete");

        // Once every insert throws, both syncs fail with the database error as root cause, and the
        // fsync count stays at the two from the successful runs, so a failed copy records nothing.
        when(localNvr.insert(any(LocalDayChannelInfoEs.class))).thenThrow(new IllegalStateException("db down"));
        when(localGb.insert(any(LocalDayGbChannelInfoEs.class))).thenThrow(new IllegalStateException("db down"));
        assertThatThrownBy(() -> nvr.sync(DAY, LOG)).hasRootCauseMessage("db down");
        assertThatThrownBy(() -> gb.sync(DAY, LOG)).hasRootCauseMessage("db down");
        verify(syncConf, times(2)).fsync(anyString(), any(), anyString(), anyInt(), anyString());
    }

    @Test
    void missingSyncConfigurationCopiesAndSumsNothing() {
        // Nothing is stubbed here, so the configuration lookup returns null and each sync returns
        // zero before it queries or writes any table.
        assertThat(nvr.sync(DAY, LOG)).isZero();
        assertThat(gb.sync(DAY, LOG)).isZero();
        assertThat(flow.sync("{\"countDate\":\"" + DAY + "\"}", LOG)).isZero();
        verify(nvrRows, never()).selectList(any());
        verify(gbRows, never()).selectList(any());
        verify(localNvr, never()).selectList(any());
        verify(sums, never()).insert(any(LocalDayChannelInfoEsSum.class));
        verify(syncConf, never()).fsync(anyString(), any(), anyString(), anyInt(), anyString());
    }

    @Test
    void sumsFlowAndChannelsPerLicenceOverBothTablesAndRefusesAnotherDay() {
        when(syncConf.syncConf(anyString())).thenReturn(new Stream.DBEntrySupplier.SyncConf());
        // Licence A has NVR flow 100 + 250 with channels 2 + 3, plus a GB row of 50 with 4
        // channels, giving 400 and 9; B's null channel sum counts as 0, giving 7 and 0.
        when(localNvr.selectList(any())).thenReturn(List.of(nvrRow("A", 100L, 2L), nvrRow("A", 250L, 3L), nvrRow("B", 7L, null)));
        LocalDayGbChannelInfoEs gbRow = new LocalDayGbChannelInfoEs();
        gbRow.setLicenseToken("A");
        gbRow.setCountDate(DAY);
        gbRow.setFlow(50L);
        gbRow.setChannelSum(4L);
        when(localGb.selectList(any())).thenReturn(List.of(gbRow));
        when(sums.selectCount(any())).thenReturn(0L);

        // Two sums are written, one per licence token; the fsync calls record the rows read from
        // each table, 3 NVR rows and 1 GB row.
        assertThat(flow.sync("{\"countDate\":\"" + DAY + "\"}", LOG)).isEqualTo(2);
        ArgumentCaptor<LocalDayChannelInfoEsSum> written = ArgumentCaptor.forClass(LocalDayChannelInfoEsSum.class);
        verify(sums, times(2)).insert(written.capture());
        assertThat(written.getAllValues()).extracting("licenseToken", "countDate", "flow", "channelSum")
                .containsExactlyInAnyOrder(tuple("A", DAY, 400L, 9L), tuple("B", DAY, 7L, 0L));
        verify(syncConf).fsync("localNvrTokenFlowSyncId", null, DAY, 3, "complete");
        verify(syncConf).fsync("localGbTokenFlowSyncId", null, DAY, 1, "complete");

        // A second row dated 20200102 makes the input span two days; the sync throws "date is
        // invalid", and the insert count staying at 2 shows that no sum was written.
        when(localNvr.selectList(any())).thenReturn(List.of(nvrRow("A", 1L, 1L), nvrRowOf("20200102")));
        assertThatThrownBy(() -> flow.sync("{\"countDate\":\"" + DAY + "\"}", LOG)).hasRootCauseMessage("date is invalid");
        verify(sums, times(2)).insert(any(LocalDayChannelInfoEsSum.class));
    }

    /**
     * The channel count may be null, so that a missing channel sum can be shown to add nothing.
     */
    private static LocalDayChannelInfoEs nvrRow(String licence, Long flow, Long channels) {
        LocalDayChannelInfoEs row = nvrRowOf(DAY);
        row.setLicenseToken(licence);
        row.setFlow(flow);
        row.setChannelSum(channels);
        return row;
    }

    /**
     * Only the day is set, which is all the date check looks at.
     */
    private static LocalDayChannelInfoEs nvrRowOf(String day) {
        LocalDayChannelInfoEs row = new LocalDayChannelInfoEs();
        row.setCountDate(day);
        return row;
    }
}
