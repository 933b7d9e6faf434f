package com.teldatro.device.signalling.contact;

public class ResultCodeContact {

    /**
     * The *_STR values are "result=" plus the int code, for example result=404001. When a code
     * changes, keep both forms in step.
     */
    private ResultCodeContact() {}
    /**
     * 成功请求
     */
    public static final int SUCCESS = 200000;

    /**
     * 信令服务错误码： 设备不在线
     */
    public static final int DEVICE_OFFLINE = 404001;

    /**
     * 信令服务错误码： 设备不在线
     */
    public static final String DEVICE_OFFLINE_STR = "result=404001";

    /**
     * 设备版本不支持所请求的接口
     */
    public static final int DEVICE_NOT_SUPPORT = 404003;

    /**
     *  should call device method but false,because of net err ,and like DEVICE_OFFLINE
     */
    public static final int DEVICE_NET_ERROR = 500999;


    /**
     * should call device method but false,because of net err ,and like DEVICE_OFFLINE
     */
    public static final String DEVICE_NET_ERROR_STR = "result=500999";
    /**
     * 信令服务错误码： 服务器内部异常
     */
    public static final int DEVICE_RESULT_ERR = 23333001;

    /**
     * This code is distinct from DEVICE_NOT_SUPPORT (404003), so a check for one value does not
     * match the other.
     */
    public static final int DEVICE_NOT_SUPPORT_400003 = 400003;

}
