/*
 * Declares a Spring Cloud OpenFeign client whose method calls become HTTP requests to the media
 * server. The calls cover node and TURN election, playback channel creation, license reads and
 * updates, and MAC rule group management. Media calls carry the caller's token in a Token header,
 * and the license reads send it as a token query parameter. The MAC rule calls take no token
 * argument. Every mapping declares a God-Token header, and MmsService and OvoVideoService inject
 * this interface and wrap or parse its results.
 */
package com.teldatro.device.thirdparty.ovoIot.service;

import com.teldatro.device.thirdparty.ovoIot.model.MacRuleReq;
import com.teldatro.device.thirdparty.ovoIot.model.RuleGroupRes;
import com.teldatro.device.thirdparty.ovoIot.model.mms.GetDsNodeElectionReq;
import com.teldatro.device.thirdparty.ovoIot.model.mms.GetDsNodeElectionRes;
import com.teldatro.device.thirdparty.ovoIot.model.mms.GoldLicensesRes;
import com.teldatro.device.thirdparty.ovoIot.model.mms.LicenseHistoryItemRes;
import com.teldatro.device.thirdparty.ovoIot.model.mms.MediaGbChannelReq;
import com.teldatro.device.thirdparty.ovoIot.model.mms.MediaGbChannelRes;
import com.teldatro.device.thirdparty.ovoIot.model.mms.MmsBaseRes;
import com.teldatro.device.thirdparty.ovoIot.model.mms.TurnElectionRes;
import com.teldatro.device.thirdparty.ovoIot.model.mms.UpdateLicenseReq;
import com.teldatro.device.thirdparty.ovoIot.model.mms.channel.MmsCreateChannelReq;

import feign.Request;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The base URL comes from the myConfig.url.mms property, so every path below is relative to it;
 * mmsServer is the client's name within Spring Cloud.
 */
@FeignClient(name = "mmsServer", url = "${myConfig.url.mms}")
public interface MmsFeign {
    /**
     * Fields declared in an interface are implicitly public, static and final, so this is a shared
     * constant holding the text comm_success.
     */
    static String succ = "comm_success";


    /**
     * The God-Token value is resolved from the myConfig.mms.god-token property, with the #{null}
     * expression as the default when the property is absent. The same header definition repeats on
     * every mapping.
     */
    @PostMapping(value = "/api/media/ds_node_election", headers = "God-Token=${myConfig.mms.god-token:#{null}}")
    GetDsNodeElectionRes dsNodeElection(@RequestBody GetDsNodeElectionReq req, @RequestHeader("Token") String token);

    /**
     * 创建通道 用于 播放
     */
    @PostMapping(value = "/api/media/channel", headers = "God-Token=${myConfig.mms.god-token:#{null}}")
    String createChannel(@RequestBody MmsCreateChannelReq req, @RequestHeader("Token") String token);


    /**
     * Takes the same MmsCreateChannelReq body as createChannel but posts to turn_election and
     * decodes a typed TurnElectionRes. createChannel instead returns the raw body as a String for
     * OvoVideoService to parse by data source.
     */
    @PostMapping(value = "/api/media/turn_election", headers = "God-Token=${myConfig.mms.god-token:#{null}}")
    TurnElectionRes turnElection(@RequestBody MmsCreateChannelReq req, @RequestHeader("Token") String token);

    /**
     * 获取授权
     */
    @GetMapping(value = "/api/god/licenses", headers = "God-Token=${myConfig.mms.god-token:#{null}}")
    MmsBaseRes<Map<Integer, GoldLicensesRes>> getLicensesDetail(@RequestParam("token") String token);

    /**
     * 名单规则组配置列表
     */
    @GetMapping(value = "/api/god/mac_rule_groups", headers = "God-Token=${myConfig.mms.god-token:#{null}}")
    MmsBaseRes<List<RuleGroupRes>> getMacRuleGroups();

    /**
     * 按mac获取所属规则组
     */
    @GetMapping(value = "/api/god/mac_rule", headers = "God-Token=${myConfig.mms.god-token:#{null}}")
    MmsBaseRes<RuleGroupRes> getMacRule(@RequestParam("mac") String mac);

    /**
     * 单个或多个MAC地址批量添加到规则组
     */
    @PostMapping(value = "/api/god/mac_rule", headers = "God-Token=${myConfig.mms.god-token:#{null}}")
    MmsBaseRes addMacRule(@RequestBody MacRuleReq req);

    /**
     * 修改mac规则（重新指定到新的规则组）
     */
    @PutMapping(value = "/api/god/mac_rule", headers = "God-Token=${myConfig.mms.god-token:#{null}}")
    MmsBaseRes updateMacRule(@RequestBody MacRuleReq req);

    /**
     * 单个或多个MAC地址批量从他们所属的规则组中删除
     */
    @DeleteMapping(value = "/api/god/mac_rule", headers = "God-Token=${myConfig.mms.god-token:#{null}}")
    MmsBaseRes delMacRule(@RequestParam("mac") String mac);

    /*绑定的license总数-历史记录 */
    @GetMapping(value = "/api/god/license/history", headers = "God-Token=${myConfig.mms.god-token:#{null}}")
    MmsBaseRes<List<LicenseHistoryItemRes>> getLicenseHistory(@RequestParam("token") String token, @RequestParam("start") String start, @RequestParam("end") String end);


    /**
     * Uses PUT on the /api/god/licenses path that getLicensesDetail reads with GET.
     * getLicenseHistoryV2 below targets the same history path as getLicenseHistory and adds only
     * the interval query parameter. mediaGbChannel posts to the createChannel path but also
     * accepts a Request.Options argument, which Feign applies as that call's timeouts.
     */
    @PutMapping(value = "/api/god/licenses", headers = "God-Token=${myConfig.mms.god-token:#{null}}")
    MmsBaseRes updateLicense(@RequestBody UpdateLicenseReq req);
    /*绑定的license总数-历史记录 V2*/
    @GetMapping(value = "/api/god/license/history", headers = "God-Token=${myConfig.mms.god-token:#{null}}")
    MmsBaseRes<List<LicenseHistoryItemRes>> getLicenseHistoryV2(@RequestParam("token") String token, @RequestParam("start") String start, @RequestParam("end") String end, @RequestParam("interval") String interval);

    /**
     * MediaGb转发推流通道创建
     */
    @PostMapping(value = "/api/media/channel", headers = "God-Token=${myConfig.mms.god-token:#{null}}")
    MediaGbChannelRes mediaGbChannel(@RequestHeader("Token") String token, @RequestBody MediaGbChannelReq req, Request.Options options);

}
