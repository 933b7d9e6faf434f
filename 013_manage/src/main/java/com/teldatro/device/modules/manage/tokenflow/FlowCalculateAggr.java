/*
 * Accumulates daily channel summaries under caller-supplied keys, then writes the totals to the
 * summary table. Call emit one or more times with maps whose entries all carry the request's count
 * date, then call fsync. sumMap is never cleared, so a second fsync writes the same totals again.
 */
package com.teldatro.device.modules.manage.tokenflow;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.teldatro.device.modules.manage.mysql.LocalDayChannelInfoEsSum;
import com.teldatro.device.modules.manage.mysql.LocalDayChannelInfoEsSumMapper;
import com.teldatro.kernel.shared.Util;

import java.util.HashMap;
import java.util.Map;

public class FlowCalculateAggr {

    private final LocalDayChannelInfoEsSumMapper localDayChannelInfoEsSumMapper;

    /**
     * Running totals per key, kept across emit calls until fsync writes them.
     */
    Map<String, LocalDayChannelInfoEsSum> sumMap = new HashMap<>();

    final FlowCalculateRequest flowCalculateRequest;

    public FlowCalculateAggr(LocalDayChannelInfoEsSumMapper localDayChannelInfoEsSumMapper, FlowCalculateRequest flowCalculateRequest) {
        this.localDayChannelInfoEsSumMapper = localDayChannelInfoEsSumMapper;
        this.flowCalculateRequest = flowCalculateRequest;
    }


    public void emit(Map<String, LocalDayChannelInfoEsSum> localDayChannelInfoEsSumMap) {

        localDayChannelInfoEsSumMap.forEach((k, v) -> {

            // A date mismatch aborts the whole call. Entries handled earlier in the same map stay
            // added to sumMap.
            if (Util.compare2(v.getCountDate(), flowCalculateRequest.getCountDate()) != 0) {
                throw new RuntimeException("date is invalid");
            }

            // The first entry seen for a key seeds the target with its license token and date and
            // zeroed counters. Later entries with that key only add to the counters.
            LocalDayChannelInfoEsSum localDayChannelInfoEsSum = sumMap.computeIfAbsent(k,(s1)->{
                // new一个target
                LocalDayChannelInfoEsSum localDayChannelInfoEsSum1 = new LocalDayChannelInfoEsSum();
                localDayChannelInfoEsSum1.setLicenseToken(v.getLicenseToken());
                localDayChannelInfoEsSum1.setCountDate(v.getCountDate());
                localDayChannelInfoEsSum1.setFlow(0L);
                localDayChannelInfoEsSum1.setChannelSum(0L);
                return localDayChannelInfoEsSum1;
            });

            // 0L is passed as the fallback for each incoming value. Example: a stored flow of 10
            // plus an incoming 5 gives 15.
            localDayChannelInfoEsSum.setFlow(localDayChannelInfoEsSum.getFlow() + Util.convert2Self(v.getFlow(), 0L));
            localDayChannelInfoEsSum.setChannelSum(localDayChannelInfoEsSum.getChannelSum() + Util.convert2Self(v.getChannelSum(), 0L));

        });

    }

    public int fsync() {
        sumMap.forEach((k, v) -> {

            LambdaQueryWrapper<LocalDayChannelInfoEsSum> queryWrapper = new LambdaQueryWrapper<>(LocalDayChannelInfoEsSum.class)
                    .eq(LocalDayChannelInfoEsSum::getLicenseToken, v.getLicenseToken())
                    .eq(LocalDayChannelInfoEsSum::getCountDate, v.getCountDate());

            // Rows that match the token and date are deleted before the insert, so rerunning a
            // date replaces its rows instead of duplicating them.
            Long count = localDayChannelInfoEsSumMapper.selectCount(queryWrapper);
            if (count > 0L ){
                localDayChannelInfoEsSumMapper.delete(queryWrapper);
            }
            localDayChannelInfoEsSumMapper.insert(v);
        });
        // Returns the number of distinct keys written.
        return sumMap.size();
    }
}
