/*
 * Lombok @Data response model listing supported languages, each carrying its name, an index and
 * whether it is selected.
 */
package com.teldatro.device.thirdparty.ovoIot.model;

import java.util.List;

import lombok.Data;

@Data
public class GetLanguageRes {

    private List<SupportLanguageDTO> supportLanguage;

    @Data
    public static class SupportLanguageDTO {
        private String language;
        private Integer index;
        private Boolean selected;
    }
}
