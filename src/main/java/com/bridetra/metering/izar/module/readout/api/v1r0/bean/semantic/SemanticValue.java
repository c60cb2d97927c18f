/*
 * A semantic for values outside M-Bus and mioty, identified only by one main description. The uid
 * is the lower-case description name, or an empty string without one. equals, hashCode and
 * toString all derive from that uid.
 */
package com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.io.Serializable;
import java.util.Locale;
import java.util.Objects;

/**
 * Semantic of a measured value that has no M-Bus or mioty semantic, given by its main description.
 */
@Keep
public class SemanticValue implements ISemanticValue, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Main descriptions of values that are neither M-Bus nor mioty values.
     */
    @Keep
    public enum EnumDescription {
        IDENTIFICATION_OF_CONNECTED_DEVICE,
        DEVICE_CURRENT_DATETIME,
        TIME_PERIOD;

        /**
         * @return the name in lower case, as used in semantic ids
         */
        public String toHumanString() {
            // Locale.ROOT keeps the lower-casing independent of the default locale. Under a
            // Turkish locale, for example, 'I' would otherwise become a dotless i and change the
            // ids.
            return name().toLowerCase(Locale.ROOT);
        }
    }

    private EnumDescription mainDesc;

    /**
     * Creates a semantic without description.
     */
    public SemanticValue() {
        // The only one-argument constructor is chosen, so the description starts out null.
        this(null);
    }

    /**
     * @param mainDesc main description
     */
    public SemanticValue(final EnumDescription mainDesc) {
        this.mainDesc = mainDesc;
    }

    public EnumDescription getMainDesc() {
        return this.mainDesc;
    }

    public void setMainDesc(final EnumDescription mainDesc) {
        this.mainDesc = mainDesc;
    }

    @Override
    public String getMainIdStr() {
        // A null description gives an empty string, so two instances without a description are
        // equal.
        return this.mainDesc == null ? "" : this.mainDesc.toHumanString();
    }

    @Override
    public String getUid() {
        return getMainIdStr();
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact class is compared, so an M-Bus semantic with the same uid, such as
        // identification_of_connected_device, is never equal to this one.
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        return Objects.equals(getUid(), ((SemanticValue) obj).getUid());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getUid());
    }

    @Override
    public String toString() {
        return getUid();
    }
}
