/*
 * Holds a list-valued parameter attribute, such as possible values or a multi-selection, together
 * with the type its elements are expected to have. The constructor copies the list once, and both
 * getters hand out read-only views of that copy.
 */
package com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter;

import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.EnumParameterType;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Keep
public final class AttributeListValue {

    private static final Logger LOG = LoggerFactory.getLogger(AttributeListValue.class);

    /**
     * Expected type of the list elements
     */
    private final EnumParameterType type;
    private final List<?> value;

    public AttributeListValue(final EnumParameterType type, final List<?> value) {
        this.type = type;
        // A null list becomes an empty one, so getValue() never returns null.
        if (value == null) {
            this.value = new ArrayList<Object>(0);
        } else {
            // Copying means later changes to the caller's list do not show up here.
            this.value = new ArrayList<Object>(value);
        }
    }

    /**
     * Expected type of the list elements.
     *
     * @return expected type of the list elements.
     */
    public EnumParameterType getType() {
        return this.type;
    }

    public List<?> getValue() {
        return Collections.unmodifiableList(this.value);
    }

    public <T> List<T> getValue(final Class<T> clazz) {
        boolean castFailed = false;
        // Each element is checked against the class reported by the element type. The first
        // mismatch stops the scan and leads to a null result, while an empty list always passes.
        for (final Object element : getValue()) {
            final Class<?> expectedClass = getType().getClazz();
            if (!expectedClass.isAssignableFrom(element.getClass())) {
                castFailed = true;
                break;
            }
        }
        if (castFailed) {
            return null;
        } else {
            LOG.trace("Cast to {}", clazz.getName());
            return Collections.unmodifiableList((List<T>) getValue());
        }
    }
}
