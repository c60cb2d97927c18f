/*
 * Base bean that keeps a free-form map of tagged extra values alongside whatever fields a subclass
 * defines. Its accessors are final, so every subclass shares the same storage behaviour.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.HashMap;
import java.util.Map;

@Keep
public class IzarBaseType {

    private final Map<String, Object> additionalData;

    public IzarBaseType() {
        this.additionalData = new HashMap<String, Object>();
    }

    /**
     * A repeated tag replaces the earlier value, and HashMap accepts null tags and values.
     */
    public final void addAdditionalData(String tag, Object value) {
        additionalData.put(tag, value);
    }

    /**
     * Returns the backing map itself, so a caller's changes to it show up in this object.
     */
    public final Map<String, Object> getAdditionalData() {
        return additionalData;
    }

    public final Object getAdditionalData(String tag) {
        return additionalData.get(tag);
    }

}
