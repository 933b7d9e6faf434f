/*
 * Consumes two Kafka streams to keep the Elasticsearch video record index in step with device
 * events. A device in/out event deletes the video record documents whose nvrMac equals that
 * device's MAC. A video record message is parsed and handed to VideoRecordService.sync. Both
 * listeners cast the record value to a JSON string and log topic, partition and offset first, so a
 * failing record can be found in the logs.
 */
package com.teldatro.device.modules.reportvideo;

import com.teldatro.device.modules.platform.ConditionOnKafka;
import com.teldatro.device.modules.reportvideo.es.VideoRecord;
import com.teldatro.device.modules.reportvideo.kafka.VideoRecordDto;
import com.teldatro.device.platform.api.kafka.DeviceInOutRecord;
import com.teldatro.kernel.shared.JSONAccessor;
import com.teldatro.module.shared.es7x.ElasticsearchOperations;

import jakarta.annotation.Resource;

import java.util.function.Supplier;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.elasticsearch.index.query.BoolQueryBuilder;
import org.elasticsearch.index.query.QueryBuilders;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.kafka.annotation.KafkaListener;
import org.springframework.stereotype.Component;

@ConditionOnKafka
@Component
public class ReportVideoKafkaInStream {

	private static final Logger log = LoggerFactory.getLogger(ReportVideoKafkaInStream.class);

	@Resource
	private ElasticsearchOperations elasticsearchOperations;

	@Autowired
	private VideoRecordService videoRecordService;

	/**
	 * Runs 10 consumer threads unless configured otherwise, and uses the cooperative sticky
	 * assignor, which rebalances partitions incrementally instead of revoking all of them at once.
	 */
	@KafkaListener(concurrency = "${messagehub.control.sdk.kafka.concurrency:10}", properties = { "partition.assignment.strategy:org.apache.kafka.clients.consumer.CooperativeStickyAssignor"}, topicPattern = "topic-device-inAndOut", groupId = "${device.videoReport.kafka.group:deviceVideoReport}", containerFactory = "deviceKafkaMainContainerFactory", id = "device-video-report")
	public void deviceInOut(ConsumerRecord<String, Object> record) {
		String topic = record.topic();
		int partition = record.partition();
		long offset = record.offset();
		log.info(Thread.currentThread().hashCode() + ",topic: " + topic + ", partition: " + partition + ", offset: "
				+ offset);
		Object value = record.value();
		// The value must already be a String; any other payload type fails this cast before the
		// MDC is set.
		DeviceInOutRecord deviceInOutRecord = JSONAccessor.impl().read((String) value, DeviceInOutRecord.class);
		// These MDC keys tag the following log lines on this thread with the NVR MAC and the
		// device status id.
		MDC.put("traceId", deviceInOutRecord.getMac());
		MDC.put("requestId", "device-" + deviceInOutRecord.getDeviceStatusId());
		log.info(deviceInOutRecord.getMac() + " from SDK KAFKA: " + value);
		try {
			String mac = deviceInOutRecord.getMac();
			// The filter is built inside a Supplier that captures mac, and the video record index
			// is passed as the only target index.
			ElasticsearchOperations.BulkDeleteResponse bulkDeleteResponse = elasticsearchOperations
					.deleteDocInMultiIndex(new Supplier<BoolQueryBuilder>() {
						@Override
						public BoolQueryBuilder get() {
							BoolQueryBuilder boolQueryBuilder = QueryBuilders.boolQuery();
							// The exact-term filter on nvrMac drops all documents of that NVR.
							boolQueryBuilder.filter(QueryBuilders.termQuery("nvrMac", mac));
							return boolQueryBuilder;
						}
					}, new String[] { VideoRecord.INDEX });
			log.info(
					"delete all docs of nvr(" + mac + ") , result: "
							+ JSONAccessor.impl().format(bulkDeleteResponse));
		} catch (Exception e) {
			// Failures are logged and rethrown, so the container's error handling can retry the record.
			log.error(e.getMessage(), e);
			throw new RuntimeException(e);
		} finally {
			// Clearing in finally keeps a pooled consumer thread from tagging the next record's
			// logs with this device.
			MDC.remove("requestId");
			MDC.remove("traceId");
		}
	}

	/**
	 * Subscribes to every topic whose name starts with device-video-record-, on a different
	 * container factory and with no explicit group id.
	 */
	@KafkaListener(concurrency = "${myConfig.device.msg.videoRecordConsumerConcurrency:10}", properties = {
			"partition.assignment.strategy:org.apache.kafka.clients.consumer.CooperativeStickyAssignor" }, topicPattern = "device-video-record-.*", containerFactory = "dmsKafkaContainerFactory")
	public void process(ConsumerRecord<String, Object> record) {
		String topic = record.topic();
		int partition = record.partition();
		long offset = record.offset();
		log.info("{},topic: {}, partition: {}, offset: {}", Thread.currentThread().hashCode(), topic, partition,
				offset);
		Object value = record.value();
		VideoRecordDto recordDto = JSONAccessor.impl().read((String) value, VideoRecordDto.class);
		log.info("VideoRecordKafkaConsumer.recordDto:{}", recordDto);
		// There is no try block, so a failure from sync propagates straight to the listener
		// container.
		videoRecordService.sync(recordDto);
	}
}
