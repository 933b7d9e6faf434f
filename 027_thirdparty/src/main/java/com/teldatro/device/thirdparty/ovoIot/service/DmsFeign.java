/*
 * Declarative Feign HTTP client for a server whose base URL comes from the property
 * myConfig.url.dms. Each method POSTs its argument as the request body to a path under /api/gb/
 * and decodes the reply into DmsModel.BaseRes, typed with a payload where a result is expected.
 * The operations cover adding, deleting, updating and listing clients, trees and devices, plus
 * channel queries, pushing channels and creating ids. Spring generates the implementation at
 * runtime once Feign clients are enabled.
 */
package com.teldatro.device.thirdparty.ovoIot.service;

import com.teldatro.device.thirdparty.ovoIot.model.DmsModel;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Setting url points the client straight at the configured address, so "dmsServer" serves only as
 * the client's name and not as a discovery lookup.
 */
@FeignClient(name = "dmsServer",url = "${myConfig.url.dms}")
public interface DmsFeign {


    @PostMapping("/api/gb/add_client")
    DmsModel.BaseRes<DmsModel.GbAddClientVo> gbAddClient(@RequestBody DmsModel.GbAddClientMo req);
    /**
     * Delete and update calls return a raw BaseRes, so any payload in their reply is not typed.
     */
    @PostMapping("/api/gb/delete_client")
    DmsModel.BaseRes gbDelClient(@RequestBody DmsModel.GbDelClientMo req);
    @PostMapping("/api/gb/update_client")
    DmsModel.BaseRes gbUpdateClient(@RequestBody DmsModel.GbUpdateClientMo req);
    @PostMapping("/api/gb/get_client_list")
    DmsModel.BaseRes<List<DmsModel.GbClientDetailVo>> gbClientList(@RequestBody DmsModel.GbGetClientMo req);
    @PostMapping("/api/gb/add_tree")
    DmsModel.BaseRes<DmsModel.GbClientAddTreeVo> gbClientAddTree(@RequestBody DmsModel.GbClientAddTreeMo req);
    @PostMapping("/api/gb/del_tree")
    DmsModel.BaseRes gbClientDelTree(@RequestBody DmsModel.GbClientDelTreeMo req);
    @PostMapping("/api/gb/update_tree")
    DmsModel.BaseRes gbClientUpdateTree(@RequestBody DmsModel.GbClientUpdateTreeMo req);
    @PostMapping("/api/gb/get_tree")
    DmsModel.BaseRes<List<DmsModel.GbClientGetTreeVo>> gbClientGetTree(@RequestBody DmsModel.GbClientGetTreeListMo req);
    @PostMapping("/api/gb/add_device")
    DmsModel.BaseRes<DmsModel.GbClientAddDeviceVo> gbClientAddDevice(@RequestBody DmsModel.GbClientAddDeviceMo req);
    @PostMapping("/api/gb/delete_device")
    DmsModel.BaseRes gbClientDelDevice(@RequestBody DmsModel.GbClientDelDeviceMo req);
    @PostMapping("/api/gb/update_device")
    DmsModel.BaseRes gbClientUpdateDevice(@RequestBody DmsModel.GbClientUpdateDeviceMo req);
    /**
     * Returns one channel object, while the mac-keyed call below returns a list of channel items.
     */
    @PostMapping("/api/gb/get_client_channel_list")
    DmsModel.BaseRes<DmsModel.GbClientChannelVo> gbClientDeviceList(@RequestBody DmsModel.GbClientChannelMo req);

    @PostMapping("/api/gb/get_client_channel_info")
    DmsModel.BaseRes<List<DmsModel.GbClientChannelItemVo>> gbClientDeviceListByMac(@RequestBody DmsModel.GbClientChannelByMacMo req);

    @PostMapping("/api/gb/push_client_channel")
    DmsModel.BaseRes gbClientPushClientChannel(@RequestBody DmsModel.GbClientPushClientChannelMo req);
    @PostMapping("/api/gb/create_gb_id")
    DmsModel.BaseRes<DmsModel.GbClientCreateGbIdVo> createGbId(@RequestBody DmsModel.GbClientCreateGbIdMo req);
}
