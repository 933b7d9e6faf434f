/*
 * Picks the category number stored on a version write. The broad heading must name a catalogue
 * entry. A dtype in the request wins if that heading lists it. Otherwise a DIRECT heading returns
 * its fixed category, while FLOW, NVR and MAPPED headings reuse the first category, in list order,
 * from the existing versions that falls in an allowed set. If none fits, PARAM_ERROR is thrown.
 * The class keeps no state, so one instance can serve every call.
 */
package com.teldatro.device.modules.platform.util;

import com.teldatro.device.common.response.ExceptionEnum;
import com.teldatro.device.common.util.CommonException;
import com.teldatro.device.modules.platform.model.VersionWriteRequest;
import com.teldatro.device.modules.platform.mysql.Version;
import com.teldatro.device.modules.platform.util.VersionBroadHeadingCatalog.BroadHeadingDefinition;
import com.teldatro.device.thirdparty.ovoIot.util.VersionConstant;

import java.util.List;
import java.util.Objects;

import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component
public class VersionCategoryResolver {

    private static final String NVR = "NVR";
    private static final String FLOW = "FLOW";

    /**
     * A null version list only fails when the search over existing versions is reached. For
     * example, heading "NVR", no dtype, and existing categories [null, 5, 20] give 20.
     */
    public Integer resolveCategory(VersionWriteRequest request, List<Version> existingVersionsForDeviceType) {
        String broadHeading = request.getBroadHeading();
        // The catalogue lookup would throw the same PARAM_ERROR. This check just rejects blank
        // headings before the lookup.
        if (!StringUtils.hasText(broadHeading)) {
            throw new CommonException(ExceptionEnum.PARAM_ERROR);
        }
        BroadHeadingDefinition definition = VersionBroadHeadingCatalog.requireDefinition(broadHeading);
        Integer dType = request.getDtype();
        // An explicit dtype ends the call here, so the mode branches below only run with a null
        // dtype.
        if (dType != null) {
            return VersionBroadHeadingCatalog.requireDtypeForDefinition(definition, dType);
        }
        if (definition.getCategoryMode() == VersionBroadHeadingCatalog.CategoryMode.DIRECT) {
            return definition.getDirectCategory();
        }
        if (definition.getCategoryMode() == VersionBroadHeadingCatalog.CategoryMode.FLOW) {
            return resolveFlowCategory(request, existingVersionsForDeviceType);
        }
        if (definition.getCategoryMode() == VersionBroadHeadingCatalog.CategoryMode.NVR) {
            return resolveNvrCategory(request, existingVersionsForDeviceType);
        }
        if (definition.getCategoryMode() == VersionBroadHeadingCatalog.CategoryMode.MAPPED) {
            return resolveMappedCategory(existingVersionsForDeviceType, definition);
        }
        return resolveFlowCategory(request, existingVersionsForDeviceType);
    }

    /**
     * Accepts only 2 or 20 when a dtype is given. With no dtype, it searches the existing versions
     * for either of those two numbers.
     */
    private Integer resolveNvrCategory(VersionWriteRequest request, List<Version> existingVersionsForDeviceType) {
        Integer dType = request.getDtype();
        if (dType != null) {
            if (!Objects.equals(dType, 2) && !Objects.equals(dType, 20)) {
                throw new CommonException(ExceptionEnum.PARAM_ERROR);
            }
            return dType;
        }
        return resolveExistingCategory(existingVersionsForDeviceType, 2, 20);
    }

    private Integer resolveFlowCategory(VersionWriteRequest request, List<Version> existingVersionsForDeviceType) {
        Integer dType = request.getDtype();
        if (dType != null) {
            // Membership in VersionConstant.alg decides validity here, not the FLOW dtype list in
            // the catalogue.
            if (!VersionConstant.alg.contains(dType)) {
                throw new CommonException(ExceptionEnum.PARAM_ERROR);
            }
            return dType;
        }
        // The alg collection is turned into an array for the varargs call. Its order does not
        // matter, because the version list order decides which match wins.
        return resolveExistingCategory(existingVersionsForDeviceType,
                VersionConstant.alg.toArray(new Integer[0]));
    }

    private Integer resolveMappedCategory(List<Version> existingVersionsForDeviceType,
                                          BroadHeadingDefinition definition) {
        // Allowed categories come from the dtype list, not the name map. For MARKETING this gives
        // 22, 17, 15, 1, 7, 9, 12 and 16.
        List<Integer> allowedCategories = definition.getDtypeDefinitions().stream()
                .map(VersionBroadHeadingCatalog.DtypeDefinition::getDtype)
                .toList();
        return resolveExistingCategory(existingVersionsForDeviceType, allowedCategories.toArray(new Integer[0]));
    }

    /**
     * Returns the first version, in list order, whose category is non-null and allowed. A null or
     * empty list, or no match, throws PARAM_ERROR. For example, allowed {2, 20} with categories
     * [7, 20, 2] returns 20.
     */
    private Integer resolveExistingCategory(List<Version> existingVersionsForDeviceType,
                                            Integer... allowedCategories) {
        if (existingVersionsForDeviceType != null) {
            for (Version version : existingVersionsForDeviceType) {
                Integer category = version.getCategory();
                if (category != null && isAllowedCategory(category, allowedCategories)) {
                    return category;
                }
            }
        }
        throw new CommonException(ExceptionEnum.PARAM_ERROR);
    }

    /**
     * A linear scan; Objects.equals compares Integer values and handles nulls without throwing.
     */
    private boolean isAllowedCategory(Integer category, Integer... allowedCategories) {
        for (Integer allowedCategory : allowedCategories) {
            if (Objects.equals(category, allowedCategory)) {
                return true;
            }
        }
        return false;
    }
}
