/*
 * Plain MyBatis mapper exposing a single per-enterprise query that returns FaceDevices rows.
 */
package com.teldatro.device.modules.forshopwebcore.mysql;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface FaceDevicesMapper {

    List<FaceDevices> getCountFaceDevices(Integer enterpriseId);

}
