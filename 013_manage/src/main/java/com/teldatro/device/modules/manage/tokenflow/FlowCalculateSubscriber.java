/*
 * Sums the daily flow and channel count per license token from two record types, then hands the
 * totals to a shared aggregator. onNext reads the token, flow, channel sum and count date from
 * either a LocalDayChannelInfoEs or a LocalDayGbChannelInfoEs. It rejects any record dated
 * differently from the request and adds the values into a LocalDayChannelInfoEsSum keyed by token.
 * onComplete passes the whole map to the FlowCalculateAggr, and onError rethrows.
 */
package com.teldatro.device.modules.manage.tokenflow;

import com.teldatro.device.modules.manage.mysql.LocalDayChannelInfoEs;
import com.teldatro.device.modules.manage.mysql.LocalDayChannelInfoEsSum;
import com.teldatro.device.modules.manage.mysql.LocalDayGbChannelInfoEs;
import com.teldatro.kernel.shared.Util;
import com.teldatro.kernel.shared.stream.CoreSubscriber;

import java.util.HashMap;
import java.util.Map;

public class FlowCalculateSubscriber extends CoreSubscriber<Object> {
    /**
     * Holds one entry per distinct license token seen by this subscriber, each carrying running
     * totals for that token.
     */
    final Map<String, LocalDayChannelInfoEsSum> localDayChannelInfoEsSumMap = new HashMap<>();
    final FlowCalculateAggr flowCalculateAggr;
    final FlowCalculateRequest flowCalculateRequest;

    public FlowCalculateSubscriber(FlowCalculateAggr flowCalculateAggr, FlowCalculateRequest flowCalculateRequest) {
        this.flowCalculateAggr = flowCalculateAggr;
        this.flowCalculateRequest = flowCalculateRequest;
    }

    @Override
    public void onNext(Object object) {
        String licenseToken = null;
        Long flow = null;
        Long channelSum = null;
        String countDate = null;
        if (object instanceof LocalDayChannelInfoEs) {
            LocalDayChannelInfoEs localDayChannelInfoEs = (LocalDayChannelInfoEs) object;
            licenseToken = localDayChannelInfoEs.getLicenseToken();
            flow = localDayChannelInfoEs.getFlow();
            channelSum = localDayChannelInfoEs.getChannelSum();
            countDate = localDayChannelInfoEs.getCountDate();
        } else if (object instanceof LocalDayGbChannelInfoEs) {
            LocalDayGbChannelInfoEs localDayGbChannelInfoEs = (LocalDayGbChannelInfoEs) object;
            licenseToken = localDayGbChannelInfoEs.getLicenseToken();
            flow = localDayGbChannelInfoEs.getFlow();
            channelSum = localDayGbChannelInfoEs.getChannelSum();
            countDate = localDayGbChannelInfoEs.getCountDate();
        } else {
            // Any other element type is rejected, so the stream feeding this subscriber must emit
            // only the two record classes.
            throw new UnsupportedOperationException();
        }
        // A record whose count date does not compare equal to the request's date aborts
        // processing, which keeps every sum limited to a single day.
        if (Util.compare2(countDate, flowCalculateRequest.getCountDate()) != 0) {
            throw new RuntimeException("date is invalid");
        }
        // countDate is reassigned above, so it is not effectively final; this copy lets the lambda
        // capture it.
        final String countDate1 = countDate;
        // The first record for a token creates its entry with that record's date and zero totals,
        // and later records reuse the entry. Example: records for token A with flows 10 and 5
        // leave a flow of 15.
        LocalDayChannelInfoEsSum localDayChannelInfoEsSum = localDayChannelInfoEsSumMap.computeIfAbsent(licenseToken, s -> {
            LocalDayChannelInfoEsSum localDayChannelInfoEsSum1 = new LocalDayChannelInfoEsSum();
            localDayChannelInfoEsSum1.setLicenseToken(s);
            localDayChannelInfoEsSum1.setCountDate(countDate1);
            localDayChannelInfoEsSum1.setFlow(0L);
            localDayChannelInfoEsSum1.setChannelSum(0L);
            return localDayChannelInfoEsSum1;
        });
        // convert2Self is given 0L as the fallback for a missing flow or channel sum before the
        // value is added.
        localDayChannelInfoEsSum.setFlow(localDayChannelInfoEsSum.getFlow() + Util.convert2Self(flow, 0L));
        localDayChannelInfoEsSum.setChannelSum(localDayChannelInfoEsSum.getChannelSum() + Util.convert2Self(channelSum, 0L));
    }

    @Override
    public void onComplete() {
        // FlowCalculateSync builds one subscriber per source table, so the shared aggregator
        // receives one map per scanned table.
        flowCalculateAggr.emit(localDayChannelInfoEsSumMap);
    }

    @Override
    public void onError(Throwable t) {
        // Wraps and rethrows any stream error rather than ignoring it.
        throw new RuntimeException(t);
    }

}
