/*
 * Serves a per-channel report of video-recording days, stored as documents in an Elasticsearch
 * index and enriched from device, department and storage services. sync takes one NVR's uploaded
 * record set, deletes every document for that NVR MAC, and writes one document per channel that
 * matches the NVR's child-device list. getVideoRecordList restricts the search to the caller's
 * departments and their device MACs, runs a paged query built by assembleQuery, and converts hits
 * with transferDto. A per-group run time, kept by saveTime and read back by getTime, marks which
 * rows count as the latest sync.
 */
package com.teldatro.device.modules.reportvideo;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.teldatro.device.cloud.api.DeviceStatusApi;
import com.teldatro.device.cloud.common.model.mo.GetDeviceStoragesFeignMo;
import com.teldatro.device.cloud.common.model.mo.GetNvrChildInfoItemMo;
import com.teldatro.device.cloud.common.model.vo.GetDeviceStoragesFeignVo;
import com.teldatro.device.cloud.common.model.vo.GetNvrChildInfoItemFeignVo;
import com.teldatro.device.common.response.BaseResult;
import com.teldatro.device.modules.platform.config.DmsConfig;
import com.teldatro.device.modules.platform.config.ElasticSearchConfig;
import com.teldatro.device.modules.platform.mysql.DeviceStatus;
import com.teldatro.device.modules.platform.mysql.DeviceStatusMapper;
import com.teldatro.device.modules.platform.util.HttpUtils;
import com.teldatro.device.modules.reportvideo.dto.VideoRecordDto;
import com.teldatro.device.modules.reportvideo.dto.VideoRecordReqDto;
import com.teldatro.device.modules.reportvideo.dto.VideoRecordSubDto;
import com.teldatro.device.modules.reportvideo.es.VideoRecord;
import com.teldatro.device.modules.reportvideo.es.VideoRecordSub;
import com.teldatro.device.modules.reportvideo.mysql.VideoRecordRunnerTime;
import com.teldatro.device.modules.reportvideo.mysql.VideoRecordRunnerTimeMapper;
import com.teldatro.device.platform.api.DepartmentFacade;
import com.teldatro.kernel.shared.JSONAccessor;
import com.teldatro.kernel.shared.Util;
import com.teldatro.module.shared.ClientInfo;
import com.teldatro.module.shared.PageModel;
import com.teldatro.module.shared.Session;
import com.teldatro.module.shared.es7x.ElasticsearchOperations;
import com.teldatro.organize.common.model.mo.DepIdsAndUserMo;
import com.teldatro.organize.common.model.mo.DepartmentOrgMo;
import com.teldatro.organize.common.model.pojo.SimplePojo;

import jakarta.annotation.Resource;

import java.io.Serializable;
import java.text.MessageFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.elasticsearch.action.search.SearchRequest;
import org.elasticsearch.index.query.BoolQueryBuilder;
import org.elasticsearch.index.query.QueryBuilders;
import org.elasticsearch.search.builder.SearchSourceBuilder;
import org.elasticsearch.search.sort.SortOrder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Service;

/**
 * Spring bean named "videoRecordService"; every collaborator is field-injected, so the methods
 * depend on the container having filled these fields.
 */
@Service("videoRecordService")
public class VideoRecordServiceImpl implements VideoRecordService {


	/**
	 * Shared by every method; sync also tags its log lines through the MDC "requestId" key.
	 */
	private static final Logger log = LoggerFactory.getLogger(VideoRecordServiceImpl.class);


	@Resource
	private DepartmentFacade departmentFacade;


	@Resource
	private DeviceService deviceService;


	@Resource
	private ElasticsearchOperations elasticsearchOperations;


	@Resource
	private ElasticSearchConfig elasticSearchConfig;


	@Resource
	private MessageSource messageSource;


	@Resource
	private DmsConfig dmsConfig;


	/**
	 * Holds at most one run-time row per group as far as this class reads it, because both lookups
	 * end with "limit 1".
	 */
	@Resource
	private VideoRecordRunnerTimeMapper videoRecordRunnerTimeMapper;


