/*
 * Collects device on/off events and offers three ways to consume them: as merged state changes, as
 * an Excel sheet rendered remotely, or as per-device models holding an encoded history. Events are
 * held in a TreeMap keyed by timestamp in milliseconds, so every consumer sees them in time order.
 * mergeIntervals is the shared step that drops repeated states before the merged and model outputs
 * run. The Excel export writes the raw, unmerged events instead. close empties the map, so any
 * export must run before it.
 */
package com.teldatro.device.modules.dlm;

import com.teldatro.iohub.sdk.client.outstream.RenderJob;
import com.teldatro.iohub.sdk.client.outstream.RenderJobManager;
import com.teldatro.iohub.sdk.model.proto.CellDataType;
import com.teldatro.iohub.sdk.model.proto.CellDef;
import com.teldatro.iohub.sdk.model.proto.HeaderDef;
import com.teldatro.iohub.sdk.model.proto.OutStore;
import com.teldatro.kernel.shared.Model;
import com.teldatro.kernel.shared.Util;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Predicate;

import lombok.Data;
import org.springframework.beans.BeanUtils;

/**
 * 在线/下线快照
 *
 */
public class SimpleOnOffSnapshot implements OnOffSnapshot {


    /**
     * Keyed by timestampMs, so a later event with the same timestamp replaces the earlier one even
     * if it belongs to another device.
     */
    private final TreeMap<Long, OnOffEvent> onOffEventTreeMap = new TreeMap<>();



    /**
     * 将所有的  上下  线 记录 添加进来
     */
    @Override
    public void collect(OnOffEvent onOffEvent) {
        onOffEventTreeMap.put(onOffEvent.getTimestampMs(), onOffEvent);
    }


    /**
     *  合并状态一致的区间
     *
     * @param consumer
     */
    @Override
    public void mergeIntervalsThenSubscribe(Consumer<OnOffEvent> consumer) {
        // Only state changes reach the consumer, in ascending timestamp order.
        mergeIntervals().forEach((k,v)->consumer.accept(v));
    }

    /**
     *  写入Excel
     */
    @Override
    public void write2ExcelThenSubscribe(Consumer<String> consumer) {

        // 不合并 区间 写入excel
        RenderJob renderJob = RenderJobManager.newJob(false);
        OutStore outStore = renderJob.outStore();

        // 创建页签
        OutStore.SegmentWriter segment = outStore.createSegment("sheet1");
        segment.header().all(DeviceOnOffExcel.class);

        // Iterates the raw map, so the sheet lists every collected event, including repeated
        // states, ordered by time.
        for (OnOffEvent offEvent : this.onOffEventTreeMap.values()) {
            DeviceOnOffExcel deviceOnOffExcel = new DeviceOnOffExcel();
            // Copies properties whose names match between the event and the row; timestampStr is
            // not filled by the copy and is set just below.
            BeanUtils.copyProperties(offEvent, deviceOnOffExcel);
            // 转换一下时间
            deviceOnOffExcel.setTimestampStr(Util.formatTime(Util.dateTime(deviceOnOffExcel.getTimestampMs()), new String[0]));
            segment.append(deviceOnOffExcel);
        }

        // 提交 创建的页签
        segment.commit();

        // 准备导出
        // 生成自动的 文件名字
        String fileName = "onOffSnapshot-" + Util.formatTime(LocalDateTime.now(), new String[0]);
        outStore.fileName(fileName);

        // 渲染 excel
        Util.log.info("write2ExcelThenSubscribe , to render excel");
        var renderFuture = renderJob.render2Excel();

        Util.log.info("already send to remote render server ,  wait result???");
        String url = null;
        // 阻塞获取结果, 超时后改为监听回调记录日志
        try {
            // Blocks the calling thread for up to 60 seconds; on timeout or any failure, url stays
            // null.
            url = renderFuture.get(60, TimeUnit.SECONDS);
        } catch (Exception e) {
            if (!renderFuture.cancelled()) {
                // After a failed wait, a listener only logs the result that arrives later; the
                // consumer has already been given null by then.
                renderFuture.setRenderListener(new RenderJob.RenderListener() {
                    @Override
                    public void onRender(String outFileUrl, Throwable t) {
                        if (renderFuture.cancelled()) {
                            Util.log.info("cancelled");
                        }
                        Util.log.info("error( " + (t != null) + " ), get url???: " + outFileUrl, t);
                    }
                });
            }
        }
        // Receives the rendered file URL, or null when the wait failed.
        consumer.accept(url);
    }


