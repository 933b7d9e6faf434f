/*
 * Runs a device video configuration export as a job task: requestParamBody builds a
 * VideoConfigParam from the request JSON and the session, execute writes one localized sheet
 * segment by handing the rows to VideoDeviceService on a pool of virtual threads, and
 * exportTaskInfoProvider names the output file. A static semaphore limits how many worker threads
 * all concurrent exports may hold together.
 */
package com.teldatro.device.modules.videoconfig.report;

import com.teldatro.device.modules.videoconfig.DeviceReportConfig;
import com.teldatro.device.modules.videoconfig.VideoConfigParam;
import com.teldatro.device.modules.videoconfig.VideoDeviceService;
import com.teldatro.iohub.sdk.client.outstream.JobOutTaskFlow;
import com.teldatro.iohub.sdk.model.proto.NoPrivilegeException;
import com.teldatro.iohub.sdk.model.proto.OutStore;
import com.teldatro.kernel.shared.JSONAccessor;
import com.teldatro.kernel.shared.Model;
import com.teldatro.module.shared.Session;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Component;

@Slf4j
@Component("/teldatro-device-report-form/deviceReport/exportDeviceStatusVideoConfigList")
public class VideoConfigReport implements JobOutTaskFlow<VideoConfigParam> {
  @Autowired private VideoDeviceService videoDeviceService;

  @Autowired private MessageSource messageSource;

  @Autowired private DeviceReportConfig deviceReportConfig;

  @Override
  public VideoConfigParam requestParamBody(String requestBody, Session session)
      throws NoPrivilegeException {
    log.info("requestParamBody : " + requestBody);
    log.info("session: " + JSONAccessor.impl().format(session));
    VideoConfigParam paramMo =
        JSONAccessor.impl().read(requestBody, VideoConfigParam.class);
    // Locale and userId always come from the session and override any value in the body.
    paramMo.setLocale(session.clientInfo().getLocale());
    paramMo.setUserId(session.getUserId());
    // The body's groupId survives only when the session has none: body 5 with session 7 gives 7,
    // body 5 with a null session groupId gives 5.
    Integer sessionGroupId = session.getGroupId();
    if (sessionGroupId != null) {
      paramMo.setGroupId(sessionGroupId);
    }
    return paramMo;
  }

  /**
   * Being static, these 131072 permits are shared by every export in the JVM; with parallelism 8,
   * at most 16384 exports can hold permits at once.
   */
  static Semaphore semaphore = new Semaphore(1 << 17);

  @Override
  public void execute(VideoConfigParam requestParamBody, OutStore outStore) {
    Integer userId = requestParamBody.getUserId();
    Integer groupId = requestParamBody.getGroupId();
    String organizeId = requestParamBody.getOrganizeId();
    String deviceType = requestParamBody.getDeviceType();
    Integer onOffStatus = requestParamBody.getOnOffStatus();
    String deviceName = requestParamBody.getDeviceName();
    Locale locale = requestParamBody.getLocale();
    String excelName = messageSource.getMessage("report.device.video.config", null, locale);
    OutStore.SegmentWriter segment = outStore.createSegment(excelName);
    segment.header()
            .all(resolveExcelClass(requestParamBody.getForImportFlag()), p -> messageSource.getMessage(p, null, locale));
    segment.title().title(excelName);
    // each export takes as many shared permits as it runs worker threads
    int permits = deviceReportConfig.getParallelism();
    boolean got;
    try {
      // Waits up to 30 seconds for all permits together; a parallelism above the pool total can
      // never be granted and ends in the exception below.
      got = semaphore.tryAcquire(permits, 30, TimeUnit.SECONDS);
    } catch (InterruptedException e) {
      throw new RuntimeException(e);
    }
    if (got) {
      ExecutorService executorService = Executors.newFixedThreadPool(permits, Thread.ofVirtual().factory());
      try {
        videoDeviceService.exportDeviceStatusVideoConfigList(
                userId, groupId, organizeId, deviceType, onOffStatus, deviceName, segment, outStore.limitLogger(),
                executorService, locale, requestParamBody.getForImportFlag());
      } finally {
        // Runs even when the export throws, so permits always return; shutdown lets queued work
        // finish but does not wait for it.
        semaphore.release(permits);
        executorService.shutdown();
      }
      // Reached only after a normal return, so a failed export never commits its segment.
      segment.feature().supportRangeMerge(true);
      segment.commit();
      outStore.feature().supportRangeMerge(true);
    } else {
      throw new IllegalArgumentException("cannot get enough resource : " + semaphore.availablePermits());
    }
  }

  /**
   * Boolean.TRUE.equals treats null as false, so only an explicit true picks the import layout.
   */
  static Class<? extends Model> resolveExcelClass(final Boolean forImportFlag) {
    return Boolean.TRUE.equals(forImportFlag) ? DeviceVideoConfigImportExcel.class: DeviceVideoConfigExcel.class;
  }

  @Override
  public JobOutTaskFlow.ExportTaskInfoProvider exportTaskInfoProvider(
          VideoConfigParam requestParamBody, Session session) {
    // The file name uses the locale that requestParamBody copied from the session.
    return new JobOutTaskFlow.ExportTaskInfoProvider() {
      @Override
      public String name() {
        return messageSource.getMessage(
            "VideoConfigReport.fileName", null, requestParamBody.getLocale());
      }
    };
  }
}
