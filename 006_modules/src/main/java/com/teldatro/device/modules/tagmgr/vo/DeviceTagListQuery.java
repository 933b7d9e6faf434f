/*
 * Tag list query carrying tag filters, an organize-id string used for permissions, a locale,
 * session user and group ids and two flags, plus SearchModel search fields; Lombok generates its
 * accessors.
 */
package com.teldatro.device.modules.tagmgr.vo;

import com.teldatro.iohub.sdk.client.outstream.RequestParamBody;
import com.teldatro.kernel.shared.Model;
import com.teldatro.module.shared.SearchModel;
import lombok.Data;

import java.util.Locale;

@Data
public class DeviceTagListQuery extends SearchModel implements Model, RequestParamBody {

    private String tagName;
    private Integer tagId;

    // query params
    private int deviceCount;

    //权限
    private String organizeIdList;

    //国际化
    private Locale locale;

    private Integer sessionUserId;
    private Integer sessionGroupId;

    /**
     * Boxed, so unlike apiFlag it stays null when not set.
     */
    private Integer fetchDefInfoFlag;

    /**
     * Primitive, so it reads false unless set.
     */
    private boolean apiFlag;
}
