/*
 * Declares an empty class that has no fields, methods or behavior.
 */
package com.teldatro.device.modules.integration.hik.service;

public class HikGroupService {
}