    @Override
    public int size() {
        // Counts distinct timestamps, not events passed to collect.
        return onOffEventTreeMap.size();
    }


    @Override
    public void close() {
        onOffEventTreeMap.clear();
    }

    @Override
    public void mergeIntervals2ESModelThenSubscribe(Consumer<OnOffESModel> consumer, Predicate<OnOffEvent> predicate) {
        Map<String, OnOffESModel> onOffESModelMap = new HashMap<>();
        // 清洗一下 先
        TreeMap<Long, OnOffEvent> offEventTreeMap = mergeIntervals();
        // The predicate is applied after merging, so filtered-out events still count when deciding
        // which state changes are kept.
        for (Map.Entry<Long, OnOffEvent> entry : offEventTreeMap.entrySet()) {
            Long key = entry.getKey();
            OnOffEvent onOffEvent = entry.getValue();
            if (predicate.test(onOffEvent)) {
                // Groups events per device by nvrMac, channel and mac; a null part becomes the
                // text "null" in the key.
                String k = onOffEvent.getNvrMac() + ":" + onOffEvent.getChannel() + ":" + onOffEvent.getMac();
                // 临时的 设备快照model
                OnOffESModel onOffESModel = onOffESModelMap.computeIfAbsent(k, (s) -> {
                    OnOffESModel t = new OnOffESModel();
                    t.setNvrMac(onOffEvent.getNvrMac());
                    t.setChannel(onOffEvent.getChannel());
                    t.setMac(onOffEvent.getMac());
                    t.setTempStringBuilder(new StringBuilder());
                    return t;
                });
                // 追加 "时间戳,状态;"
                onOffESModel
                        .getTempStringBuilder()
                        .append(key + "," + onOffEvent.getOnOff() + ";");
                // Treats 0 as "not yet set", so fromTime becomes the first kept event's time and
                // endTime the last. Example: kept events at 1000 (onOff 1) and 3000 (onOff 0) give
                // onOffList "1000,1;3000,0;", fromTime 1000 and endTime 3000.
                if (onOffESModel.getFromTime() == 0L) {
                    onOffESModel.setFromTime(onOffEvent.getTimestampMs());
                }
                onOffESModel.setEndTime(onOffEvent.getTimestampMs());
            }
        }

        // 消费
        for (OnOffESModel onOffESModel : onOffESModelMap.values()) {
            onOffESModel.setOnOffList(onOffESModel.getTempStringBuilder().toString());
            consumer.accept(onOffESModel);
        }
    }

    /**
     * 清洗 关于合并区间的处理
     *
     * @return
     */
    TreeMap<Long, OnOffEvent> mergeIntervals() {
        TreeMap<Long, OnOffEvent> afterMap = new TreeMap<>();
        OnOffEvent before = null;
        // Keeps the first event, then each event whose state differs from the last kept one.
        // Example: 1000→1, 2000→1, 3000→0, 4000→0 keeps only 1000 and 3000.
        for (Map.Entry<Long, OnOffEvent> entry : this.onOffEventTreeMap.entrySet()) {
            Long key = entry.getKey();
            OnOffEvent onOffEvent = entry.getValue();
            if (before == null) {
                afterMap.put(key, onOffEvent);
                before = onOffEvent;
            } else {
                // 两个结果不一致  , 记录...  并更新前一个
                if (Util.compare2(before.getOnOff(), onOffEvent.getOnOff()) != 0) {
                    afterMap.put(key, onOffEvent);
                    before = onOffEvent;
                }
            }
        }

        // afterMap 只保留状态发生变化的点
        return afterMap;
    }


    @HeaderDef
    @Data
    public static class DeviceOnOffExcel implements Model {

        @CellDef(showName = "nvrMac")
        private String nvrMac;

        @CellDef(showName = "mac")
        private String mac;

        @CellDef(showName = "channel")
        private Integer channel;

        /**
         * The millisecond value is written as a string cell, and the readable time goes in
         * timestampStr.
         */
        @CellDef(showName = "timestampMs", cellDataType = CellDataType.STRING)
        private long timestampMs;

        @CellDef(showName = "onOff")
        private int onOff;


        @CellDef(showName = "source")
        private String source;

        @CellDef(showName = "timestampStr")
        private String timestampStr;

    }
}
