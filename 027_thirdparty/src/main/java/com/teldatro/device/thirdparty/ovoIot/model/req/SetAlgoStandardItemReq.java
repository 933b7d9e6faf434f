package com.teldatro.device.thirdparty.ovoIot.model.req;

import lombok.Data;

@Data
public class SetAlgoStandardItemReq {
    //通道 ID
    private Integer chnId;
    //Ipc 的 mac
    private String ipcMac;
    //算法名
    private String algoName;
    //规则url
    private String stdUploadUrl;

}
