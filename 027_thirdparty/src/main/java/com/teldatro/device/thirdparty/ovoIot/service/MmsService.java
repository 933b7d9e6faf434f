/*
 * Wraps the media server Feign calls so each one logs its request and response as JSON through
 * IotJsonUtils.beanToJsonStringForLog, then returns the result unchanged. Most methods delegate to
 * MmsFeign, while the reid share configuration pair goes through GmsSumFeign and builds or adjusts
 * the request body first. No exception is caught, so Feign and decoding errors reach the caller,
 * and the response line is logged only when the call returns. The class keeps no state beyond its
 * two injected clients.
 */
package com.teldatro.device.thirdparty.ovoIot.service;

import com.teldatro.device.thirdparty.ovoIot.model.MacRuleReq;
import com.teldatro.device.thirdparty.ovoIot.model.RuleGroupRes;
import com.teldatro.device.thirdparty.ovoIot.model.mms.GetDsNodeElectionReq;
import com.teldatro.device.thirdparty.ovoIot.model.mms.GetDsNodeElectionRes;
import com.teldatro.device.thirdparty.ovoIot.model.mms.GoldLicensesRes;
import com.teldatro.device.thirdparty.ovoIot.model.mms.LicenseHistoryItemRes;
import com.teldatro.device.thirdparty.ovoIot.model.mms.MmsBaseRes;
import com.teldatro.device.thirdparty.ovoIot.model.mms.MmsReidShareCfgModel;
import com.teldatro.device.thirdparty.ovoIot.model.mms.UpdateLicenseReq;
import com.teldatro.device.thirdparty.ovoIot.util.IotJsonUtils;

import java.util.List;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Slf4j
public class MmsService {
    /**
     * Client for the election, license and MAC rule endpoints.
     */
    @Autowired
    private MmsFeign mmsFeign;

    /**
     * Client for the reid share configuration endpoints; only the two reid_share_cfg methods use
     * it.
     */
    @Autowired
    private GmsSumFeign gmsSumFeign;

    public GetDsNodeElectionRes dsNodeElection(GetDsNodeElectionReq req, String token) {
        log.info("dsNodeElection req:{}", IotJsonUtils.beanToJsonStringForLog(req));
        // The token is sent as a header by the Feign call and does not appear in the logged
        // request.
        GetDsNodeElectionRes getDsNodeElectionRes = mmsFeign.dsNodeElection(req, token);
        log.info("dsNodeElection res:{}", IotJsonUtils.beanToJsonStringForLog(getDsNodeElectionRes));
        return getDsNodeElectionRes;
    }

    public MmsBaseRes<Map<Integer, GoldLicensesRes>> getLicensesDetail(String token) {
        // The bare token string is logged in place of a request body.
        log.info("getLicensesDetail req:{}", IotJsonUtils.beanToJsonStringForLog(token));
        MmsBaseRes<Map<Integer, GoldLicensesRes>> licensesDetail = mmsFeign.getLicensesDetail(token);
        log.info("getLicensesDetail res:{}", IotJsonUtils.beanToJsonStringForLog(licensesDetail));
        return licensesDetail;
    }

    public MmsBaseRes<List<LicenseHistoryItemRes>> getLicenseHistory(String token, String start, String end) {
        // Only the token is logged; start and end are forwarded to the query string without being
        // logged.
        log.info("getLicenseHistory req:{}", IotJsonUtils.beanToJsonStringForLog(token));
        MmsBaseRes<List<LicenseHistoryItemRes>> licenseHistory = mmsFeign.getLicenseHistory(token, start, end);
        log.info("getLicenseHistory res:{}", IotJsonUtils.beanToJsonStringForLog(licenseHistory));
        return licenseHistory;
    }

    public MmsBaseRes updateLicense(UpdateLicenseReq req) {
        log.info("updateLicense req:{}", IotJsonUtils.beanToJsonStringForLog(req));
        MmsBaseRes mmsBaseRes = mmsFeign.updateLicense(req);
        log.info("updateLicense res:{}", IotJsonUtils.beanToJsonStringForLog(mmsBaseRes));
        return mmsBaseRes;
    }

