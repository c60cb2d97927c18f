/*
 * Holds one replacement parameter's settings, with order defaulting to zero and the key stored
 * without certain characters.
 */
package com.bridetra.metering.izar.mobile.core.bean.settings.includes;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import thirdparty.org.apache.commons.lang3.StringUtils;

@Getter
public class ReplacementParameterType {

    @Setter
    private EnumReplacementCustomTypes customType;
    @Setter
    private String description;

    @Setter
    private List<String> selections = new ArrayList<>();

    @Setter
    private int order = 0;

    private String key;

    public void setKey(final String key) {
        // Deletes each of + . ( ) {, so "a.b(1)" becomes "ab1"; null stays null.
        this.key = StringUtils.replaceChars(key, "+.(){", "");
    }

}
