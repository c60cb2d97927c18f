/*
 * Lists the content types of tertiary documents and finds one from a content element name.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema;

import java.util.Locale;

/**
 * Content types of HyTertiary documents; the root element of the content is the name in lower case.
 */
public enum EnumHyTertiaryType {
    AAP,
    ACP,
    ADP,
    DCP,
    DDP,
    DPP,
    DSP,
    EDN,
    ELP,
    MDP,
    RPP,
    TDP,
    TPP,
    XDP,
    XPP,
    RDP;

    /**
     * @param elementName name of the content element, e.g. "mdp"
     * @return the content type, or null if the name is not known
     */
    public static EnumHyTertiaryType of(final String elementName) {
        if (elementName == null) {
            return null;
        }
        // Upper-cases with Locale.ROOT and then compares exactly, so "mdp" and "Mdp" give MDP,
        // while " mdp" with a leading blank gives null because nothing is trimmed.
        final String name = elementName.toUpperCase(Locale.ROOT);
        for (final EnumHyTertiaryType type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return null;
    }
}
