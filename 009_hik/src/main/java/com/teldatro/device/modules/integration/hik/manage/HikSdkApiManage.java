/*
 * Runs Hik device API queries for callers, building each request from an app key plus query fields
 * and sending it through HikApiCallExecutor so every call is logged and timed. The listing methods
 * catch any failure and return an empty list, or the rows gathered so far when paging, so a failed
 * call looks like an empty result except in the executor's error log. Video URL and snapshot
 * lookups instead raise failures as CommonException, and the PTZ method reports success as a
 * Boolean. Paged methods use three schemes: a next-page flag, a total count and a channel-id
 * cursor.
 */
package com.teldatro.device.modules.integration.hik.manage;

import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.teldatro.device.thirdparty.hik.api.HikSdkDevicesApi;
import com.teldatro.device.thirdparty.hik.model.req.CustomizationCameraListReq;
import com.teldatro.device.thirdparty.hik.model.req.CustomizationStoreInfoReq;
import com.teldatro.device.thirdparty.hik.model.req.CustomizationStoreInfoRes;
import com.teldatro.device.thirdparty.hik.model.req.HikAppKeyReq;
import com.teldatro.device.thirdparty.hik.model.req.HikCaptureReq;
import com.teldatro.device.thirdparty.hik.model.req.HikChannelListReq;
import com.teldatro.device.thirdparty.hik.model.req.HikDailyRecordReq;
import com.teldatro.device.thirdparty.hik.model.req.HikDeviceChannelsByDevSerialReq;
import com.teldatro.device.thirdparty.hik.model.req.HikDevicesListReq;
import com.teldatro.device.thirdparty.hik.model.req.HikGetVideoUrlReq;
import com.teldatro.device.thirdparty.hik.model.req.HikGroupsActionsChildrenLisReq;
import com.teldatro.device.thirdparty.hik.model.req.HikLSReqModel;
import com.teldatro.device.thirdparty.hik.model.res.HikBaseRes;
import com.teldatro.device.thirdparty.hik.model.res.HikCaptureRes;
import com.teldatro.device.thirdparty.hik.model.res.HikCustomizationCameraListRes;
import com.teldatro.device.thirdparty.hik.model.res.HikDailyRecordRes;
import com.teldatro.device.thirdparty.hik.model.res.HikDevice1Res;
import com.teldatro.device.thirdparty.hik.model.res.HikDeviceChannelByDevSerialRes;
import com.teldatro.device.thirdparty.hik.model.res.HikDeviceChannelRes;
import com.teldatro.device.thirdparty.hik.model.res.HikGetVideoUrlRes;
import com.teldatro.device.thirdparty.hik.model.res.HikGroupItemRes;
import com.teldatro.device.thirdparty.hik.model.res.HikPageRes;
import com.teldatro.device.thirdparty.hik.model.res.RecordDetail;
import com.teldatro.device.common.util.CommonException;
import com.teldatro.device.common.response.ExceptionEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class HikSdkApiManage {

    private static final Logger log = LoggerFactory.getLogger(HikSdkApiManage.class);

    @Autowired
    private HikSdkDevicesApi hikSdkDevicesApi;

    @Autowired
    private HikApiCallExecutor hikApiCallExecutor;


    /**
     * Fetches the group list for the app key in one call and returns the response data as given;
     * any exception, including one from a null response, yields an empty list.
     */
    public List<HikGroupItemRes> getAllGroups(String appKey) {
        HikAppKeyReq req = new HikAppKeyReq();
        req.setAppKey(appKey);

        try {
            HikBaseRes<List<HikGroupItemRes>> allGroups = hikApiCallExecutor.call(
                    "hikSdkDevicesApi.getAllGroups",
                    () -> hikSdkDevicesApi.getAllGroups(req),
                    req
            );
            return allGroups.getData();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Same pattern as getAllGroups, but asks for the children of one group by passing parentId as
     * the request's parent number.
     */
    public List<HikGroupItemRes> getGroupsChildList(String appKey,String parentId) {
        HikGroupsActionsChildrenLisReq req = new HikGroupsActionsChildrenLisReq();
        req.setAppKey(appKey);
        req.setParentNo(parentId);
        try {
            HikBaseRes<List<HikGroupItemRes>> allGroups = hikApiCallExecutor.call(
                    "hikSdkDevicesApi.getGroupschildrenList",
                    () -> hikSdkDevicesApi.getGroupschildrenList(req),
                    req
            );
            return allGroups.getData();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Pages through stores 200 at a time from page 1 until the response reports no next page.
     */
    public List<CustomizationStoreInfoRes.RowsDTO> getAllStores(String appKey) {
        List<CustomizationStoreInfoRes.RowsDTO> result = new ArrayList<>();
        Integer num = 1;
        // The page counter is capped below 100, so at most 99 pages (19,800 rows) are read even if
        // the server keeps reporting more.
        while (num < 100) {
            CustomizationStoreInfoReq req = new CustomizationStoreInfoReq();
            req.setAppKey(appKey);
            req.setPageNo(num);
            req.setPageSize(200);
            try {
                HikBaseRes<CustomizationStoreInfoRes> customizationStoreInfoResHikBaseRes = hikApiCallExecutor.call(
                        "hikSdkDevicesApi.customizationStoreInfo",
                        () -> hikSdkDevicesApi.customizationStoreInfo(req),
                        req
                );
                CustomizationStoreInfoRes data = customizationStoreInfoResHikBaseRes.getData();
                Boolean hasNextPage = data.getHasNextPage();
                List<CustomizationStoreInfoRes.RowsDTO> rows = data.getRows();
                if (CollectionUtils.isNotEmpty(rows)){
                    result.addAll(rows);
                }
                // A null hasNextPage throws when unboxed here, and the catch ends the loop; a
                // failure on any page stops paging and returns the rows gathered from earlier
                // pages.
                if (hasNextPage){
                    num ++;
                } else {
                    break;
                }
            } catch (Exception e) {
                break;
            }
        }
        return result;
    }

    /**
     * 获取门店下设备列表
     * @param storeId
     * @return
     */
    public List<HikCustomizationCameraListRes.RowsDTO> getStoreCameraList(String appkey ,String storeId){
        // Only the first page of up to 999 cameras is read, so rows beyond it are not fetched; on
        // an exception res is still empty, because rows are added only after a successful call.
        List<HikCustomizationCameraListRes.RowsDTO> res = new ArrayList<>();
        CustomizationCameraListReq req = new CustomizationCameraListReq();
        req.setPageNo(1);
        req.setPageSize(999);
        req.setStoreId(storeId);
        req.setAppKey(appkey);
        try {
            HikBaseRes<HikCustomizationCameraListRes> hikCustomizationCameraListResHikBaseRes = hikApiCallExecutor.call(
                    "hikSdkDevicesApi.customizationCameraList",
                    () -> hikSdkDevicesApi.customizationCameraList(req),
                    req
            );
            List<HikCustomizationCameraListRes.RowsDTO> rows = hikCustomizationCameraListResHikBaseRes.getData().getRows();
            if (CollectionUtils.isNotEmpty(rows)){
                res.addAll(rows);
            }
        } catch (Exception e) {
            return res;
        }
        return res;
    }


    /**
     * 获取门店下录播主机（单个）
     * @param appKey
     * @param groupNo
     * @return
     */
    public List<HikDevice1Res> getGroupDevices(String appKey, String groupNo) {
        Integer pageNo = 1;
        Integer pageSize=999;
        List<HikDevice1Res> res = new ArrayList<>();
        Boolean hasMore=true;
        while (hasMore) {
            HikDevicesListReq req = new HikDevicesListReq(pageNo, pageSize, groupNo, appKey);
            try {
                HikBaseRes<HikPageRes<HikDevice1Res>> devicesList = hikApiCallExecutor.call(
                        "hikSdkDevicesApi.getDevicesList",
                        () -> hikSdkDevicesApi.getDevicesList(req),
                        req
                );
                HikPageRes<HikDevice1Res> data = devicesList.getData();
                Integer total = data.getTotal();
                // Another page is requested only while the reported total exceeds the rows covered
                // so far: for a total of 1500 with pageSize 999, page 1 gives 1500 > 999 and moves
                // to page 2, where 1500 > 1998 fails and the loop ends after that page is added.
                if (total > pageNo*pageSize) {
                    pageNo++;
                }else{
                    hasMore=false;
                }
                List<HikDevice1Res> rows = data.getRows();
                // Rows are added after the paging decision, so the last page is still kept; a null
                // total or row list throws, and the catch returns only what earlier pages
                // collected.
                res.addAll(rows);
            } catch (Exception e) {
                break;
            }
        }

        return res;
    }


    /**
     * 查询流水设备列表
     * @param appId
     * @return
     */
    public List<HikLSReqModel.GetChannelsListItemForLSRes> getAllDeviceByLs(String appId) {
        List<HikLSReqModel.GetChannelsListItemForLSRes> resList = new ArrayList<>();
        // One request object is reused across iterations; only its offset channel id changes,
        // moving a cursor through the channel list.
        HikLSReqModel.GetChannelsListForLSReq req = new HikLSReqModel.GetChannelsListForLSReq();
        req.setAppKey(appId);
        req.setPageSize(500);
        while (true) {
            try {
                HikBaseRes<List<HikLSReqModel.GetChannelsListItemForLSRes>> channelsListForLS = hikApiCallExecutor.call(
                        "hikSdkDevicesApi.getChannelsListForLS",
                        () -> hikSdkDevicesApi.getChannelsListForLS(req),
                        req
                );
                List<HikLSReqModel.GetChannelsListItemForLSRes> data = channelsListForLS.getData();
                if (CollectionUtils.isEmpty(data)) {
                    break;
                }
                resList.addAll(data);
                // A page shorter than the 500-row page size is taken as the last one: 1200
                // channels arrive as 500, 500 and 200, and the third page stops the loop, while
                // exactly 1000 needs a third call that returns empty.
                if (data.size() < req.getPageSize()) {
                    break;
                }
                HikLSReqModel.GetChannelsListItemForLSRes last = data.getLast();
                // Without a channel id on the last row no cursor can be set, so the loop stops
                // instead of requesting the same page again.
                if (last == null || last.getChannelId() == null) {
                    break;
                }
                // The next request starts after the last channel id seen on this page.
                req.setOffsetChannelId(last.getChannelId());
            } catch (Exception e) {
                break;
            }
        }
        return resList;
    }

    /**
     * 获取设备下通道列表（多个）
     * @param appKey
     * @param mainDeviceNo
     * @return
     */
    public List<HikDeviceChannelRes> getChannelList(String appKey,String mainDeviceNo) {
        // Single request for page 1 of up to 999 channels under the main device; rows are returned
        // as the response holds them, and any exception yields an empty list.
        HikChannelListReq req = new HikChannelListReq(1, 999, mainDeviceNo, appKey);
        try {
            HikBaseRes<HikPageRes<HikDeviceChannelRes>> channelList = hikApiCallExecutor.call(
                    "hikSdkDevicesApi.getChannelList",
                    () -> hikSdkDevicesApi.getChannelList(req),
                    req
            );
            return channelList.getData().getRows();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
    public List<HikDeviceChannelByDevSerialRes> listByDevSerial(String appKey, String deviceSerial) {
        HikDeviceChannelsByDevSerialReq req = new HikDeviceChannelsByDevSerialReq();
        req.setAppKey(appKey);
        req.setDeviceSerial(deviceSerial);

        try {
            HikBaseRes<List<HikDeviceChannelByDevSerialRes>> res = hikApiCallExecutor.call(
                    "hikSdkDevicesApi.listByDevSerial",
                    () -> hikSdkDevicesApi.listByDevSerial(req),
                    req
            );
            List<HikDeviceChannelByDevSerialRes> data = res.getData();
            // Here a null data field is also replaced with an empty list, not only an exception.
            return data == null ? new ArrayList<>() : data;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * 获取视频地址-云-直推
     * @param req
     * @return
     */
    public HikGetVideoUrlRes getVideoUrl(HikGetVideoUrlReq req) {
        try {
            HikBaseRes<HikGetVideoUrlRes> videoUrl = hikApiCallExecutor.call(
                    "hikSdkDevicesApi.getVideoUrl",
                    () -> hikSdkDevicesApi.getVideoUrl(req),
                    req
            );
            // Any code other than 200 becomes a CommonException carrying the server's message; the
            // next catch rethrows it unchanged so that message is not replaced by the generic one.
            if (!Objects.equals(videoUrl.getCode(), 200)) {
                throw new CommonException(ExceptionEnum.CLOUD_EXCEPTION, videoUrl.getMsg());
            }
            return videoUrl.getData();
        } catch (CommonException e) {
            throw e;
        } catch (Exception e) {
            // Transport errors and null responses are wrapped in a CommonException with a fixed
            // message, so callers see one exception type for every failure.
            throw new CommonException(ExceptionEnum.CLOUD_EXCEPTION, "hik server error");
        }
    }

    /**
     * 获取视频列表-云-直推
     * @param req
     * @return
     */
    public List<RecordDetail> getDailyRecord(HikDailyRecordReq req) {
        try {
            HikBaseRes<HikDailyRecordRes> dailyRecord = hikApiCallExecutor.call(
                    "hikSdkDevicesApi.getDailyRecord",
                    () -> hikSdkDevicesApi.getDailyRecord(req),
                    req
            );
            // A null data object throws inside the try and leads to an empty list; otherwise the
            // record list is returned as the response holds it.
            HikDailyRecordRes data = dailyRecord.getData();
            return data.getList();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * 获取图片地址
     * @param req
     * @return
     */
    public String captur(HikCaptureReq req) {
        try {
            HikBaseRes<HikCaptureRes> captur = hikApiCallExecutor.call(
                    "hikSdkDevicesApi.customizationCaptur",
                    () -> hikSdkDevicesApi.customizationCaptur(req),
                    req
            );
            // Same code check and rethrow rule as getVideoUrl; a null data object on the return
            // line throws and is wrapped as the generic server error.
            if (!Objects.equals(captur.getCode(), 200)) {
                throw new CommonException(ExceptionEnum.CLOUD_EXCEPTION, captur.getMsg());
            }
            return captur.getData().getPicUrl();
        } catch (CommonException e) {
            throw e;
        } catch (Exception e) {
            throw new CommonException(ExceptionEnum.CLOUD_EXCEPTION, "hik server error");
        }
    }

    /**
     * 云台控制
     * speed 1~7 1-最慢 7-最快
     * offset在陆石不需要
     * @param direction 方向表示：1-向上 2-右上 3-向右 4-右下 5-向下 6-左下 7-向左 8-左上 20-停止
     * @param speed     速度：常用值为 3~7
     * @param mode      控制模式：0-连续模式 1-近步模式 2-远步模式 3-预置位 海康第三代设备比如 DS-2DC4420IW-D
     *                  预置位相关接口 presetIndex 1 - 16
     * @param appKey
     * @param keType    海康聚合平台
     * @param ipcSerial
     * @return {@Link boolean}
     */
    public Boolean ptz(Integer direction, Integer speed, Integer mode, String appKey, String keType, String mainDeviceSerial, Integer channelId, String ipcSerial) {
        // The result starts false and becomes true only when the server answers with code 200.
        Boolean result =false;
        try {
            // Only the "ls" key type is handled; any other value returns false without calling the
            // server.
            if (!StringUtils.equals(keType,"ls")){
                return result;
            }
            // Direction 20 sends a stop command and every other value a start command with speed,
            // mode and direction; a null direction, or a null response code below, throws when
            // unboxed and the catch returns false.
            if (direction == 20) {
                //停止
                HikLSReqModel.HikPtzStopReq req = new HikLSReqModel.HikPtzStartReq();
                req.setAppKey(appKey);
                req.setKeyType("ls");
                HikBaseRes hikBaseRes = hikApiCallExecutor.call(
                        "hikSdkDevicesApi.customizationPtzStop",
                        () -> hikSdkDevicesApi.customizationPtzStop(ipcSerial, req),
                        req
                );
                if (hikBaseRes.getCode() == 200) {
                    result = true;
                }else{
                    return result;
                }
            } else {
                HikLSReqModel.HikPtzStartReq req = new HikLSReqModel.HikPtzStartReq();
                req.setSpeed(speed);
                req.setMode(mode);
                req.setDirection(direction);
                req.setAppKey(appKey);
                req.setKeyType("ls");
                HikBaseRes hikBaseRes = hikApiCallExecutor.call(
                        "hikSdkDevicesApi.customizationPtzStart",
                        () -> hikSdkDevicesApi.customizationPtzStart(ipcSerial, req),
                        req
                );
                if (hikBaseRes.getCode() == 200) {
                    result = true;
                }else{
                    return result;
                }
            }
        } catch (Exception e) {
            return result;
        }
        return result;
    }





}