    /**
     * The call takes no parameters, so only the response is logged.
     */
    public MmsBaseRes<List<RuleGroupRes>> getMacRuleGroups() {
        MmsBaseRes<List<RuleGroupRes>> macRuleGroups = mmsFeign.getMacRuleGroups();
        log.info("getMacRuleGroups res:{}", IotJsonUtils.beanToJsonStringForLog(macRuleGroups));
        return macRuleGroups;
    }

    public MmsBaseRes<RuleGroupRes> getMacRule(String mac) {
        log.info("getMacRule req:{}", IotJsonUtils.beanToJsonStringForLog(mac));
        MmsBaseRes<RuleGroupRes> macRule = mmsFeign.getMacRule(mac);
        log.info("getMacRule res:{}", IotJsonUtils.beanToJsonStringForLog(macRule));
        return macRule;
    }

    public MmsBaseRes addMacRule(MacRuleReq req) {
        log.info("addMacRule req:{}", IotJsonUtils.beanToJsonStringForLog(req));
        MmsBaseRes mmsBaseRes = mmsFeign.addMacRule(req);
        log.info("addMacRule res:{}", IotJsonUtils.beanToJsonStringForLog(mmsBaseRes));
        return mmsBaseRes;
    }

    public MmsBaseRes updateMacRule(MacRuleReq req) {
        log.info("updateMacRule req:{}", IotJsonUtils.beanToJsonStringForLog(req));
        MmsBaseRes mmsBaseRes = mmsFeign.updateMacRule(req);
        log.info("updateMacRule res:{}", IotJsonUtils.beanToJsonStringForLog(mmsBaseRes));
        return mmsBaseRes;
    }

    public MmsBaseRes delMacRule(String mac) {
        log.info("delMacRule req:{}", IotJsonUtils.beanToJsonStringForLog(mac));
        // The single mac string is sent as the mac query parameter, exactly as the caller gave it.
        MmsBaseRes mmsBaseRes = mmsFeign.delMacRule(mac);
        log.info("delMacRule res:{}", IotJsonUtils.beanToJsonStringForLog(mmsBaseRes));
        return mmsBaseRes;
    }

    public MmsBaseRes<List<MmsReidShareCfgModel.QueryResModel>> reid_share_cfg_query(List<Integer> ids) {
        // The ids list is wrapped into a QueryReqModel, the body type that
        // gmsSumFeign.reid_share_cfg_query takes. A null or empty list is passed on as given.
        MmsReidShareCfgModel.QueryReqModel reqModel = new MmsReidShareCfgModel.QueryReqModel();
        reqModel.setIds(ids);
        log.info("reid_share_cfg_query req:{}", IotJsonUtils.beanToJsonStringForLog(reqModel));
        MmsBaseRes<List<MmsReidShareCfgModel.QueryResModel>> listMmsBaseRes = gmsSumFeign.reid_share_cfg_query(reqModel);
        log.info("reid_share_cfg_query res:{}", IotJsonUtils.beanToJsonStringForLog(listMmsBaseRes));
        return listMmsBaseRes;
    }

    public MmsBaseRes reid_share_cfg_set(MmsReidShareCfgModel.SetReqModel reqModel) {
        // Overwrites any mode the caller set with recloud before sending. The caller's object is
        // changed too, so reusing it afterwards still carries mode recloud.
        reqModel.setMode("recloud");
        log.info("reid_share_cfg_set req:{}", IotJsonUtils.beanToJsonStringForLog(reqModel));
        MmsBaseRes listMmsBaseRes = gmsSumFeign.reid_share_cfg_set(reqModel);
        log.info("reid_share_cfg_set res:{}", IotJsonUtils.beanToJsonStringForLog(listMmsBaseRes));
        return listMmsBaseRes;
    }
    public MmsBaseRes<List<LicenseHistoryItemRes>> getLicenseHistoryV2(String token, String start, String end, String interval) {
        // Logs under the getLicenseHistory label, as the first version does, and records only the
        // token. The interval goes through as the extra query parameter.
        log.info("getLicenseHistory req:{}", IotJsonUtils.beanToJsonStringForLog(token));
        MmsBaseRes<List<LicenseHistoryItemRes>> licenseHistory = mmsFeign.getLicenseHistoryV2(token, start, end,interval);
        log.info("getLicenseHistory res:{}", IotJsonUtils.beanToJsonStringForLog(licenseHistory));
        return licenseHistory;
    }
}
