package com.teldatro.device.common.response;

/**
 * Gives each storage module an index and a lowercase name matching the constant.
 */
public enum StorageModuleEnum {
    /** teldatro 模块*/
    TELDATRO(1, "teldatro"),
    /** front 模块*/
    FRONT(2, "front"),
    /** passengerflow 模块*/
    PASSENGERFLOW(3, "passengerflow"),
    /** device 模块*/
    DEVICE(4, "device"),
    /** livecheck 模块*/
    LIVECHECK(5, "livecheck"),
    /** oa 模块*/
    OA(6, "oa"),
    /** face 模块*/
    FACE(7, "face"),
    /** pos 模块*/
    POS(8, "pos"),
    /** vehicle 模块*/
    VEHICLE(9, "vehicle"),
    /** user 模块*/
    USER(10, "user"),
    /** dc 模块*/
    DC(88, "dc"),
    /** openplatform 模块*/
    OPENPLATFORM(99, "openplatform"),



    ;

    /**
     * Indices run 1 to 10, then jump to 88 and 99, so index is not ordinal() + 1 for DC or
     * OPENPLATFORM.
     */
    private int index;
    private String name;

    private StorageModuleEnum(int index, String name){
        this.index = index;
        this.name = name;
    }
}
