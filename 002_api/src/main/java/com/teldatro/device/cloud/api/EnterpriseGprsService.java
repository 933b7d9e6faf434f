package com.teldatro.device.cloud.api;

import com.teldatro.device.cloud.common.model.mo.CreateEnterpriseLicensesMo;
import com.teldatro.device.cloud.common.model.vo.EnterpriseGprsSimpleItemVo;
import com.teldatro.device.common.response.BaseResult;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 企业配置信息相关
 *
 *
 */
@FeignClient("teldatro-device")
public interface EnterpriseGprsService {

    /**
     * 创建企业相应的license相应的数据
     * @param mo
     * @return
     */
    @PostMapping("/teldatro-device/feign/enterpriseGprs/saveLicenses")
    BaseResult<Boolean> saveLicenses(@RequestBody CreateEnterpriseLicensesMo mo);

    /**
     * 获取企业授权
     *
     * @param enterpriseIds
     * @return
     */
    @PostMapping(value = "/teldatro-device/feign/enterpriseGprs/getEnterpriseConfigList")
    BaseResult<Map<Integer, List<EnterpriseGprsSimpleItemVo>>> getEnterpriseConfigList(@RequestBody List<Integer> enterpriseIds);

}
