/*
 * Declares four command names as interface constants, each string equal to its field name.
 */
package com.teldatro.device.signalling.contact;

public interface Dms2SignallingConstant {
    String GetAudioConfig = "GetAudioConfig";
    String SetAudioSwitch = "SetAudioSwitch";
    String GetAudioSlice = "GetAudioSlice";
    String SetTaskConfig = "SetTaskConfig";
}
