/*
 * Serializable holder of a uid and a main id string, with equality and hash code generated by
 * Lombok from both fields. It can be copied from any ISemanticValue or built directly from two
 * strings.
 */
package com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode
@Keep
public final class SemanticStrImpl implements ISemanticValue, Serializable {
    private static final long serialVersionUID = -5167582877111987244L;
    private String uid;
    private String mainIdStr;

    public SemanticStrImpl() {
    }

    /**
     * A null source leaves both fields null instead of throwing.
     */
    public SemanticStrImpl(final ISemanticValue iSemanticValue) {
        if (iSemanticValue != null) {
            this.uid = iSemanticValue.getUid();
            this.mainIdStr = iSemanticValue.getMainIdStr();
        }
    }

    public SemanticStrImpl(final String uid, final String mainIdStr) {
        this.uid = uid;
        this.mainIdStr = mainIdStr;
    }
}
