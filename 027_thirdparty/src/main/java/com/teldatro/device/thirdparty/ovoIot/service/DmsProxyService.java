/*
 * Wraps the device status endpoint of DmsProxyFeign for two uses: a single DMS1/DMS2 main device
 * lookup, and a bulk GB28181 lookup. The bulk path splits the codes into batches of 200 and runs
 * each batch on its own virtual thread. A semaphore lets at most 20 batches be inside a remote
 * call at once. Each batch tags devices with sequential ids, maps reply entries back to codes by
 * id, and adds empty entries for unanswered codes. Batch maps are merged in submission order.
 * Failures are logged and give null, partial or empty results instead of exceptions.
 */
package com.teldatro.device.thirdparty.ovoIot.service;

import com.teldatro.device.thirdparty.ovoIot.model.dms.DmsStatusReq;
import com.teldatro.device.thirdparty.ovoIot.model.dms.DmsStatusRes;
import com.teldatro.device.thirdparty.ovoIot.util.IotJsonUtils;

import feign.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Slf4j
@Service
public class DmsProxyService {
    /**
     * Worked example: 450 codes become batches of 200, 200 and 50, one remote request each.
     */
    private static final int GB_MAIN_DEVICE_BATCH_SIZE = 200;
    /**
     * Number of semaphore permits. All batches are submitted at once, but only this many can hold
     * a permit during their remote call.
     */
    private static final int GB_MAIN_DEVICE_MAX_PARALLEL = 20;

    @Autowired
    private DmsProxyFeign dmsProxyFeign;

    // 获取设备状态
    public DmsStatusRes getMainDeviceStatus(String nvrMac, Integer dms2Flag, String platformIp) {
        DmsStatusReq mo = new DmsStatusReq();
        List<DmsStatusReq.DevicesBean> devices = new ArrayList<>();
        DmsStatusReq.DevicesBean devicesBean = new DmsStatusReq.DevicesBean();
        // A single device is sent, so the fixed id 1 is enough to match the reply.
        devicesBean.setId(1);
        devicesBean.setMainMac(nvrMac);
        devicesBean.setParentFlag(1);
        devicesBean.setDmsType(dms2Flag == 1 ? "DMS2" : "DMS1");
        devicesBean.setPlatformIp(platformIp);
        devices.add(devicesBean);
        mo.setDevices(devices);
        // Waits 2 seconds to connect and 15 seconds to read, and follows redirects.
        Request.Options options = new Request.Options(2, TimeUnit.SECONDS, 15, TimeUnit.SECONDS, true);
        log.info("dmsProxyFeign getDeviceStatus param {}", IotJsonUtils.beanToJsonStringForLog(mo));
        try {
            DmsStatusRes mainDeviceStatus = dmsProxyFeign.getDeviceStatus(mo, options);
            log.info("dmsProxyFeign getDeviceStatus result {}", IotJsonUtils.beanToJsonStringForLog(mainDeviceStatus));
            return mainDeviceStatus;
        } catch (Exception e) {
            log.error("dmsProxyFeign getDeviceStatus error", e);
            // A null return means the call failed, but a null body from the server looks the same
            // to callers.
            return null;
        }
    }

    /**
     * Returns a map keyed by device code. Null or empty input returns an empty map without a
     * remote call. Codes of a batch that failed are absent.
     */
    public Map<String, DmsStatusRes> getGbMainDeviceStatus(List<String> gbMainDeviceCodeList) {
        Map<String, DmsStatusRes> resultMap = new LinkedHashMap<>();
        if (gbMainDeviceCodeList == null || gbMainDeviceCodeList.isEmpty()) {
            return resultMap;
        }

        List<List<String>> batches = partitionList(gbMainDeviceCodeList, GB_MAIN_DEVICE_BATCH_SIZE);
        // The semaphore is created per call, so the limit of 20 applies to one invocation and not
        // across concurrent invocations.
        Semaphore semaphore = new Semaphore(GB_MAIN_DEVICE_MAX_PARALLEL);
        // Closing the executor at the end of the try block waits for the submitted batch tasks to
        // finish.
        try (ExecutorService executorService = Executors.newVirtualThreadPerTaskExecutor()) {
            List<Future<Map<String, DmsStatusRes>>> futures = new ArrayList<>();
            for (List<String> batch : batches) {
                futures.add(executorService.submit(() -> queryGbMainDeviceStatusBatch(batch, semaphore)));
            }

            // Futures are read in submission order, so results follow input batch order. A code
            // appearing in two batches keeps the later batch's entry.
            for (Future<Map<String, DmsStatusRes>> future : futures) {
                try {
                    Map<String, DmsStatusRes> batchResult = future.get();
                    if (batchResult != null && !batchResult.isEmpty()) {
                        resultMap.putAll(batchResult);
                    }
                } catch (InterruptedException e) {
                    // Restores the interrupt flag. The break stops reading further futures, and
                    // results merged so far are still returned.
                    Thread.currentThread().interrupt();
                    log.error("getGbMainDeviceStatus interrupted while waiting batch result", e);
                    break;
                } catch (ExecutionException e) {
                    // The batch task wraps an interrupted acquire in a RuntimeException, which
                    // reaches here. The cause is logged and that batch's codes are left out.
                    log.error("getGbMainDeviceStatus batch execution error", e.getCause() == null ? e : e.getCause());
                }
            }
        } catch (Exception e) {
            log.error("getGbMainDeviceStatus error", e);
        }
        return resultMap;
    }

