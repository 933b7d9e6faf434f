/*
 * Response to a channel creation request, holding errno, msg and a channel info payload of any
 * type.
 */
package com.teldatro.device.thirdparty.ovoIot.model.mms.channel;

import lombok.Data;

@Data
public class MmsCreateChannelBaseRes<T>{

    private String errno;

    private String msg;

    private T channelinfo;

    public MmsCreateChannelInfoResWebRtc getChannelinfoWebRtc(){
        if (channelinfo == null){
            return null;
        }
        // Any other payload type also yields null.
        if (channelinfo instanceof MmsCreateChannelInfoResWebRtc){
            return (MmsCreateChannelInfoResWebRtc)channelinfo;
        }
        return null;
    }

}