	/**
	 * Remote device API used for online-status lookups in transferDto and for NVR child listings
	 * in sync.
	 */
	@Resource
	private DeviceStatusApi deviceStatusApi;


	/**
	 * Supplies the device MACs that restrict the list query to devices of the caller's
	 * departments.
	 */
	@Autowired
	private DeviceStatusMapper deviceStatusMapper;


	@Override
	public PageModel<VideoRecordDto> getVideoRecordList(VideoRecordReqDto dto, Session session) {
		// Departments come from the organize IDs in the request, limited to those the session user
		// may see. An empty result means the user can see nothing, so an empty page is returned
		// without querying the index.
		List<Integer> depIdList = getDeptIds(dto, session.getGroupId(), session.getUserId());
		if (Util.isEmpty(depIdList)) {
			log.info("cannot find any department");
			return new PageModel<>();
		}
		SearchRequest searchRequest = new SearchRequest(new String[] {VideoRecord.INDEX});
		SearchSourceBuilder searchSourceBuilder = new SearchSourceBuilder();
		// Falls back to the JVM default locale when the session has no client info; the locale
		// only affects department path names in transferDto.
		Locale locale = Locale.getDefault();
		ClientInfo clientInfo = session.clientInfo();
		if (clientInfo != null) {
			locale = clientInfo.getLocale();
		}
		List<String> nvrList = new ArrayList<>();
		List<String> ipcList = new ArrayList<>();
		// Device type 1 selects the child-device branch: rows with a parent id are IPCs, and their
		// MACs filter on ipcMac. Any other value takes the else branch, where parentless rows are
		// NVRs and their MACs filter on nvrMac. Only one of the two lists is ever filled.
		if (Util.compare2(dto.getDeviceType(), Integer.valueOf(1)) == 0) {
			List<DeviceStatus> deviceStatusList = deviceStatusMapper.selectList(
					new LambdaQueryWrapper<DeviceStatus>(DeviceStatus.class)
							.in(DeviceStatus::getDepId, depIdList)
							.isNotNull(DeviceStatus::getPId)
							.eq(DeviceStatus::getIsDelete, Integer.valueOf(0))
							.select(DeviceStatus::getMac));
			if (Util.isEmpty(deviceStatusList)) {
				log.info("cannot find any device");
				return new PageModel<>();
			}
			// Null rows and blank MACs are dropped, so the list can end up empty even though rows
			// were found; assembleQuery then adds no MAC filter.
			ipcList =
					(List<String>)
							deviceStatusList.stream()
									.filter(Objects::nonNull)
									.map(DeviceStatus::getMac)
									.filter(Util::isNotEmpty)
									.toList();
		} else {
			List<DeviceStatus> deviceStatusList = deviceStatusMapper.selectList(
					new LambdaQueryWrapper<DeviceStatus>(DeviceStatus.class)
							.in(DeviceStatus::getDepId, depIdList)
							.isNull(DeviceStatus::getPId)
							.eq(DeviceStatus::getIsDelete, Integer.valueOf(0))
							.select(DeviceStatus::getMac));
			if (Util.isEmpty(deviceStatusList)) {
				log.info("cannot find any device");
				return new PageModel<>();
			}
			nvrList =
					(List<String>)
							deviceStatusList.stream()
									.filter(Objects::nonNull)
									.map(DeviceStatus::getMac)
									.filter(Util::isNotEmpty)
									.toList();
		}
		BoolQueryBuilder boolQueryBuilder = assembleQuery(dto, depIdList, nvrList, ipcList);
		searchSourceBuilder.query(boolQueryBuilder);
		long pageNumber = dto.getPageNumber();
		int pageSize = dto.getPageSize();
		// The page size is checked against the configured ceiling before any query runs, so an
		// oversized request fails with IllegalArgumentException rather than being trimmed.
		if (pageSize > this.elasticSearchConfig.getMaxPageSize().intValue()) {
			throw new IllegalArgumentException(
					"exceed max page size: " + pageSize + " > " + this.elasticSearchConfig.getMaxPageSize());
		}
		searchSourceBuilder.size(pageSize);
		// Pages are 1-based: page 3 with size 20 gives from = 40. For page 0 or a negative page no
		// offset is set, and the search starts at the first hit. The offset is checked against the
		// configured max from, which keeps deep paging within the limit.
		if (pageNumber > 0L) {
			int from = (int) ((pageNumber - 1L) * pageSize);
			int maxFrom = this.elasticSearchConfig.getMaxFrom();
			if (from > maxFrom) {
				throw new IllegalArgumentException("exceed max from: " + from + " > " + maxFrom);
			}
			searchSourceBuilder.from(from);
		}
		searchRequest.source(searchSourceBuilder);
		// Sorting by document id gives a fixed order across pages, so the same offset returns the
		// same rows between calls.
		searchRequest.source().sort("_id", SortOrder.ASC);
		PageModel<VideoRecord> page = this.elasticsearchOperations.page(searchRequest, VideoRecord.class);
		List<VideoRecord> data = page.getData();
		List<VideoRecordDto> result = new ArrayList<>();
		if (Util.isNotEmpty(data)) {
			result = transferDto(data, session.getGroupId(), dto.getStartDate(), dto.getEndDate(), locale);
			// The group's run time is stored as "HH:mm" text. When none is stored, every row keeps
			// its default latest-sync flag.
			String time = getTime(session.getGroupId());
			if (Util.isNotEmpty(time)) {
				LocalTime taskTime = LocalTime.of(Integer.parseInt(time.split(":")[0]),
						Integer.parseInt(time.split(":")[1]));
				LocalDateTime syncTimeAtToday = LocalDateTime.of(LocalDate.now(), taskTime);
				LocalDateTime syncTimeAtYesterday = LocalDateTime.of(LocalDate.now().minusDays(1L), taskTime);
				LocalDate today = LocalDate.now();
				// The most recent scheduled run is today's run time if that time has already
				// passed, otherwise yesterday's. For example, with a run time of 02:30 and the
				// clock at 01:00, the cut-off is yesterday at 02:30. A row written yesterday at
				// 03:00 is then flagged and one written yesterday at 01:00 is not.
				boolean compareToday = LocalTime.now().isAfter(taskTime);
				for (VideoRecordDto videoRecordDto : result) {
					LocalDateTime recTime = videoRecordDto.getRecTime();
					// Rows written today are always flagged, whatever the cut-off.
					if (recTime.toLocalDate().isEqual(today)) {
						videoRecordDto.setLatestSyncFlag(true);
						continue;
					}
					videoRecordDto.setLatestSyncFlag(
							recTime.isAfter(compareToday ? syncTimeAtToday : syncTimeAtYesterday));
				}
			}
		}
		PageModel<VideoRecordDto> resultPage = new PageModel<>();
		resultPage.setPageNumber(dto.getPageNumber());
		resultPage.setPageSize(dto.getPageSize());
		// The total comes from the search hit count, not from the converted list, so it covers
		// every page.
		resultPage.setTotal(page.getTotal());
		resultPage.setData(result);
		return resultPage;
	}