    /**
     * Must be given the semaphore shared by all batches of one call. The permit is held only while
     * the request is built and sent.
     */
    private Map<String, DmsStatusRes> queryGbMainDeviceStatusBatch(List<String> gbMainDeviceCodeList, Semaphore semaphore) {
        Map<String, DmsStatusRes> resultMap = new LinkedHashMap<>();
        // Tracks whether acquire succeeded, so an interrupted acquire never releases a permit it
        // did not take.
        boolean acquired = false;
        try {
            semaphore.acquire();
            acquired = true;

            DmsStatusReq mo = new DmsStatusReq();
            List<DmsStatusReq.DevicesBean> devices = new ArrayList<>();
            Map<Integer, String> requestIdToMainMacMap = new HashMap<>();
            // Ids run from 1 over non-blank codes only: for ["A", " ", "B"], A gets id 1 and B
            // gets id 2.
            int i = 0;
            for (String mainMac : gbMainDeviceCodeList) {
                // Null or blank codes are never sent and never appear in the result.
                if (mainMac == null || mainMac.trim().isEmpty()) {
                    continue;
                }
                i += 1;
                DmsStatusReq.DevicesBean devicesBean = new DmsStatusReq.DevicesBean();
                devicesBean.setId(i);
                devicesBean.setMainMac(mainMac);
                devicesBean.setParentFlag(1);
                devicesBean.setDmsType("GB28181");
                devices.add(devicesBean);
                // If a code repeats, both ids map to it, and the later reply entry overwrites the
                // earlier one in resultMap.
                requestIdToMainMacMap.put(i, mainMac);
            }

            // When every code was blank, no remote call is made.
            if (devices.isEmpty()) {
                return resultMap;
            }

            mo.setDevices(devices);
            Request.Options options = new Request.Options(2, TimeUnit.SECONDS, 15, TimeUnit.SECONDS, true);
            log.info("dmsProxyFeign getDeviceStatus param {}", IotJsonUtils.beanToJsonStringForLog(mo));
            DmsStatusRes result = dmsProxyFeign.getDeviceStatus(mo, options);
            log.info("dmsProxyFeign getDeviceStatus result {}", IotJsonUtils.beanToJsonStringForLog(result));

            String errno = null;
            String msg = null;
            if (result != null) {
                errno = result.getErrno();
                msg = result.getMsg();
                List<DmsStatusRes.DataBean> data = result.getData();
                if (data != null) {
                    for (DmsStatusRes.DataBean dataBean : data) {
                        if (dataBean == null) {
                            continue;
                        }
                        // Reply entries are matched by id, not by position. Null entries and
                        // unknown ids are dropped.
                        String mainMac = requestIdToMainMacMap.get(dataBean.getId());
                        if (mainMac == null) {
                            continue;
                        }
                        // Each device gets its own DmsStatusRes carrying the batch errno and msg
                        // plus a one-element data list. This is the same shape as a single-device
                        // reply.
                        DmsStatusRes singleDeviceStatus = new DmsStatusRes();
                        singleDeviceStatus.setErrno(errno);
                        singleDeviceStatus.setMsg(msg);
                        List<DmsStatusRes.DataBean> singleData = new ArrayList<>();
                        singleData.add(dataBean);
                        singleDeviceStatus.setData(singleData);
                        resultMap.put(mainMac, singleDeviceStatus);
                    }
                }
            }

            // Every sent code without a matched entry gets empty data. Its errno and msg come from
            // the reply, or are null if the reply itself was null.
            for (Map.Entry<Integer, String> entry : requestIdToMainMacMap.entrySet()) {
                if (!resultMap.containsKey(entry.getValue())) {
                    DmsStatusRes emptyDeviceStatus = new DmsStatusRes();
                    emptyDeviceStatus.setErrno(result == null ? null : result.getErrno());
                    emptyDeviceStatus.setMsg(result == null ? null : result.getMsg());
                    emptyDeviceStatus.setData(new ArrayList<>());
                    resultMap.put(entry.getValue(), emptyDeviceStatus);
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            // Only the semaphore acquire throws this checked exception. Rethrowing it surfaces as
            // an ExecutionException in getGbMainDeviceStatus.
            throw new RuntimeException("queryGbMainDeviceStatusBatch interrupted", e);
        } catch (Exception e) {
            // A failed remote call usually leaves resultMap empty, so its codes are missing rather
            // than filled with empty entries.
            log.error("dmsProxyFeign getDeviceStatus error", e);
        } finally {
            if (acquired) {
                semaphore.release();
            }
        }
        return resultMap;
    }

    /**
     * Each batch is copied out of subList, so batches do not depend on the source list. A
     * batchSize of zero or less gives no batches.
     */
    private List<List<String>> partitionList(List<String> source, int batchSize) {
        List<List<String>> partitions = new ArrayList<>();
        if (source == null || source.isEmpty() || batchSize <= 0) {
            return partitions;
        }
        for (int start = 0; start < source.size(); start += batchSize) {
            int end = Math.min(start + batchSize, source.size());
            partitions.add(new ArrayList<>(source.subList(start, end)));
        }
        return partitions;
    }
}
