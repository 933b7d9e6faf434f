/*
 * Holds a fixed, read-only catalogue keyed by broad-heading name. Each entry records how a version
 * category is chosen (its CategoryMode), an optional name-to-category map, a fixed category for
 * DIRECT entries, and the allowed dtype numbers with names. requireDefinition finds an entry by
 * its trimmed heading, and requireDtypeForDefinition checks a dtype against that entry's list.
 * Both throw PARAM_ERROR on a miss. The catalogue is built once when the class initialises and is
 * never changed afterwards.
 */
package com.teldatro.device.modules.platform.util;

import com.teldatro.device.common.response.ExceptionEnum;
import com.teldatro.device.common.util.CommonException;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.util.StringUtils;

public final class VersionBroadHeadingCatalog {

    /**
     * Filled once by the static initializer the first time the class is used. Afterwards it is
     * only read, so concurrent lookups need no locking.
     */
    private static final Map<String, BroadHeadingDefinition> DEFINITIONS = buildDefinitions();

    private VersionBroadHeadingCatalog() {
    }

    /**
     * Null or blank input throws PARAM_ERROR. The lookup trims but is case-sensitive: " NVR "
     * finds NVR, but "nvr" or "streambox" throws.
     */
    public static BroadHeadingDefinition requireDefinition(String broadHeading) {
        if (!StringUtils.hasText(broadHeading)) {
            throw new CommonException(ExceptionEnum.PARAM_ERROR);
        }
        BroadHeadingDefinition definition = DEFINITIONS.get(broadHeading.trim());
        if (definition == null) {
            throw new CommonException(ExceptionEnum.PARAM_ERROR);
        }
        return definition;
    }

    /**
     * Returns the caller's own dtype when some DtypeDefinition has an equal number; otherwise, or
     * for a null argument, it throws PARAM_ERROR. For example, FLOW with 27 returns 27, while FLOW
     * with 2 throws, because 2 is only listed under NVR.
     */
    public static Integer requireDtypeForDefinition(BroadHeadingDefinition definition, Integer dtype) {
        if (definition == null || dtype == null) {
            throw new CommonException(ExceptionEnum.PARAM_ERROR);
        }
        for (DtypeDefinition dtypeDefinition : definition.getDtypeDefinitions()) {
            if (dtype.equals(dtypeDefinition.getDtype())) {
                return dtype;
            }
        }
        throw new CommonException(ExceptionEnum.PARAM_ERROR);
    }

    /**
     * Each heading is put once. Insertion order is kept by LinkedHashMap, but no caller shown here
     * relies on it.
     */
    private static Map<String, BroadHeadingDefinition> buildDefinitions() {
        Map<String, BroadHeadingDefinition> definitions = new LinkedHashMap<>();

        // FLOW and NVR get empty maps. For them the resolver picks a category from existing
        // versions based on the mode, not from a map.
        definitions.put("FLOW", BroadHeadingDefinition.flow(Collections.emptyMap(), List.of(
                dtype(7, "PC4"),
                dtype(27, "PC5"),
                dtype(29, "PC6"),
                dtype(52, "PC8"),
                dtype(53, "PC-R1"),
                dtype(61, "A1"),
                dtype(114, "PC6-D1")
        )));
        definitions.put("NVR", BroadHeadingDefinition.nvr(Collections.emptyMap(), List.of(
                dtype(2, "NVR"),
                dtype(20, "NVR-NEW")
        )));
        // For DIRECT entries the fixed category, here 1, is also one of the listed dtypes.
        definitions.put("IPC", BroadHeadingDefinition.direct(1, List.of(
                dtype(1, "HDIP-CAM"),
                dtype(21, "IPC-NEW")
        )));
        definitions.put("GATEWAYCAMERA", BroadHeadingDefinition.direct(22, List.of(
                dtype(22, "O3PS")
        )));
        // MAPPED entries carry both a name-to-category map and the dtype list. The resolver takes
        // its allowed categories from the list.
        definitions.put("CLOUD_GUARD", BroadHeadingDefinition.mapped(
                mapOfEntries(entry("cloud_guard", 181)),
                List.of(
                        dtype(181, "cloud_guard")
                )));
        // Several numbers here also appear under other headings: 22 under GATEWAYCAMERA, 1 under
        // IPC and 7 under FLOW. A dtype is therefore only meaningful together with its heading.
        definitions.put("MARKETING", BroadHeadingDefinition.mapped(
                mapOfEntries(
                        entry("小音", 22),
                        entry("xiaowan_launcher", 17),
                        entry("xinfa", 15),
                        entry("a_ovostation", 1),
                        entry("cloud_shop", 7),
                        entry("xiaowan", 9),
                        entry("entrance_guard", 12),
                        entry("handle_card", 16)
                ),
                List.of(
                        dtype(22, "O3PS"),
                        dtype(17, "xiaowan_launcher"),
                        dtype(15, "xinfa"),
                        dtype(1, "A1"),
                        dtype(7, "cloud_shop"),
                        dtype(9, "xiaowan"),
                        dtype(12, "entrance_guard"),
                        dtype(16, "handle_card")
                )));
        definitions.put("StreamBox", BroadHeadingDefinition.mapped(
                mapOfEntries(entry("OvoBox", 180)),
                List.of(
                        dtype(180, "OvoBox")
                )));
        definitions.put("OVOSTATION", BroadHeadingDefinition.mapped(
                mapOfEntries(entry("ovostationnew", 10)),
                List.of(
                        dtype(10, "ovostationnew")
                )));
        // Three names map to 150, but the dtype list has a single 150 entry. Any dtype check for
        // 150 under IOT still passes.
        definitions.put("IOT", BroadHeadingDefinition.mapped(
                mapOfEntries(entry("GC-A1", 150), entry("VC-A1", 150), entry("TC-A1", 150)),
                List.of(
                        dtype(150, "GC-A1")
                )));
        definitions.put("POS", BroadHeadingDefinition.mapped(
                mapOfEntries(entry("CloudPos-V1", 240)),
                List.of(
                        dtype(240, "CloudPos-V1")
                )));
        definitions.put("EdgeServer", BroadHeadingDefinition.direct(120, List.of(
                dtype(120, "EdgeServer")
        )));
        definitions.put("ROBOT", BroadHeadingDefinition.mapped(
                mapOfEntries(entry("T1", 190)),
                List.of(
                        dtype(190, "T1")
                )));

        // The outer map is wrapped read-only. The inner lists come from List.of and the inner maps
        // from mapOfEntries or Collections.emptyMap, all of which reject changes too.
        return Collections.unmodifiableMap(definitions);
    }

