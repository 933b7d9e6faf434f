/*
 * Turns a broad heading and a list of Version records into write metadata: the catalog supplies
 * the dtype definitions for the heading, and the versions supply the device-type names filed under
 * each dtype. Both public methods go through resolveDefinitions, which rejects a blank heading and
 * looks the heading up in VersionBroadHeadingCatalog. resolve groups trimmed device types per
 * catalog dtype in catalog order, then emits one entry per dtype with a sorted list, except that
 * an IPC heading with more than one definition is collapsed into a single entry.
 */
package com.teldatro.device.modules.platform.util;

import com.teldatro.device.common.response.ExceptionEnum;
import com.teldatro.device.common.util.CommonException;
import com.teldatro.device.modules.platform.model.VersionWriteMeta;
import com.teldatro.device.modules.platform.model.VersionWriteMetaDtype;
import com.teldatro.device.modules.platform.mysql.Version;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component
public class VersionWriteMetaResolver {

    /**
     * Compared with the trimmed heading, so surrounding spaces still match, but the comparison is
     * case-sensitive.
     */
    private static final String IPC = "IPC";

    /**
     * Returns the catalog's dtype numbers for the heading in catalog order; a blank heading throws
     * PARAM_ERROR, and lookup of an unknown heading is left to requireDefinition.
     */
    public List<Integer> getSupportedDtypes(String broadHeading) {
        return resolveDefinitions(broadHeading).stream()
                .map(VersionBroadHeadingCatalog.DtypeDefinition::getDtype)
                .toList();
    }

    public VersionWriteMeta resolve(String broadHeading, List<Version> versions) {
        List<VersionBroadHeadingCatalog.DtypeDefinition> definitions = resolveDefinitions(broadHeading);
        // Seeding one key per catalog dtype makes every dtype appear in the output even with no
        // matching version, and the same keys act as the filter below that drops versions of an
        // unlisted category.
        Map<Integer, LinkedHashSet<String>> deviceTypesByDtype = new LinkedHashMap<>();
        for (VersionBroadHeadingCatalog.DtypeDefinition definition : definitions) {
            deviceTypesByDtype.put(definition.getDtype(), new LinkedHashSet<>());
        }
        // A null list is treated as empty; versions that are null, have no category, belong to an
        // unlisted dtype or have a blank device type are skipped.
        if (versions != null) {
            for (Version version : versions) {
                if (version == null || version.getCategory() == null) {
                    continue;
                }
                if (!deviceTypesByDtype.containsKey(version.getCategory())) {
                    continue;
                }
                if (!StringUtils.hasText(version.getDeviceType())) {
                    continue;
                }
                // The set drops duplicates after trimming, so "X" and " X " count once.
                deviceTypesByDtype.get(version.getCategory()).add(version.getDeviceType().trim());
            }
        }

        VersionWriteMeta meta = new VersionWriteMeta();
        // broadHeading is non-blank here because resolveDefinitions already rejected blank input.
        meta.setBroadHeading(broadHeading.trim());

        List<VersionWriteMetaDtype> dtypeList = new ArrayList<>(definitions.size());
        // For IPC with several dtypes, e.g. two definitions holding {A, B} and {B, C}, the result
        // is a single entry with dtype 1, name HDIP-CAM and device types [A, B, C], whatever the
        // catalog's own dtype numbers are; with only one definition IPC takes the per-dtype path.
        if (IPC.equals(broadHeading.trim()) && definitions.size() > 1) {
            VersionWriteMetaDtype dtypeMeta = new VersionWriteMetaDtype();
            dtypeMeta.setDtype(1);
            dtypeMeta.setDtypeName("HDIP-CAM");
            LinkedHashSet<String> mergedDeviceTypes = new LinkedHashSet<>();
            for (VersionBroadHeadingCatalog.DtypeDefinition definition : definitions) {
                LinkedHashSet<String> deviceTypes = deviceTypesByDtype.get(definition.getDtype());
                if (deviceTypes == null) {
                    continue;
                }
                mergedDeviceTypes.addAll(deviceTypes);
            }
            List<String> deviceTypeList = new ArrayList<>(mergedDeviceTypes);
            // Natural String order, so uppercase sorts before lowercase and the order in which
            // versions arrived is discarded.
            Collections.sort(deviceTypeList);
            dtypeMeta.setDeviceTypeList(deviceTypeList);
            dtypeList.add(dtypeMeta);
            meta.setDtypeList(dtypeList);
            return meta;
        }

        for (VersionBroadHeadingCatalog.DtypeDefinition definition : definitions) {
            VersionWriteMetaDtype dtypeMeta = new VersionWriteMetaDtype();
            dtypeMeta.setDtype(definition.getDtype());
            dtypeMeta.setDtypeName(definition.getDtypeName());
            // get cannot return null here because every definition's dtype was seeded as a key
            // above.
            List<String> deviceTypeList = new ArrayList<>(deviceTypesByDtype.get(definition.getDtype()));
            Collections.sort(deviceTypeList);
            dtypeMeta.setDeviceTypeList(deviceTypeList);
            dtypeList.add(dtypeMeta);
        }

        meta.setDtypeList(dtypeList);
        return meta;
    }

    private List<VersionBroadHeadingCatalog.DtypeDefinition> resolveDefinitions(String broadHeading) {
        if (!StringUtils.hasText(broadHeading)) {
            throw new CommonException(ExceptionEnum.PARAM_ERROR);
        }
        VersionBroadHeadingCatalog.BroadHeadingDefinition definition =
                VersionBroadHeadingCatalog.requireDefinition(broadHeading);
        return definition.getDtypeDefinitions();
    }
}
