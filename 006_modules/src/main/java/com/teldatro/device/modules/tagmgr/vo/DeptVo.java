package com.teldatro.device.modules.tagmgr.vo;

/**
 * A department holding tagged devices.
 */
public class DeptVo {
}
