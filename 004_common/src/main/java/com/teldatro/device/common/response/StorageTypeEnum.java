/*
 * Enumerates storage back ends, each pairing a name string with a numeric index; neither field has
 * an accessor here.
 */
package com.teldatro.device.common.response;

public enum StorageTypeEnum {
    /**
     * 阿里云OSS存储
     */
    aliyun("aliyun", 1),

    /**
     * 腾讯云COS存储
     */
    tencent("tencent", 2),

    /**
     * 天翼云存储
     */
    ctyun("aliyun", 3),

    /**
     * minio存储
     */
    minio("minio", 4),
    /**
     * aws云存储
     */
    aws("aws", 5)
    ;

    private String name;
    /**
     * Index values run from 1 to 5 in declaration order.
     */
    private int index;

    private StorageTypeEnum(String name, int index) {
        this.name = name;
        this.index = index;
    }

}
