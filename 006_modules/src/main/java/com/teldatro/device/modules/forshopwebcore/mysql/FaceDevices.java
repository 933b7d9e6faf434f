/*
 * Maps only the id of the face device table, so entity selects through this class return ids
 * alone.
 */
package com.teldatro.device.modules.forshopwebcore.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 人脸设备
 */
@Data
@TableName("tb_face_devices")
public class FaceDevices {
    @TableId(type = IdType.AUTO)
    private Integer id;
}
