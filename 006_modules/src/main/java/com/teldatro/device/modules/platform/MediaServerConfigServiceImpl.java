/*
 * Looks up media server configuration rows through the injected MyBatis-Plus mapper, either by
 * primary key or by the default flag. Both lookups go straight to the database with no caching
 * layer, and neither changes any state.
 */
package com.teldatro.device.modules.platform;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.teldatro.device.modules.platform.mysql.MediaServerConfig;
import com.teldatro.device.modules.platform.mysql.MediaServerConfigMapper;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MediaServerConfigServiceImpl implements MediaServerConfigService {

    private static final Logger log = LoggerFactory.getLogger(MediaServerConfigServiceImpl.class);

    @Autowired
    private MediaServerConfigMapper baseMapper;

    @Override
    public MediaServerConfig getMediaServerConfigById(Integer id){
        return baseMapper.selectById(id);
    }

    /**
     * Selects every row whose isDefault column equals 1 and returns the first one in query order,
     * so if several rows are flagged the choice depends on database ordering. Returns null when no
     * row is flagged.
     */
    @Override
    public MediaServerConfig getDefault(){
        List<MediaServerConfig> mediaServerConfigs = baseMapper.selectList(new LambdaQueryWrapper<MediaServerConfig>()
                .eq(MediaServerConfig::getIsDefault,1));

        if (CollectionUtils.isNotEmpty(mediaServerConfigs)){
            return mediaServerConfigs.getFirst();
        }

        return null;
    }
}
