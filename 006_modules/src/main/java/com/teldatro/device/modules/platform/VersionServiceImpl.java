/*
 * Queries the version table through ModelVersionMapper with MyBatis-Plus lambda wrappers. Category
 * codes 1 and 21 form the IPC set used by getVersion and getAllIpcGroupByDeviceType. The paging
 * and metadata queries get their category list from VersionWriteMetaResolver for a given heading,
 * and paged results are copied into CommonPage by toCommonPage.
 */
package com.teldatro.device.modules.platform;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.teldatro.device.common.response.ExceptionEnum;
import com.teldatro.device.common.util.CommonException;
import com.teldatro.device.modules.platform.model.VersionWriteMeta;
import com.teldatro.device.modules.platform.mysql.ModelVersionMapper;
import com.teldatro.device.modules.platform.mysql.Version;
import com.teldatro.device.modules.platform.util.VersionWriteMetaResolver;
import com.teldatro.service.dto.CommonPage;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class VersionServiceImpl implements VersionService {

    @Autowired
    private ModelVersionMapper versionMapper;
    @Autowired
    private VersionWriteMetaResolver versionWriteMetaResolver;

    @Override
    public Version getVersion(String deviceType, Integer groupId,Boolean ipcFlag) {
        Version version = null;
        List<Version> versionList = null;
        //IPC 的品牌id判断
        List<Integer> ipcType = new ArrayList<>(2);
        ipcType.add(1);
        ipcType.add(21);

        LambdaQueryWrapper<Version> queryWrapper = new LambdaQueryWrapper<Version>()
                .eq(Version::getDeviceType, deviceType);
        if (groupId != null) {
            // and(...) wraps the OR in parentheses, so it does not escape the device type and
            // category conditions.
            queryWrapper.and(query -> query.eq(Version::getGroupId, groupId)
                    .or()
                    .isNull(Version::getGroupId));
        } else {
            queryWrapper.isNull(Version::getGroupId);
        }
        // A null flag counts as false and selects rows outside categories 1 and 21.
        if(ipcFlag!=null && ipcFlag){
            queryWrapper.in(Version::getCategory,ipcType);
        }else {
            //ipcFlag 为 null 或者false
            //非IPC的品牌id判断
            queryWrapper.notIn(Version::getCategory,ipcType);
        }
        queryWrapper.orderByDesc(Version::getGroupId);
        versionList = versionMapper.selectList(queryWrapper);
        if(CollectionUtils.isNotEmpty(versionList)){
            version=versionList.get(0);
        }
        return version;
    }

    @Override
    public CommonPage<Version> getVersionByConditions(String broadHeading, String deviceType, Integer groupId, Integer pageNum, Integer pageSize) {
        // A null page number or size, or one below 1, falls back to 1 and 20. For example, (0,
        // null) gives page 1 with 20 rows.
        int safePageNum = pageNum != null && pageNum >= 1 ? pageNum : 1;
        int safePageSize = pageSize != null && pageSize >= 1 ? pageSize : 20;
        Page<Version> versionPage = new Page<>(safePageNum, safePageSize);
        final List<Integer> supportedDtypes = versionWriteMetaResolver.getSupportedDtypes(broadHeading);
        LambdaQueryWrapper<Version> lambdaQueryWrapper = new LambdaQueryWrapper<>();
        // Limits the rows to the categories the resolver gives for this heading.
        lambdaQueryWrapper.in(Version::getCategory, supportedDtypes);
        if (StringUtils.hasText(deviceType)) {
            // MyBatis-Plus like wraps the value in %, so any device type containing the text
            // matches.
            lambdaQueryWrapper.like(Version::getDeviceType, deviceType);
        }
        if (groupId != null) {
            lambdaQueryWrapper.eq(Version::getGroupId, groupId);
        }
        // Newest rows by create time come first.
        lambdaQueryWrapper.orderByDesc(Version::getCreateTime);
        IPage<Version> versionIPage = versionMapper.selectPage(versionPage, lambdaQueryWrapper);
        return toCommonPage(versionIPage);
    }

    @Override
    public VersionWriteMeta getVersionWriteMeta(String broadHeading) {
        // A blank heading, or one with no supported categories, fails with PARAM_ERROR before any
        // query runs.
        if (!StringUtils.hasText(broadHeading)) {
            throw new CommonException(ExceptionEnum.PARAM_ERROR);
        }
        final List<Integer> supportedDtypes = versionWriteMetaResolver.getSupportedDtypes(broadHeading);
        if (supportedDtypes.isEmpty()) {
            throw new CommonException(ExceptionEnum.PARAM_ERROR);
        }
        //根据dtype选择厂商支持的列表，返回对于的dtype和设备名称
        final List<Version> versionList = versionMapper.selectList(new LambdaQueryWrapper<Version>()
                .in(Version::getCategory, supportedDtypes)
                .select(Version::getCategory, Version::getDeviceType));
        // The rows passed on carry only category and deviceType, because the query selects just
        // those two columns.
        return versionWriteMetaResolver.resolve(broadHeading, versionList);
    }

    @Override
    public List<Version> getAllIpcGroupByDeviceType() {
        List<Integer> ipcType = new ArrayList<>(2);
        ipcType.add(1);
        ipcType.add(21);
        LambdaQueryWrapper<Version> versionLambdaQueryWrapper = new LambdaQueryWrapper<Version>().in(Version::getCategory, ipcType);
        return versionMapper.selectList(versionLambdaQueryWrapper);
    }

    /**
     * Copies the current page, page size, total count and records from the MyBatis-Plus page into
     * CommonPage.
     */
    private CommonPage<Version> toCommonPage(IPage<Version> versionIPage) {
        CommonPage<Version> result = new CommonPage<>();
        result.setPageNum(versionIPage.getCurrent());
        result.setPageSize(versionIPage.getSize());
        result.setTotal(versionIPage.getTotal());
        result.setList(versionIPage.getRecords());
        return result;
    }
}
