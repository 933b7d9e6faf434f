/*
 * Builds maps between department names and ids for one enterprise group, used to match third-party
 * store names to departments. Both builders load the group's departments through RPCFacade,
 * fetching ids first and then a batch of details, and skip null entries, null ids and blank names.
 * normalizeStoreName is public, so callers can clean a store name the same way before a lookup.
 */
package com.teldatro.device.modules.platform;

import com.teldatro.device.platform.api.RPCFacade;
import com.teldatro.organize.common.model.pojo.DepartmentPojo;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

@Component
public class ThirdDeviceStoreAutoBindSupport {

    private final RPCFacade rpcFacade;

    public ThirdDeviceStoreAutoBindSupport(RPCFacade rpcFacade) {
        this.rpcFacade = rpcFacade;
    }

    public Map<String, Integer> buildNormalizedDepNameIdMap(Integer groupId) {
        List<DepartmentPojo> departmentList = getDepartmentList(groupId);
        // Collections.emptyMap cannot be modified, so callers must not add to the result when the
        // group has no departments.
        if (departmentList.isEmpty()) {
            return Collections.emptyMap();
        }
        Map<String, Integer> result = new HashMap<>(departmentList.size());
        for (DepartmentPojo department : departmentList) {
            if (department == null || department.getId() == null || StringUtils.isBlank(department.getName())) {
                continue;
            }
            // Names that normalize to the same key overwrite each other, and the later department
            // wins; in group 26493, "LJ Central" and "Central" both become the key "Central".
            result.put(normalizeStoreName(groupId, department.getName()), department.getId());
        }
        return result;
    }

    public Map<Integer, String> buildDepIdNameMap(Integer groupId) {
        List<DepartmentPojo> departmentList = getDepartmentList(groupId);
        if (departmentList.isEmpty()) {
            return Collections.emptyMap();
        }
        Map<Integer, String> result = new HashMap<>(departmentList.size());
        for (DepartmentPojo department : departmentList) {
            if (department == null || department.getId() == null || StringUtils.isBlank(department.getName())) {
                continue;
            }
            result.put(department.getId(), department.getName());
        }
        return result;
    }

    public String normalizeStoreName(Integer groupId, String storeName) {
        if (storeName == null) {
            return null;
        }
        String normalizedName = storeName.trim();
        // Only group 26493 strips a prefix; any other group, including null, is only trimmed.
        if (!Objects.equals(groupId, 26493)) {
            return normalizedName;
        }
        if (normalizedName.startsWith("LJ") || normalizedName.startsWith("LZ")) {
            // Example: "  LZ  North " trims to "LZ  North", the substring gives "  North", and the
            // second trim gives "North".
            normalizedName = normalizedName.substring(2).trim();
        }
        return normalizedName;
    }

    private List<DepartmentPojo> getDepartmentList(Integer groupId) {
        if (groupId == null) {
            return Collections.emptyList();
        }
        List<Integer> depIds = rpcFacade.getDepIdsByEnterpriseId(groupId);
        // A null or empty id list skips the batch call entirely.
        if (depIds == null || depIds.isEmpty()) {
            return Collections.emptyList();
        }
        List<DepartmentPojo> departmentList = rpcFacade.departmentList(depIds);
        return departmentList == null ? Collections.emptyList() : departmentList;
    }
}
