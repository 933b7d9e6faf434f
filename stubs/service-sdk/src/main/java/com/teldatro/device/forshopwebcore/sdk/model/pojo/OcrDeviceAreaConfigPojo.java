package com.teldatro.device.forshopwebcore.sdk.model.pojo;

import lombok.Data;

/**
 * Stand-in for the shop web core SDK: an OCR device's area configuration.
 */
@Data
public class OcrDeviceAreaConfigPojo {
}