	/**
	 * Every clause is a filter, so they are ANDed and do not affect scoring. Empty or null inputs
	 * add no clause, except groupId, which is always filtered and is taken from the request, not
	 * the session.
	 */
	public BoolQueryBuilder assembleQuery(VideoRecordReqDto dto, List<Integer> depIdList, List<String> nvrList,
			List<String> ipcList) {
		BoolQueryBuilder boolQueryBuilder = QueryBuilders.boolQuery();
		boolQueryBuilder.filter(QueryBuilders.termQuery("groupId", dto.getGroupId()));
		if (CollectionUtils.isNotEmpty(depIdList)) {
			boolQueryBuilder.filter(QueryBuilders.termsQuery("deptId", depIdList));
		}
		Integer deviceType = dto.getDeviceType();
		if (deviceType != null) {
			boolQueryBuilder.filter(QueryBuilders.termQuery("deviceType", deviceType));
		}
		if (Util.isNotEmpty(nvrList)) {
			boolQueryBuilder.filter(QueryBuilders.termsQuery("nvrMac", nvrList));
		}
		String deviceMac = dto.getDeviceMac();
		if (Util.isNotEmpty(deviceMac)) {
			// The MAC and name inputs match as substrings of the keyword subfields. For example,
			// "A1B2" becomes the pattern "*A1B2*".
			boolQueryBuilder.filter(QueryBuilders.wildcardQuery("nvrMac.keyword", "*" + deviceMac + "*"));
		}
		String deviceName = dto.getDeviceName();
		if (Util.isNotEmpty(deviceName)) {
			boolQueryBuilder.filter(QueryBuilders.wildcardQuery("deviceName.keyword", "*" + deviceName + "*"));
		}
		if (Util.isNotEmpty(dto.getIpcName())) {
			boolQueryBuilder.filter(QueryBuilders.wildcardQuery("ipcName.keyword", "*" + dto.getIpcName() + "*"));
		}
		Integer recordDays = dto.getRecordDays();
		if (recordDays != null) {
			// recordDays keeps records whose stored total of recorded days is strictly below the
			// given number.
			boolQueryBuilder.filter(QueryBuilders.rangeQuery("totalNum").lt(recordDays));
		}
		if (Util.isNotEmpty(ipcList)) {
			boolQueryBuilder.filter(QueryBuilders.termsQuery("ipcMac", ipcList));
		}
		return boolQueryBuilder;
	}


