package com.teldatro.device.platform.api;

import com.teldatro.service.dto.PictureDTO;

/**
 * PicturesFacade
 */
public interface PicturesFacade {

    /**
     * 获取图片详情
     * @param id id
     * @return pictures
     */
    PictureDTO getPictureById(Integer id);
}
