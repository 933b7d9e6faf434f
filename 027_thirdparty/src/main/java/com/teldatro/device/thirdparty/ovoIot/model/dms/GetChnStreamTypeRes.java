/*
 * Models a channel stream-type reply: the supported modes, the selected mode, and a per-channel
 * list. Each channel can hold its own list of alCode entries.
 */
package com.teldatro.device.thirdparty.ovoIot.model.dms;

import java.util.List;

import lombok.Data;

@Data
public class GetChnStreamTypeRes {

    private List<Integer> supportModeList;
    private Integer selectMode;
    private List<AlChnDTO> alChn;

    @Data
    public static class AlChnDTO {
        private Integer chnId;
        private Integer streamType;
        private List<AlListDTO> alList;
        private Integer chnSelectMode;

        @Data
        public static class AlListDTO {
            private String alCode;
        }
    }
}
