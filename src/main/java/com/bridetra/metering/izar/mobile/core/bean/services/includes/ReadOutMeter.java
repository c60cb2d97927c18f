/*
 * Identifies a read out meter by its identifier plus optional keys. Lombok generates the getters,
 * and equals and hashCode use only the identifier, so two meters with the same identifier but
 * different keys are equal.
 */
package com.bridetra.metering.izar.mobile.core.bean.services.includes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import thirdparty.org.apache.commons.lang3.ArrayUtils;

/**
 * Container for the data of a read out meter.
 */
@Getter
@EqualsAndHashCode(of = "identifier")
public final class ReadOutMeter {
    private final List<String> keys = new ArrayList<>();
    private final String identifier;

    public ReadOutMeter(final String identifier, final String... keys) {
        this.identifier = identifier;
        // Null or empty varargs leave keys empty instead of failing; otherwise the keys are copied
        // in their given order.
        if (ArrayUtils.isNotEmpty(keys)) {
            this.keys.addAll(Arrays.asList(keys));
        }
    }
}
