/*
 * Turns a device type code into a localized label by testing it against the code collections in
 * VersionConstant and then two fixed codes, reading the text from the Spring MessageSource for the
 * given locale. The checks are not exclusive: each match overwrites the previous one, so the last
 * match wins. For example, a code found in both ipc and alg yields the alg label. A code that
 * matches nothing yields an empty string.
 */
package com.teldatro.device.modules.platform;

import com.teldatro.device.signalling.contact.VersionConstant;

import java.util.Locale;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Component;

@Component
public class Device18ServiceImpl implements Device18Service{

    @Autowired
    private MessageSource messageSource;

    @Override
    public String dType_18(Integer dType, Locale locale) {
        String stringType = "";
        if (VersionConstant.box.contains(dType)) {
            stringType =  messageSource.getMessage("device.type.box", null, locale); // 硬盘录像机，TH编码
        }
        if (VersionConstant.ipc.contains(dType)) {
            stringType =  messageSource.getMessage("device.type.ipc", null, locale); // 摄像机，IPC相关编码
        }
        if (VersionConstant.alg.contains(dType)) {
            stringType =  messageSource.getMessage("device.type.alg", null, locale); // 算法盒，算法盒相关编码
        }
        if (VersionConstant.cpd.contains(dType)) {
            stringType =  messageSource.getMessage("device.type.cpd", null, locale); // 客流分析，客流相关编码
        }
        if (VersionConstant.wgIpc.contains(dType)) {
            stringType =  messageSource.getMessage("device.type.wgipc", null, locale); // 物管抽拍，物管抽拍相关编码
        }
        // dType must be non-null here, because comparing it with 160 unboxes it.
        if (160 == dType) {
            stringType =  messageSource.getMessage("device.type.wsdcgq", null, locale); // 无线门磁感应
        }
        if (150 == dType) {
            stringType =  messageSource.getMessage("device.type.wgsb", null, locale); // 物管设备
        }
        return stringType;
}
}
