/*
 * Reports whether a map of pending parameter writes, keyed by a device's parameter enum, touches
 * any parameter of a fixed group: the function profile, the due date or the pulse weight. Each
 * group is a list of constant names resolved against the subclass's enum class at check time, so
 * every name in a group must exist in that enum.
 */
package com.evnevan.device.module.common.g4;

import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;

import java.util.Map;

/**
 * This class can be used as utility class to detect significant changes in the write-request-list.
 */
public abstract class AbstractWriteOperationChangeDetector<E extends Enum<E> & IEnumParameters> {

    private static final String[] VARIABLE_IDS_FUNCTION_PROFILE;
    static {
        // function profile parameters
        VARIABLE_IDS_FUNCTION_PROFILE = new String[] {
                "ALARM_DURATION_DAYS",
                "LEAKAGE_ANALYSIS_DURATION_DAYS",
                "LEAKAGE_THRESHOLD_MINUTES",
                "STOPPED_METER_THRESHOLD_DAYS",
                "OVERFLOWRATE",
                "OVERFLOWRATE_DURATION_MINUTES",
                "UNDERFLOWRATE",
                "UNDERFLOWRATE_DURATION",
                "BACKFLOW_DURATION_PULSES"
        };
    }
    private static final String[] VARIABLE_IDS_DUE_DATE;
    static {
        // due date parameters
        VARIABLE_IDS_DUE_DATE = new String[] {
                "DUE_DATE",
                "DUE_DATE_EC_MULTIPLIER",
                "DUE_DATE_EC_NUMBER",
                "DUE_DATE_EC_SIZE",
                "DUE_DATE_SC_UNIT",
                "DUE_DATE_SC_VALUE"
        };
    }
    private static final String[] VARIABLE_IDS_PULSEWEIGHT;
    static {
        // pulse weight parameters
        VARIABLE_IDS_PULSEWEIGHT = new String[] {
                "NUMERATOR",
                "DENOMINATOR",
                "PULSE_WEIGHT_VIF",
                "COUNTER_INDEX"
        };
    }

    /**
     * Used by Enum.valueOf to turn the group names into constants of E.
     */
    private final Class<E> enumClass;

    public AbstractWriteOperationChangeDetector(Class<E> enumClass) {
        super();
        this.enumClass = enumClass;
    }

    @SafeVarargs
    protected final boolean checkModified(final Map<E, byte[]> variables, final E... variableIds) {
        boolean found = false;
        for (int i = 0; !found && i < variableIds.length; i++) {
            found = variables.containsKey(variableIds[i]);
        }
        return found;
    }

    protected final boolean checkModified(final Map<E, byte[]> variables, final String... variableIds) {
        boolean found = false;
        for (int i = 0; !found && i < variableIds.length; i++) {
            // Enum.valueOf throws IllegalArgumentException when the enum has no constant of that
            // name, but only for names reached before a match ends the loop.
            found = variables.containsKey(Enum.valueOf(enumClass, variableIds[i]));
        }
        return found;
    }

    /**
     * Passes the whole name array as the String varargs, so the check runs over all nine
     * function-profile names until one matches.
     */
    public final boolean detectChangeFunctionProfile(final Map<E, byte[]> modifiedVariables) {
        return checkModified(modifiedVariables, VARIABLE_IDS_FUNCTION_PROFILE);
    }

    public final boolean detectChangeDueDate(final Map<E, byte[]> modifiedVariables) {
        return checkModified(modifiedVariables, VARIABLE_IDS_DUE_DATE);
    }

    public final boolean detectPulseweight(final Map<E, byte[]> modifiedVariables) {
        return checkModified(modifiedVariables, VARIABLE_IDS_PULSEWEIGHT);
    }
}
