/*
 * Maps a module number to an enum constant that holds the record combinations carried for that
 * number. getByModuleNumber scans values() in declaration order and returns the first constant
 * whose number matches, or null. getKamstrupDibVibCombinations exposes a constant's array as a
 * list. No constants are declared, so values() is empty and every lookup returns null.
 */
package com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.com.heat;

import com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.com.KamstrupDibVibCombination;

import java.util.Arrays;
import java.util.List;

/**
 * Communication modules of the Kamstrup Multical 602 heat meter, by module number, each with the records
 * its compact frame carries. The vendor's module table is not in this code base, so no module
 * number is known: the callers report the module number as undefined.
 */
public enum MC602CommunicationModule {
    ;

    private final int moduleNumber;
    private final KamstrupDibVibCombination[] combinations;

    MC602CommunicationModule(final int moduleNumber, final KamstrupDibVibCombination... combinations) {
        this.moduleNumber = moduleNumber;
        // The varargs array is kept as given, and the list view below reads from it.
        this.combinations = combinations;
    }

    public List<KamstrupDibVibCombination> getKamstrupDibVibCombinations() {
        // This is a fixed-size view backed by the array: set writes through to the array, while
        // add and remove throw.
        return Arrays.asList(combinations);
    }

    /** @return the module of this number, or null if it is not known */
    public static MC602CommunicationModule getByModuleNumber(final int moduleNumber) {
        for (final MC602CommunicationModule module : values()) {
            if (module.moduleNumber == moduleNumber) {
                return module;
            }
        }
        return null;
    }
}
