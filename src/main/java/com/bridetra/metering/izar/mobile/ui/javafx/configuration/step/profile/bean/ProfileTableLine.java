/*
 * Pairs a parameter identifier with a concurrent map from integer keys to string values. With no
 * mutator, callers fill the map through its getter, and equality and hashing include its current
 * contents.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.bean;

import com.bridetra.metering.izar.module.internal.iface.device.ParameterIdentifier;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public final class ProfileTableLine {

    @Getter
    private final ParameterIdentifier parameterIdentifier;

    @Getter
    private final Map<Integer, String> values;

    public ProfileTableLine(final ParameterIdentifier parameterIdentifier) {
        // ConcurrentHashMap rejects null keys and null values.
        values = new ConcurrentHashMap<>();
        this.parameterIdentifier = parameterIdentifier;
    }
}
