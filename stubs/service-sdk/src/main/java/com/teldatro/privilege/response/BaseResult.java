package com.teldatro.privilege.response;

/**
 * Stand-in for the privilege service SDK: the answer wrapper of its HTTP calls (error flag, message, data), the
 * same as the module library's.
 */
public class BaseResult<T> extends com.teldatro.module.shared.BaseResult<T> {
}
