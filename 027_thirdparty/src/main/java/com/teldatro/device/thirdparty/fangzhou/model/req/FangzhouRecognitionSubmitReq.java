/*
 * Builds the JSON body that submits an audio recognition job, with user, audio and request
 * sections under snake_case keys. The static factories fill in the uid, audio URL and format, fix
 * the model name, switch on four request flags and then attach the optional callback fields. Every
 * class uses NON_NULL inclusion, so fields left unset, such as audio language, codec, rate, bits
 * and channel, are dropped from the JSON rather than sent as null. Chained setters let callers
 * adjust a built request before sending it.
 */
package com.teldatro.device.thirdparty.fangzhou.model.req;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@Data
@NoArgsConstructor
@Accessors(chain = true)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class FangzhouRecognitionSubmitReq {

    /**
     * Model name that standard writes into request.model_name, and that flash also uses because it
     * calls standard.
     */
    public static final String STANDARD_MODEL_NAME = "bigmodel";

    /**
     * The three sections start as empty objects so the factories can fill them through getters
     * without null checks; they are serialized unless a caller replaces them with null.
     */
    @JsonProperty("user")
    private User user = new User();

    @JsonProperty("audio")
    private Audio audio = new Audio();

    @JsonProperty("request")
    private Request request = new Request();

    /**
     * Stays null, and is left out of the JSON, when the three-argument factories are used.
     */
    @JsonProperty("callback")
    private String callback;

    @JsonProperty("callback_data")
    private String callbackData;

    public static FangzhouRecognitionSubmitReq standard(String uid, String audioUrl, String audioFormat) {
        // Passes null for the callback and callback data, so neither key appears in the serialized
        // body.
        return standard(uid, audioUrl, audioFormat, null, null);
    }

    public static FangzhouRecognitionSubmitReq standard(String uid,
                                                        String audioUrl, 
                                                        String audioFormat,
                                                        String callback,
                                                        String callbackData) {
    FangzhouRecognitionSubmitReq req = new FangzhouRecognitionSubmitReq();
    req.getUser().setUid(uid);
    req.getAudio().setUrl(audioUrl);
    req.getAudio().setFormat(audioFormat);
    req.getRequest().setModelName(STANDARD_MODEL_NAME);
    // All four flags are set to true, while unset fields such as ssd_version stay null and are
    // left out.
    req.getRequest().setShowUtterances(Boolean.TRUE);
    req.getRequest().setEnableSpeakerInfo(Boolean.TRUE);
    req.getRequest().setEnableItn(Boolean.TRUE);
    req.getRequest().setEnablePunc(Boolean.TRUE);
    req.setCallback(callback);
    req.setCallbackData(callbackData);
    return req;
    }

    // Same request as the standard one
    public static FangzhouRecognitionSubmitReq flash(String uid,
                                                     String audioUrl, 
                                                     String audioFormat) {
        // Produces the same body as standard, with the same model name and no callback.
        return standard(uid, audioUrl, audioFormat);
    }

    @Data
    @NoArgsConstructor
    @Accessors(chain = true)
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class User {

        @JsonProperty("uid")
        private String uid;
    }

    @Data
    @NoArgsConstructor
    @Accessors(chain = true)
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class Audio {

        @JsonProperty("url")
        private String url;

        @JsonProperty("language")
        private String language;

        @JsonProperty("format")
        private String format;

        @JsonProperty("codec")
        private String codec;

        /**
         * Boxed so that an unset value stays null and is omitted instead of being sent as 0.
         */
        @JsonProperty("rate")
        private Integer rate;

        @JsonProperty("bits")
        private Integer bits;

        @JsonProperty("channel")
        private Integer channel;
    }

    @Data
    @NoArgsConstructor
    @Accessors(chain = true)
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class Request {


        @JsonProperty("model_name")
        private String modelName;

        @JsonProperty("ssd_version")
        private String ssdVersion;

        @JsonProperty("show_utterances")
        private Boolean showUtterances;

        @JsonProperty("enable_speaker_info")
        private Boolean enableSpeakerInfo;

        @JsonProperty("enable_itn")
        private Boolean enableItn;

        @JsonProperty("enable_punc")
        private Boolean enablePunc;
    }
}
