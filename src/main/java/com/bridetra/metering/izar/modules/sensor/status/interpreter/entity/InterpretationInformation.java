/*
 * Holds free-form string key/value interpretation details in one map, which Simple XML writes
 * inline as pair entries with the key stored as an attribute. Equality and hash code depend only
 * on the contents of that map, so two instances with the same pairs are equal.
 */
package com.bridetra.metering.izar.modules.sensor.status.interpreter.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.simpleframework.xml.ElementMap;

public class InterpretationInformation {
    /**
     * Key under which a valid-bit mask can be stored in the map; nothing in this class reads it.
     */
    public static final String VALID_BIT_MASK_NAME = "validBitMask";
    @ElementMap(entry = "pair", key = "key", attribute = true, inline = true)
    protected Map<String, String> interpretationInformation = new HashMap<>();

    /**
     * Returns the field itself, so changes made through it show up in equals and hashCode.
     */
    public Map<String, String> getInterpretationInformation() {
        return interpretationInformation;
    }

    public void addInterpretationInformation(String key, String value) {
        // A repeated key overwrites the earlier value.
        interpretationInformation.put(key, value);
    }

    @Override
    public int hashCode() {
        int hash = 3;
        hash = 17 * hash + Objects.hashCode(this.interpretationInformation);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final InterpretationInformation other = (InterpretationInformation) obj;
        if (!Objects.equals(this.interpretationInformation, other.interpretationInformation)) {
            return false;
        }
        return true;
    }
}
