/*
 * Declares no constants, so the per-scheme getters are never reached through a constant and every
 * lookup has a fixed answer. getPossibleValues returns a new empty list, the match from RAM values
 * makes no loop pass and returns CUSTOM, and the match from a scheme always throws. Schemes of
 * this enum and of EnumTransmissionScheme are paired by constant name through valueOf.
 */
package com.evnevan.device.module.hydrus.v2.util;

import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.evnevan.device.module.common.hydrus.IHydrusVariant;
import com.evnevan.device.module.common.types.EnumHardwareVariant;
import com.evnevan.device.module.common.types.EnumTransmissionScheme;

import java.util.ArrayList;
import java.util.List;

/**
 * The transmission schemes of a Hydrus 2 with their radio periods and ratios (mobile period in
 * seconds, fixed-network R4 period in minutes, R4plus and mioty ratios). The schemes a Hydrus 2
 * offers and their periods are in no file: none is offered, every RAM setting reads as CUSTOM, and
 * asking for a scheme's values throws a ParameterUnknownValueException that names the scheme.
 */
public enum EnumTransmissionSchemeHydrus2 {
    /**
     * The lone semicolon ends an empty constant list, so values() is an empty array.
     */
    ;

    public int getMobilePeriodSecs() {
        throw missing();
    }

    public int getFixedNetworkPeriodMins() {
        throw missing();
    }

    public int getR4PlusRatio() {
        throw missing();
    }

    public int getMiotyRatio() {
        throw missing();
    }

    /**
     * Returns the exception rather than throwing it, so each getter can write throw missing() and
     * the compiler accepts a method with an int return type that never returns.
     */
    private ParameterUnknownValueException missing() {
        return new ParameterUnknownValueException("The periods of the Hydrus 2 transmission scheme " + name() + " are not in this code base");
    }

    /**
     * @return the schemes this variant with this hardware offers
     */
    public static List<EnumTransmissionScheme> getPossibleValues(final IHydrusVariant variant,
            final List<EnumHardwareVariant> hardware) {
        // A new ArrayList on every call, so one caller adding to it does not affect another; the
        // arguments are not read.
        return new ArrayList<>();
    }

    /**
     * @return the scheme whose periods and ratios the RAM holds, CUSTOM if none has them
     */
    public static EnumTransmissionScheme match(final IHydrusVariant variant, final List<EnumHardwareVariant> hardware,
            final int mobilePeriod, final int fixedNetworkPeriod, final int r4PlusRatio, final int miotyRatio) {
        for (final EnumTransmissionSchemeHydrus2 scheme : values()) {
            // Passing Integer.MIN_VALUE as the last ratio skips that comparison, so the other
            // three values alone decide the match.
            if (scheme.getMobilePeriodSecs() == mobilePeriod && scheme.getFixedNetworkPeriodMins() == fixedNetworkPeriod
                    && scheme.getR4PlusRatio() == r4PlusRatio
                    && (miotyRatio == Integer.MIN_VALUE || scheme.getMiotyRatio() == miotyRatio)) {
                // valueOf pairs the schemes by name and throws IllegalArgumentException if
                // EnumTransmissionScheme has no constant of that name.
                return EnumTransmissionScheme.valueOf(scheme.name());
            }
        }
        return EnumTransmissionScheme.CUSTOM;
    }

    /**
     * @return the Hydrus 2 values of the scheme
     */
    public static EnumTransmissionSchemeHydrus2 match(final EnumTransmissionScheme scheme, final IHydrusVariant variant) {
        // Throws for every scheme, and the variant is never read.
        throw new ParameterUnknownValueException("The periods of the Hydrus 2 transmission scheme " + scheme + " are not in this code base");
    }
}
