/*
 * Has no constants, so getByModuleNumber loops over an empty values() and returns null for every
 * number, and getModule46DN100 returns null outright.
 */
package com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.com;

/**
 * Communication modules of the Kamstrup water meters, by module number, each with its radio group.
 * The vendor's module table is not in this code base, so no module number is known: the callers
 * report the module number as undefined.
 */
public enum CommunicationModule {
    ;

    private final int moduleNumber;
    private final RadioGroup radioGroup;

    CommunicationModule(final int moduleNumber, final RadioGroup radioGroup) {
        this.moduleNumber = moduleNumber;
        this.radioGroup = radioGroup;
    }

    public RadioGroup getRadioGroup() {
        return radioGroup;
    }

    /** @return the module of this number, or null if it is not known */
    public static CommunicationModule getByModuleNumber(final int moduleNumber) {
        // A linear search by module number; if two constants shared a number, the first declared
        // would win.
        for (final CommunicationModule module : values()) {
            if (module.moduleNumber == moduleNumber) {
                return module;
            }
        }
        return null;
    }

    /** @return the module 46 of the DN100 meters, or null as it is not known */
    public static CommunicationModule getModule46DN100() {
        return null;
    }
}