    @SafeVarargs
    private static Map<String, Integer> mapOfEntries(Map.Entry<String, Integer>... entries) {
        Map<String, Integer> result = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> entry : entries) {
            result.put(entry.getKey(), entry.getValue());
        }
        return Collections.unmodifiableMap(result);
    }

    /**
     * SimpleImmutableEntry throws if setValue is called, so the catalogue entries cannot be
     * changed through it.
     */
    private static Map.Entry<String, Integer> entry(String key, Integer value) {
        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }

    private static DtypeDefinition dtype(Integer dtype, String dtypeName) {
        return new DtypeDefinition(dtype, dtypeName);
    }

    /**
     * Set by whichever factory built a definition. VersionCategoryResolver branches on this value
     * to pick a category when a request gives no dtype.
     */
    public enum CategoryMode {
        DIRECT,
        MAPPED,
        FLOW,
        NVR
    }

    /**
     * Can only be created through the four private factories, so only the catalogue makes
     * instances. directCategory is non-null only for DIRECT entries, whose map is always empty.
     */
    public static final class BroadHeadingDefinition {
        private final CategoryMode categoryMode;
        private final Map<String, Integer> deviceTypeToCategory;
        private final List<DtypeDefinition> dtypeDefinitions;
        private final Integer directCategory;

        private BroadHeadingDefinition(CategoryMode categoryMode,
                                       Map<String, Integer> deviceTypeToCategory,
                                       List<DtypeDefinition> dtypeDefinitions,
                                       Integer directCategory) {
            this.categoryMode = categoryMode;
            this.deviceTypeToCategory = deviceTypeToCategory;
            this.dtypeDefinitions = dtypeDefinitions;
            this.directCategory = directCategory;
        }

        private static BroadHeadingDefinition mapped(Map<String, Integer> deviceTypeToCategory,
                                                     List<DtypeDefinition> dtypeDefinitions) {
            return new BroadHeadingDefinition(CategoryMode.MAPPED, deviceTypeToCategory, dtypeDefinitions, null);
        }

        private static BroadHeadingDefinition direct(Integer directCategory, List<DtypeDefinition> dtypeDefinitions) {
            return new BroadHeadingDefinition(CategoryMode.DIRECT, Collections.emptyMap(), dtypeDefinitions, directCategory);
        }

        private static BroadHeadingDefinition flow(Map<String, Integer> deviceTypeToCategory,
                                                   List<DtypeDefinition> dtypeDefinitions) {
            return new BroadHeadingDefinition(CategoryMode.FLOW, deviceTypeToCategory, dtypeDefinitions, null);
        }

        private static BroadHeadingDefinition nvr(Map<String, Integer> deviceTypeToCategory,
                                                  List<DtypeDefinition> dtypeDefinitions) {
            return new BroadHeadingDefinition(CategoryMode.NVR, deviceTypeToCategory, dtypeDefinitions, null);
        }

        public CategoryMode getCategoryMode() {
            return categoryMode;
        }

        /**
         * Returns the stored map itself, which the catalogue has already made read-only.
         */
        public Map<String, Integer> getDeviceTypeToCategory() {
            return deviceTypeToCategory;
        }

        public List<DtypeDefinition> getDtypeDefinitions() {
            return dtypeDefinitions;
        }

        public Integer getDirectCategory() {
            return directCategory;
        }
    }

    /**
     * Pairs a dtype number with the label it is listed under. The same number may carry different
     * labels under different headings.
     */
    public static final class DtypeDefinition {
        private final Integer dtype;
        private final String dtypeName;

        private DtypeDefinition(Integer dtype, String dtypeName) {
            this.dtype = dtype;
            this.dtypeName = dtypeName;
        }

        public Integer getDtype() {
            return dtype;
        }

        public String getDtypeName() {
            return dtypeName;
        }
    }
}
