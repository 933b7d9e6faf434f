/*
 * Query filter for AispeechCloudApi.listAudio, whose @SpringQueryMap expands these fields into URL
 * query parameters.
 */
package com.teldatro.device.thirdparty.aispeech.model.req;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class AispeechAudioListReq {

    /**
     * Page number and size for the paged result.
     */
    private Integer page;

    private Integer pageSize;

    private String fileCreateStartTime;

    private String fileCreateEndTime;

    private String globalNum;

    private Long shopId;

    private String snCode;

    private String uploadStartTime;

    private String uploadEndTime;
}
