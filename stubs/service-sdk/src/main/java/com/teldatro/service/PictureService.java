package com.teldatro.service;

import com.teldatro.service.dto.BaseResult;
import com.teldatro.service.dto.PictureDTO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Stand-in for the picture service SDK: stored pictures, a Feign client of the picture service.
 */
@FeignClient(name = "picture", contextId = "pictureService", path = "/picture")
public interface PictureService {

    @GetMapping("/getPictureById")
    BaseResult<PictureDTO> getPictureById(@RequestParam("id") Integer id);
}
