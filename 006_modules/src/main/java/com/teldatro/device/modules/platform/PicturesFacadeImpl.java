/*
 * Fetches a picture from PictureService and hands back its properties copied into a fresh
 * PictureDTO.
 */
package com.teldatro.device.modules.platform;

import com.teldatro.device.platform.api.PicturesFacade;
import com.teldatro.service.PictureService;
import com.teldatro.service.dto.BaseResult;
import com.teldatro.service.dto.PictureDTO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PicturesFacadeImpl implements PicturesFacade {
    private static final Logger log = LoggerFactory.getLogger(PicturesFacadeImpl.class);
    @Autowired
    private PictureService pictureServiceApi;



    /**
     * Returns null when the service reports an error or returns no data. Otherwise
     * BeanUtils.copyProperties fills a newly created DTO, so the caller does not receive the
     * instance held in the service result; nested objects are shared, because the copy is shallow.
     */
    @Override
    public PictureDTO getPictureById(Integer picId) {

        PictureDTO pictures = new PictureDTO();
        BaseResult<PictureDTO> pictureById = pictureServiceApi.getPictureById(picId);
        if (!pictureById.getIsError()) {
            PictureDTO picturesPojo = pictureById.getData();
            if (picturesPojo != null) {
                BeanUtils.copyProperties(picturesPojo, pictures);

                return pictures;
            }
        }

        return null;
    }
}