	/**
	 * organizeIds is a comma-separated string that is split as-is, with no trimming. The
	 * department facade returns a map keyed by department id, and only its keys are used.
	 */
	public List<Integer> getDeptIds(VideoRecordReqDto dto, Integer groupId, Integer userId) {
		String organizeIds = dto.getOrganizeIds();
		DepIdsAndUserMo mo = new DepIdsAndUserMo();
		mo.setIsDel(Integer.valueOf(0));
		mo.setUserGroupId(groupId);
		mo.setUserId(userId);
		if (Util.isNotEmpty(organizeIds)) {
			String[] split = organizeIds.split(",");
			mo.setOrganizeIdList(Arrays.asList(split));
		}
		Map<Integer, DepartmentOrgMo> userDepNameMapNew = this.departmentFacade.getUserDepNameMapNew(mo);
		List<Integer> depIdList = new ArrayList<>(userDepNameMapNew.keySet());
		return depIdList;
	}


	@Override
	public void saveTime(Integer groupId, String time) {
		VideoRecordRunnerTime videoRecordRunnerTime = (VideoRecordRunnerTime) this.videoRecordRunnerTimeMapper
				.selectOne((Wrapper)
						((LambdaQueryWrapper)
								(new LambdaQueryWrapper())
								.eq((SFunction<? super VideoRecordRunnerTime, ?> & Serializable)
												VideoRecordRunnerTime::getGroupId,
										groupId))
								.last("limit 1"));
		if (Objects.nonNull(videoRecordRunnerTime)) {
			videoRecordRunnerTime.setRunnerTime(time);
			this.videoRecordRunnerTimeMapper.updateById(videoRecordRunnerTime);
		} else {
			videoRecordRunnerTime = new VideoRecordRunnerTime();
			videoRecordRunnerTime.setGroupId(groupId);
			videoRecordRunnerTime.setRunnerTime(time);
			this.videoRecordRunnerTimeMapper.insert(videoRecordRunnerTime);
		}
		Map<String, String> headers = new HashMap<>();
		// The DMS endpoint is called with the configured token as a header and a timeout argument
		// of 15000.
		headers.put("token", this.dmsConfig.getToken());
		Map<String, Object> params = new HashMap<>();
		params.put("enterpriseId", groupId);
		params.put("taskType", "rec_logs");
		params.put("runTime", time);
		params.put("taskData", null);
		try {
			String response =
					HttpUtils.doPost(this.dmsConfig.getAddVideoRecordRunnerUrl(), params, 15000, headers);
			log.info("deviceVideoRecord.saveTime#params:{}#result:{}", JSON.toJSONString(params), response);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}


	@Override
	public String getTime(Integer groupId) {
		VideoRecordRunnerTime videoRecordRunnerTime = (VideoRecordRunnerTime) this.videoRecordRunnerTimeMapper
				.selectOne((Wrapper)
						((LambdaQueryWrapper)
								(new LambdaQueryWrapper())
								.eq((SFunction<? super VideoRecordRunnerTime, ?> & Serializable)
												VideoRecordRunnerTime::getGroupId,
										groupId))
								.last("limit 1"));
		if (Objects.nonNull(videoRecordRunnerTime)) {
			return videoRecordRunnerTime.getRunnerTime();
		}
		return null;
	}


	@Override
	public void delVideoRecordByGroupId(Integer groupId) {
		this.elasticsearchOperations.deleteDocInMultiIndex(
				() -> QueryBuilders.boolQuery().filter(QueryBuilders.termQuery("groupId", groupId)),
				new String[] {VideoRecord.INDEX});
	}


	/**
	 * Converts search hits to DTOs. Departments, NVR storage and online status are looked up with
	 * one batched call each, rather than once per record. When both dates are given, it also
	 * counts the recorded days that fall inside that range.
	 */
	public List<VideoRecordDto> transferDto(List<VideoRecord> list, Integer groupId, String fromDateStr,
			String toDateStr, Locale locale) {
		boolean calTotalNumFlag = (Util.isNotEmpty(fromDateStr) && Util.isNotEmpty(toDateStr));
		LocalDate fromDate = calTotalNumFlag ? Util.date(fromDateStr, new String[0]) : null;
		LocalDate endDate = calTotalNumFlag ? Util.date(toDateStr, new String[0]) : null;
		int fromYear = calTotalNumFlag ? fromDate.getYear() : 0;
		// Day positions are zero-based so they can index the per-year day string directly: 1
		// January is position 0.
		int fromDay = calTotalNumFlag ? fromDate.getDayOfYear() - 1 : 0;
		int toYear = calTotalNumFlag ? endDate.getYear() : 0;
		int toDay = calTotalNumFlag ? endDate.getDayOfYear() - 1 : 0;
		List<Integer> deptIds = list.stream().map(record -> record.getDeptId()).distinct()
				.collect(Collectors.toList());
		List<SimplePojo> pojoList = this.departmentFacade.getDepPathById(groupId, deptIds, locale);
		// Collectors.toMap with no merge function throws IllegalStateException if the facade
		// returns the same department id twice.
		Map<Integer, SimplePojo> deptMap = pojoList.stream()
				.collect(Collectors.toMap(SimplePojo::getId, pojo -> pojo));
		GetDeviceStoragesFeignMo storagesFeignMo = new GetDeviceStoragesFeignMo();
		storagesFeignMo.setGroupId(groupId);
		storagesFeignMo.setNvrMacList(
				list.stream().map(record -> record.getNvrMac()).distinct()
						.collect(Collectors.toList()));
		List<GetDeviceStoragesFeignVo> deviceStorages = this.deviceService.getDeviceStorages(storagesFeignMo);
		// If storage info is returned more than once for an NVR MAC, the first entry is kept.
		Map<String, GetDeviceStoragesFeignVo> nvrStatusMap = deviceStorages
				.stream().collect(Collectors.toMap(storage -> storage.getNvrMac(), storage -> storage,
						(x, y) -> x));
		// IPC and NVR ids share one lookup, and duplicates are removed before the call.
		List<Integer> deviceIdList = new ArrayList<>();
		deviceIdList.addAll(list.stream().map(VideoRecord::getIpcId).toList());
		deviceIdList.addAll(list.stream().map(VideoRecord::getNvrId).toList());
		BaseResult<Map<Integer, Integer>> baseResult = this.deviceStatusApi.getDmsOnlineMap(
				deviceIdList.stream().distinct().toList());
		Map<Integer, Integer> onOffMap = null;
		// An error or null response leaves the map empty, so both online-status fields become null
		// rather than failing the request.
		if (baseResult != null && !baseResult.getIsError()) {
			onOffMap = baseResult.getData();
		}
		if (Util.isEmpty(onOffMap)) {
			onOffMap = new HashMap<>();
		}
		List<VideoRecordDto> result = new ArrayList<>();
		for (VideoRecord record : list) {
			VideoRecordDto recordDto = new VideoRecordDto();
			recordDto.setGroupId(record.getGroupId());
			recordDto.setDeptId(record.getDeptId());
			recordDto.setNvrMac(record.getNvrMac());
			recordDto.setDeviceName(record.getDeviceName());
			recordDto.setChannelId(record.getChannelId());
			recordDto.setIpcMac(record.getIpcMac());
			recordDto.setIpcName(record.getIpcName());
			recordDto.setDeviceType(record.getDeviceType());
			recordDto.setIpcOnlineStatus(onOffMap.get(record.getIpcId()));
			recordDto.setOnlineStatus(onOffMap.get(record.getNvrId()));
			List<VideoRecordSubDto> data = new ArrayList<>();
			for (VideoRecordSub v : record.getData()) {
				VideoRecordSubDto videoRecordSubDto = new VideoRecordSubDto();
				BeanUtils.copyProperties(v, videoRecordSubDto);
				data.add(videoRecordSubDto);
			}
			recordDto.setData(data);
			recordDto.setTotalNum(record.getTotalNum());
			recordDto.setId(record.getId());
			SimplePojo simplePojo = deptMap.get(record.getDeptId());
			if (Objects.nonNull(simplePojo)) {
				recordDto.setDeptName(simplePojo.getDepartmentName());
				recordDto.setOrgName(simplePojo.getName());
				recordDto.setDeptCode(simplePojo.getShopId());
				recordDto.setDeptType(simplePojo.getDepartmentTypeName());
			}
			GetDeviceStoragesFeignVo storagesFeignVo = nvrStatusMap.get(record.getNvrMac());
			if (Objects.nonNull(storagesFeignVo)) {
				recordDto.setDishStatus(storagesFeignVo.getDisStatus());
				// Missing capacities count as 0. The text is "total/free", with each value
				// formatted by Util.ByteSizeUnit.formatScale with unit M and a scale of 2.
				Long total = (storagesFeignVo.getTotalCapacity() == null) ? 0L
						: storagesFeignVo.getTotalCapacity();
				Long free = (storagesFeignVo.getFreeCapacity() == null) ? 0L
						: storagesFeignVo.getFreeCapacity();
				recordDto.setDishCapacity(Util.ByteSizeUnit.formatScale(total,
						Util.ByteSizeUnit.M, 2) + "/" +
								Util.ByteSizeUnit.formatScale(free,
										Util.ByteSizeUnit.M, 2));
			}
			recordDto.setNvrDeviceType(record.getNvrDeviceType());
			recordDto.setNvrInTime(record.getNvrInTime());
			recordDto.setIpcInTime(record.getIpcInTime());
			List<VideoRecordSubDto> videoRecordSubDtoList = recordDto.getData();
			if (calTotalNumFlag) {
				int c = 0;
				// Only yearly entries inside [fromYear, toYear] count. The first year starts at
				// fromDay, the last stops at toDay, and years in between are read from index 0
				// through 366. A day's index is its day of the year - 1: for 2023-12-30..2024-01-02,
				// the 2023 entry reads indexes 363..365 and the 2024 entry reads 0..1.
				for (VideoRecordSubDto dto : videoRecordSubDtoList) {
					if (dto.getYear().intValue() >= fromYear && dto.getYear().intValue() <= toYear) {
						int fromPosition = 0;
						int toPosition = 366;
						if (dto.getYear().intValue() == fromYear) {
							fromPosition = fromDay;
						}
						if (dto.getYear().intValue() == toYear) {
							toPosition = toDay;
						}
						c += sumDays(dto.getData(), fromPosition, toPosition);
					}
				}
				recordDto.setTotalNumInDays(c);
			}
			recordDto.setRecTime(record.getRecTime());
			recordDto.setCheckErr(record.getCheckErr());
			result.add(recordDto);
		}
		return result;
	}


	/**
	 * Counts '1' characters from index from through to, both inclusive, and stops early at the end
	 * of the string. For example, on "01101" with from 1 and to 3, indexes 1..3 give 2. With to
	 * 366 and a 365-character string, the loop ends at index 364. A null or empty string gives 0.
	 */
	public int sumDays(String dayBits, int from, int to) {
		int count = 0;
		if (Util.isNotEmpty(dayBits)) {
			int length = Math.min(dayBits.length(), to);
			for (int i = from; i <= length && i < dayBits.length(); i++) {
				if (dayBits.charAt(i) == '1') {
					count++;
				}
			}
		}
		return count;
	}


	/**
	 * Expects text starting with yyyy-MM-dd, parsed at fixed offsets. It returns the 1-based day
	 * of year, since field 6 is Calendar.DAY_OF_YEAR: "2024-03-01" gives 31 + 29 + 1 = 61.
	 */
	public static int getDayIndexOfYear(String date) {
		int year = Integer.parseInt(date.substring(0, 4));
		int month = Integer.parseInt(date.substring(5, 7));
		int day = Integer.parseInt(date.substring(8, 10));
		Calendar cal = Calendar.getInstance();
		cal.set(year, month - 1, day);
		return cal.get(6);
	}


	/**
	 * An error result is only logged; its data is still returned and may be null. Call failures
	 * are rethrown as RuntimeException with the cause kept.
	 */
	List<GetNvrChildInfoItemFeignVo> getNvrChildInfoItemFeignVoList(GetNvrChildInfoItemMo mo) {
		try {
			BaseResult<List<GetNvrChildInfoItemFeignVo>> baseResult =
					this.deviceStatusApi.getNvrChildInfoItemFeignVoList(mo);
			if (baseResult.getIsError()) {
				log.error("deviceStatusApi.getNvrChildInfoItemFeignVoList{}", baseResult);
			}
			return (List) baseResult.getData();
		} catch (Exception e) {
			log.error("deviceStatusApi.getNvrChildInfoItemFeignVoList，异常内容:{}", e.toString());
			throw new RuntimeException(e.getMessage(), e);
		}
	}


	@Override
	public void sync(com.teldatro.device.modules.reportvideo.kafka.VideoRecordDto recordDto) {
		String md5 = recordDto.getMd5();
		MDC.put("requestId", md5);
		try {
			log.info("recordDto:{}", recordDto);
			Integer groupId = recordDto.getGroupId();
			String nvrMac = recordDto.getNvrMac();
			// The old documents are deleted before the new ones are built, so channels missing
			// from this upload do not keep stale documents.
			ElasticsearchOperations.BulkDeleteResponse bulkDeleteResponse =
					this.elasticsearchOperations.deleteDocInMultiIndex(new Supplier<BoolQueryBuilder>() {
						@Override
						public BoolQueryBuilder get() {
							BoolQueryBuilder boolQueryBuilder = QueryBuilders.boolQuery();
							boolQueryBuilder.filter(QueryBuilders.termQuery("nvrMac", nvrMac));
							return boolQueryBuilder;
						}
					}, new String[] {VideoRecord.INDEX});
			log.info("delete all docs of nvr(" + nvrMac + ") , result: " +
					JSONAccessor.impl().format(bulkDeleteResponse));
			GetNvrChildInfoItemMo itemMo = new GetNvrChildInfoItemMo();
			itemMo.setNvrMacList(List.of(nvrMac));
			itemMo.setGroupId(groupId);
			log.info("getNvrChildInfoItemFeignVoList: " + JSONAccessor.impl().format(itemMo));
			List<GetNvrChildInfoItemFeignVo> nvrChildInfoItemFeignVoList =
					getNvrChildInfoItemFeignVoList(itemMo);
			log.info("getNvrChildInfoItemFeignVoList result: " +
					JSONAccessor.impl().format(nvrChildInfoItemFeignVoList));
			// Maps channel to child info. TYPE_WG items are always kept and moved to channel 0.
			// TYPE_NVR items are kept only when they carry an IPC id. Items without a type are
			// dropped, and on a duplicate channel the first item wins.
			Map<Integer, GetNvrChildInfoItemFeignVo> ipcMap =
					nvrChildInfoItemFeignVoList.stream()
							.filter(item -> Objects.nonNull(item.getType()))
							.filter(item -> (item.getType().intValue() == GetNvrChildInfoItemFeignVo.TYPE_WG ||
									(item.getType().intValue() == GetNvrChildInfoItemFeignVo.TYPE_NVR && Objects.nonNull(item.getIpcId()))))
							.map(item -> {
								if (item.getType().intValue() == GetNvrChildInfoItemFeignVo.TYPE_WG) {
									item.setChannelId(Integer.valueOf(0));
								}
								return item;
							}).collect(Collectors.toMap(item -> item.getChannelId(), item -> item, (x, y) -> x));
			List<VideoRecordSub> data = recordDto.getData();
			if (Util.isNotEmpty(data)) {
				List<VideoRecord> list = new ArrayList<>();
				// Record entries are grouped by channel, and each channel becomes one document
				// holding all of its per-year entries.
				Map<Integer, List<VideoRecordSub>> dataMap = data.stream()
						.collect(Collectors.groupingBy(VideoRecordSub::getChannel));
				for (Map.Entry<Integer, List<VideoRecordSub>> entry : dataMap.entrySet()) {
					Integer key = entry.getKey();
					List<VideoRecordSub> subDtos = entry.getValue();
					Integer totalNum = Integer.valueOf(0);
					VideoRecord videoRecord = new VideoRecord();
					// The channel is passed through String.valueOf so MessageFormat does not apply
					// number grouping. Without it, channel 1000 would give an id such as
					// "mac_1,000" instead of "mac_1000". Reusing the same id per NVR and channel
					// makes repeated uploads overwrite the same document.
					String id = MessageFormat.format("{0}_{1}", new Object[] {nvrMac, String.valueOf(key)});
					videoRecord.setId(id);
					videoRecord.setNvrMac(nvrMac);
					videoRecord.setGroupId(groupId);
					videoRecord.setChannelId(key);
					videoRecord.setMd5(md5);
					videoRecord.setCreateTime(recordDto.getCreateTime());
					GetNvrChildInfoItemFeignVo itemFeignVo = ipcMap.get(key);
					// Channels with no matching child info are skipped, so they are never indexed.
					if (Objects.isNull(itemFeignVo)) {
						continue;
					}
					videoRecord.setDeviceName(itemFeignVo.getNvrName());
					videoRecord.setDeptId(itemFeignVo.getDepId());
					videoRecord.setIpcMac(itemFeignVo.getIpcMac());
					videoRecord.setIpcName(itemFeignVo.getIpcName());
					videoRecord.setDeviceType(itemFeignVo.getType());
					for (VideoRecordSub subDto : subDtos) {
						// Each entry's num is its count of recorded days, and totalNum sums these
						// over all years of the channel. This total is what the recordDays filter
						// compares against.
						int days = sumDays(subDto.getData());
						totalNum = Integer.valueOf(totalNum.intValue() + days);
						subDto.setNum(days);
					}
					videoRecord.setData(subDtos);
					videoRecord.setTotalNum(totalNum);
					videoRecord.setIpcId(itemFeignVo.getIpcId());
					videoRecord.setNvrInTime(itemFeignVo.getNvrCreateTime());
					videoRecord.setIpcInTime(itemFeignVo.getIpcCreateTime());
					videoRecord.setNvrDeviceType(itemFeignVo.getNvrDeviceType());
					videoRecord.setNvrId(itemFeignVo.getNvrId());
					// recTime is the indexing time, not the upload's creation time; the
					// latest-sync flag in the list query is based on it.
					videoRecord.setRecTime(LocalDateTime.now());
					videoRecord.setCheckErr(recordDto.getCheckErr());
					list.add(videoRecord);
				}
				// Nothing is written when no channel matched, so the NVR is left with no documents
				// after the earlier delete.
				if (Util.isNotEmpty(list)) {
					this.elasticsearchOperations.bulkSave(VideoRecord.INDEX, list);
				}
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
	}


	/**
	 * Counts every '1' in the day string, so "1101" gives 3; a null or empty string gives 0.
	 */
	public int sumDays(String dayBits) {
		int count = 0;
		if (Util.isNotEmpty(dayBits)) {
			int length = dayBits.length();
			for (int i = 0; i < length; i++) {
				if (dayBits.charAt(i) == '1') {
					count++;
				}
			}
		}
		return count;
	}
}
