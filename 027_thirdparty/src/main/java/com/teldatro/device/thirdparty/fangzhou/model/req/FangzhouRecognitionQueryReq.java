/*
 * Request body for a recognition query that carries no fields, so Jackson writes it as an empty
 * object and ignores any properties found when reading it.
 */
package com.teldatro.device.thirdparty.fangzhou.model.req;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class FangzhouRecognitionQueryReq {

    public static FangzhouRecognitionQueryReq empty() {
        return new FangzhouRecognitionQueryReq();
    }
}
