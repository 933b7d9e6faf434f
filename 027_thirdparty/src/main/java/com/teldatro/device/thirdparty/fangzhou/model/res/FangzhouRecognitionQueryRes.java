/*
 * Maps a JSON query response onto nested objects: the top level holds audio info and a result, the
 * result holds the full text, additions and a list of utterances, and each utterance holds its
 * words. Jackson fills these through the Lombok-generated setters, skips JSON properties with no
 * matching field so extra keys do not break parsing, and leaves null fields out when the objects
 * are written back to JSON.
 */
package com.teldatro.device.thirdparty.fangzhou.model.res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class FangzhouRecognitionQueryRes {

    @JsonProperty("audio_info")
    private AudioInfo audioInfo;

    /**
     * Stays null when the payload has no "result" key, so check it before reading text or
     * utterances.
     */
    @JsonProperty("result")
    private Result result;

    /**
     * 音频信息
     */
    @Data
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class AudioInfo {
        
        @JsonProperty("duration")
        private Long duration;
    }

    /**
     * 识别结果
     */
    @Data
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class Result {
        
        @JsonProperty("text")
        private String text;
        
        @JsonProperty("additions")
        private Additions additions;
        
        @JsonProperty("utterances")
        private List<Utterance> utterances;
    }

    /**
     * 识别结果附加信息
     */
    @Data
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class Additions {
        
        /**
         * Bound as a String, unlike AudioInfo.duration, so any numeric use needs the caller to
         * parse it.
         */
        @JsonProperty("duration")
        private String duration;
    }

    /**
     * 语音分句信息
     */
    @Data
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class Utterance {
        
        @JsonProperty("start_time")
        private Long startTime;
        
        @JsonProperty("end_time")
        private Long endTime;
        
        @JsonProperty("text")
        private String text;
        
        @JsonProperty("speaker_id")
        private String speakerId;
        
        @JsonProperty("speaker_tag")
        private String speakerTag;
        
        @JsonProperty("speaker")
        private String speaker;
        
        /**
         * Null, not an empty list, when the key is absent.
         */
        @JsonProperty("words")
        private List<Word> words;
    }

    /**
     * 字粒度信息
     */
    @Data
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class Word {
        
        @JsonProperty("start_time")
        private Long startTime;
        
        @JsonProperty("end_time")
        private Long endTime;
        
        @JsonProperty("text")
        private String text;
        
        /**
         * Boxed Integer, so a missing confidence reads as null rather than 0.
         */
        @JsonProperty("confidence")
        private Integer confidence;
    }
}
