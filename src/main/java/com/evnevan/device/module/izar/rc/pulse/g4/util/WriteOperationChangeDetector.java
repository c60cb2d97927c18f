package com.evnevan.device.module.izar.rc.pulse.g4.util;

import com.evnevan.device.module.common.g4.AbstractWriteOperationChangeDetector;
import com.evnevan.device.module.izar.rc.pulse.g4.EnumRamVariables;

import java.util.Map;

/**
 * checking modification on RAM DATA
 */
public final class WriteOperationChangeDetector extends AbstractWriteOperationChangeDetector<EnumRamVariables> {

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // Constants
    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * List of all variable IDs that are identifies as DUE DATE Inverse compact profile
     */
    private static final EnumRamVariables[] VARIABLE_IDS_DUE_DATE_INVERSE_COMPACT_PROFILE = {
            EnumRamVariables.ICP_DUE_DATE,
            EnumRamVariables.ICP_DUE_DATE_NUMBER_OF_PROFILE_VALUES,
            EnumRamVariables.ICP_DUE_DATE_SC,
            EnumRamVariables.ICP_DUE_DATE_SC_ELEMENT_SIZE,
            EnumRamVariables.ICP_DUE_DATE_SC_INCREMENT_MODE,
            EnumRamVariables.ICP_DUE_DATE_SC_SPACING_UNIT,
            EnumRamVariables.ICP_DUE_DATE_SV,
            EnumRamVariables.ICP_DUE_DATE_TIME

    };

    /**
     * List of all variable IDs that are identifies as Lifetime
     */
    private static final EnumRamVariables[] VARIABLE_IDS_LIFETIME = {
            EnumRamVariables.LIFETIME
    };

    /**
     * List of all variable IDs that are identifies as Ownership Number
     */
    private static final EnumRamVariables[] VARIABLE_IDS_OSN = {
            EnumRamVariables.OWNERSHIP_NUMBER,
            EnumRamVariables.OWNERSHIP_NUMBER_DIF,
            EnumRamVariables.OWNERSHIP_NUMBER_VIF,
            EnumRamVariables.OWNERSHIP_NUMBER_VIFE,
            EnumRamVariables.OWNERSHIP_NUMBER_LENGTH
    };

    /**
     * List of all variable IDs that are identifies as Transmission Scheme
     */
    private static final EnumRamVariables[] VARIABLE_IDS_TRANSMISSION_SCHEMA = {
            EnumRamVariables.RF_CONTROL,
            EnumRamVariables.RF_INSTALLATION_TIMEOUT,
            EnumRamVariables.RF_SENDING_SERVICES,
            EnumRamVariables.PERIOD_MOBILE,
            EnumRamVariables.R3_PERIOD_FIXED,
            EnumRamVariables.R4_PERIOD_FIXED,
            EnumRamVariables.R4SLOT_CFG_FRAMES_PER_BURST,
            EnumRamVariables.R4SLOT_CFG_SLOT_DISTANCE,
            EnumRamVariables.RF_MOBILE_FRAME_CONFIGURATION_FRAME_GAP,
            EnumRamVariables.RF_MOBILE_FRAME_CONFIGURATION_FRAME_TYPE,
            EnumRamVariables.RF_SYNCHRONOUS_LONG_PERIOD
    };

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // Fields
    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Datetime.
     */
    private static final String[] VARIABLE_IDS_DATETIME = {
            "DATE", //$NON-NLS-N$
            "SECONDS", //$NON-NLS-N$
            "MINUTES", //$NON-NLS-N$
            "HOURS"//$NON-NLS-N$
    };

    /**
     * variableIds.
     */
    private final EnumRamVariables[] variableIds = {
            EnumRamVariables.DATALOGGING_PERIOD
    };

    /**
     * Constructor.
     */
    public WriteOperationChangeDetector() {
        // The base class is typed and built with EnumRamVariables; the modification maps handed to
        // every detector use these constants as keys.
        super(EnumRamVariables.class);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // Methods
    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Returns the flag that indicates whether the LifeTime was changed.
     * @param modificationMap map with all modified variables
     * @return true if one of the variable was modified
     */
    public boolean detectChangeLifetime(final Map<EnumRamVariables, byte[]> modificationMap) {
        // Returns true when LIFETIME is among the modified variables. The group has this one
        // entry, matching the 2-byte value that readLifetime stores.
        return checkModified(modificationMap, VARIABLE_IDS_LIFETIME);
    }

    /**
     * Returns the flag that indicates whether Ownership Number was changed.
     * @param modificationMap map with all modified variables
     * @return true if one of the variable was modified
     */
    public boolean detectChangeOwnershipNumber(final Map<EnumRamVariables, byte[]> modificationMap) {
        // Any of the five ownership-number variables counts, including the length on its own,
        // since readOwnershipNumber uses that length to split the stored number from its space
        // padding.
        return checkModified(modificationMap, VARIABLE_IDS_OSN);
    }

    /**
     * Returns the flag that indicates whether Transmission Scheme was changed.
     * @param modificationMap map with all modified variables
     * @return true if one of the variable was modified
     */
    public boolean detectChangeTransmissionScheme(final Map<EnumRamVariables, byte[]> modificationMap) {
        // The eleven RF variables form one group, so a change in any single one marks the whole
        // transmission scheme as changed.
        return checkModified(modificationMap, VARIABLE_IDS_TRANSMISSION_SCHEMA);
    }

    /**
     * Returns the flag that indicates whether DateTime was changed.
     * @param modificationMap map with all modified variables
     * @return true if one of the variable was modified
     */
    public boolean detectChangeDateTime(final Map<EnumRamVariables, byte[]> modificationMap) {
        // This group is held as variable name strings rather than enum constants, so it goes
        // through the String[] form of checkModified. A renamed constant is not caught by the
        // compiler here.
        return this.checkModified(modificationMap, VARIABLE_IDS_DATETIME);
    }

    /**
     * Returns the flag that indicates wether the datalogging period was changed.
     * @param modificationMap map with all modified variables
     * @return true if one of the variable was modified
     */
    public boolean detectChangeDataloggingPeriod(final Map<EnumRamVariables, byte[]> modificationMap) {
        // Uses the instance field variableIds, whose only entry is DATALOGGING_PERIOD, the value
        // that readDatalogger stores as one byte.
        return checkModified(modificationMap, variableIds);
    }

    /**
     * Returns the flag that indicates wether the due date inverse profile timings were changed.
     * @param modificationMap map with all modified variables
     * @return true if one of the variable was modified
     */
    public boolean detectChangeDueDateInverseCompactProfile(final Map<EnumRamVariables, byte[]> modificationMap) {
        // A change in any of the eight inverse compact profile variables counts, whether the date,
        // the time, an SC setting, the number of values or SV.
        return checkModified(modificationMap, VARIABLE_IDS_DUE_DATE_INVERSE_COMPACT_PROFILE);
    }
}
