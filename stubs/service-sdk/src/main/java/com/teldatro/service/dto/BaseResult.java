package com.teldatro.service.dto;

/**
 * Stand-in for the picture service SDK: the answer wrapper of its HTTP calls (error flag, message, data), the
 * same as the module library's.
 */
public class BaseResult<T> extends com.teldatro.module.shared.BaseResult<T> {
}
