/*
 * A semantic for mioty device values, identified only by one main description without extensions,
 * function field, sub unit or tariff. The uid is the lower-case description name, or an empty
 * string when the description is null. equals, hashCode and toString all derive from that uid, and
 * instances of other semantic classes never compare equal.
 */
package com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.io.Serializable;
import java.util.Locale;
import java.util.Objects;

/**
 * Semantic of a value of a mioty device, given by its main description.
 */
@Keep
public class SemanticValueMioty implements ISemanticValue, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Main descriptions of mioty values. Ids are searched for the human strings in declaration order, so a
     * description whose human string contains another one is declared before it (longer names first).
     */
    @Keep
    public enum EnumDescription {
        /**
         * Under the ordering rule above, WATER_TEMPERATURE stays ahead of TEMPERATURE because
         * "water_temperature" contains "temperature". A new constant must follow the same rule.
         */
        REMAINING_BATTERY,
        WATER_TEMPERATURE,
        MAGNETIC_FIELD_X,
        MAGNETIC_FIELD_Y,
        MAGNETIC_FIELD_Z,
        BATTERY_VOLTAGE,
        DIGITAL_INPUT_0,
        DIGITAL_INPUT_1,
        DIGITAL_INPUT_2,
        DIGITAL_INPUT_3,
        ACCELERATION_X,
        ACCELERATION_Y,
        ACCELERATION_Z,
        ANALOG_INPUT_0,
        ANALOG_INPUT_1,
        ANALOG_INPUT_2,
        ANALOG_INPUT_3,
        NOT_SUPPORTED,
        REL_HUMIDITY,
        STATUS_BYTE,
        TEMPERATURE,
        WATER_LEVEL,
        ROTATION_X,
        ROTATION_Y,
        ROTATION_Z,
        WGS84_ACC,
        WGS84_LAT,
        WGS84_LON,
        DISTANCE,
        PRESSURE,
        LIGHT,
        MASS,
        TARE,
        CO2;

        /**
         * @return the name in lower case, as used in semantic ids
         */
        public String toHumanString() {
            // Locale.ROOT keeps ids the same on every default locale; a Turkish locale would
            // otherwise turn 'I' into a dotless i.
            return name().toLowerCase(Locale.ROOT);
        }
    }

    private EnumDescription mainDesc;

    /**
     * Creates a semantic without description.
     */
    public SemanticValueMioty() {
        // Resolves to the one-argument constructor, leaving the description null and the uid
        // empty.
        this(null);
    }

    /**
     * @param mainDesc main description
     */
    public SemanticValueMioty(final EnumDescription mainDesc) {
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
        // A null description gives an empty string, so all instances without a description are
        // equal to each other.
        return this.mainDesc == null ? "" : this.mainDesc.toHumanString();
    }

    @Override
    public String getUid() {
        // The uid is just the main id, because this semantic has no further parts.
        return getMainIdStr();
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact class is compared, so the M-Bus semantic WATER_TEMPERATURE with the same uid
        // "water_temperature" is never equal to this one.
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        return Objects.equals(getUid(), ((SemanticValueMioty) obj).getUid());
    }

    @Override
    public int hashCode() {
        // This hash code is consistent with equals because both use the uid. Changing the
        // description after storing an instance in a hash-based collection makes it unreachable
        // there.
        return Objects.hashCode(getUid());
    }

    @Override
    public String toString() {
        return getUid();
    }
}
