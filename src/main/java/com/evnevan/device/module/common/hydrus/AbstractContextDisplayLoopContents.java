/*
 * Presents and edits the contents of display loop 1 of a meter as a multi-selection parameter,
 * backed by RAM variables reached through getRamData. getValue decodes the display table and
 * loop-start tables into DisplayContentsEnumeration entries via DisptabManager, turns them into
 * SelectableDataRecord values, and fills in the parameter's possible values and selection.
 * setRawValue runs the reverse path, encoding a chosen record list back into those tables, and
 * validateValue checks a list against the display rules. The possible-value list is built once
 * from meter-type and limit variables and cached per instance, as is the USA flag, so getValue is
 * expected to run before validateValue.
 */
package com.evnevan.device.module.common.hydrus;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterValidationException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IMultiSelectionParameterValue;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableDataRecordsList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *
 * Implementation of Display Contents Parameter.
 *
 */
@SuppressWarnings("rawtypes")
public abstract class AbstractContextDisplayLoopContents<E extends IEnumParameters> {

    /**
     * Loop index handed to DisptabManager for both reading and writing; only this loop's contents
     * are edited, and the other loop starts are written back as fixed values.
     */
    private static final int LOOP_ID = 1;
    /**
     * The four masks are ANDed with the type-C value of the meter-type variable; a non-zero result
     * makes the matching radio or pulse-output entry selectable.
     */
    private final int placementRadio434Mask;
    private final int placementRadio868Mask;
    private final int placementPluseOut1Mask;
    private final int placementPulseout2Mask;

    /**
     * Cache filled on the first call to getPossibleValuesRaw and never rebuilt, though
     * mergePossibleValues may append to it; later RAM changes to the limit or meter-type variables
     * do not alter it.
     */
    private List<DisplayContentsEnumeration> possiblevalues;
    /**
     * Null until getValue first runs; afterwards it holds whether the variant reports USA, with a
     * null variant counting as false.
     */
    private Boolean usaMode;

    private final E disptabVariable;
    private final E looptabs1Variable;
    private final E looptabs2Variable;
    private final E looptabs3Variable;
    private final E looptabs4Variable;
    private final E looptabs5Variable;
    private final E looptabs6Variable;
    private final E looptabs7Variable;
    private final E noloop2Variable;
    private final E noloop3Variable;
    private final E noloop4Variable;
    private final E noloop5Variable;
    private final E bcritlimVariable;
    private final E metertypeVariable;
    private final E volslegalvVariable;

    /**
     * Stores the RAM variable identifiers and masks without checks; only volslegalv is tested for
     * null (in isLegalSumVolume), while the others are passed straight to the RAM data.
     */
    public AbstractContextDisplayLoopContents(final E disptab, final E looptabs1, final E looptabs2, final E looptabs3,
            final E looptabs4, final E looptabs5, final E looptabs6, final E looptabs7, final E noloop2, final E noloop3,
            final E noloop4, final E noloop5, final E bcritlim, final E metertype, final E volslegalv,
            final int placementRadio434Mask, final int placementRadio868Mask, final int placementPluseOut1Mask,
            final int placementPulseout2Mask) {
        super();
        this.disptabVariable = disptab;
        this.looptabs1Variable = looptabs1;
        this.looptabs2Variable = looptabs2;
        this.looptabs3Variable = looptabs3;
        this.looptabs4Variable = looptabs4;
        this.looptabs5Variable = looptabs5;
        this.looptabs6Variable = looptabs6;
        this.looptabs7Variable = looptabs7;
        this.noloop2Variable = noloop2;
        this.noloop3Variable = noloop3;
        this.noloop4Variable = noloop4;
        this.noloop5Variable = noloop5;
        this.bcritlimVariable = bcritlim;
        this.metertypeVariable = metertype;
        this.volslegalvVariable = volslegalv;
        this.placementRadio434Mask = placementRadio434Mask;
        this.placementRadio868Mask = placementRadio868Mask;
        this.placementPluseOut1Mask = placementPluseOut1Mask;
        this.placementPulseout2Mask = placementPulseout2Mask;

    }

    /**
     * Fills the given parameter in place and returns it: possible values and selection are both
     * replaced, not merged with what the parameter held before.
     */
    protected IMultiSelectionParameterValue<SelectableDataRecord> getValue(
            final IMultiSelectionParameterValue<SelectableDataRecord> parameterValue) {

        // Must come before getRawValue, because that call builds and caches the possible-value
        // list, which uses usaMode to decide on the battery change date entry.
        if (usaMode == null) {
            this.usaMode = getVariant() != null && getVariant().isUsaVariant();
        }

        // Reading the selection first also merges any loop entries found in RAM into the cached
        // possible values, so the list added below already contains them.
        final List<SelectableDataRecord> selection = getRawValue();

        // Set the possible values
        parameterValue.getPossibleValues().clear();
        parameterValue.getPossibleValues().addAll(getPossibleValues(getPossibleValuesRaw()));

        // We are always active
        parameterValue.setActive(true);
        // We have no values in general
        parameterValue.getSelection().clear();
        // But we may over ride with the computed ones
        parameterValue.getSelection().addAll(selection);
        return parameterValue;
    }

    /**
     * Reads all tables first because DisptabManager rebuilds the whole display table, then writes
     * the loop starts and the table back and finishes with clearDisplayValues.
     */
    protected void setRawValue(final List<SelectableDataRecord> value) throws ParameterValidationException {
        final HexString olddisptab = getRamData().getRamVariableValue(disptabVariable);
        final HexString looptab1 = getRamData().getRamVariableValue(looptabs1Variable);
        final HexString looptab2 = getRamData().getRamVariableValue(looptabs2Variable);
        final HexString looptab3 = getRamData().getRamVariableValue(looptabs3Variable);
        final HexString looptab4 = getRamData().getRamVariableValue(looptabs4Variable);
        final HexString looptab5 = getRamData().getRamVariableValue(looptabs5Variable);
        final HexString looptab6 = getRamData().getRamVariableValue(looptabs6Variable);
        final HexString looptab7 = getRamData().getRamVariableValue(looptabs7Variable);

        final DisptabManager disptabmanager = new DisptabManager(DisplayContentsUtils.INSTANCE, olddisptab, looptab1,
                looptab2, looptab3, looptab4, looptab5, looptab6, looptab7);

        // The map must match the one used by getPossibleValues, so that records offered as
        // possible values map back to the same enumeration entries here.
        final Map<SelectableDataRecord, DisplayContentsEnumeration> drMap;
        if (isLegalSumVolume()) {
            drMap = DisplayContentsEnumeration.getDatarecordMap();
        } else {
            drMap = DisplayContentsEnumeration.getDatarecordAlternateMap();
        }

        final List<DisplayContentsEnumeration> newvalues = new ArrayList<>();

        // Records with no entry in the chosen map are dropped silently; for example, a list of
        // three records of which one is unknown yields two loop entries.
        for (final SelectableDataRecord element : value) {
            final DisplayContentsEnumeration nextelement = drMap.get(element);
            if (nextelement != null) {
                newvalues.add(nextelement);
            }
        }

        disptabmanager.setLoopContents(LOOP_ID, newvalues);

        // Only loop starts 1 and 2 come from the manager; loops 3 to 7 are overwritten with the
        // fixed bytes below whatever they held before.
        getRamData().setRamVariableValue(looptabs1Variable, disptabmanager.getLoopStart(1));
        getRamData().setRamVariableValue(looptabs2Variable, disptabmanager.getLoopStart(2));

        getRamData().setRamVariableValue(looptabs3Variable, new HexString(new byte[] { (byte) 0x19 }));
        getRamData().setRamVariableValue(looptabs4Variable, new HexString(new byte[] { (byte) 0x1A }));
        getRamData().setRamVariableValue(looptabs5Variable, new HexString(new byte[] { (byte) 0x1B }));
        getRamData().setRamVariableValue(looptabs6Variable, new HexString(new byte[] { (byte) 0x1C }));
        getRamData().setRamVariableValue(looptabs7Variable, new HexString(new byte[] { (byte) 0x1D }));

        getRamData().setRamVariableValue(disptabVariable, disptabmanager.getDisptab());

        // Runs after every write above, so it saves and restores the values just written.
        clearDisplayValues();
    }

    /**
     * Writes a different value to each display variable and then restores the saved one, so the
     * final RAM values equal those read at the start while each variable has still received two
     * writes.
     */
    private void clearDisplayValues() {
        // We will save and reset some values
        final HexString looptabs1 = getRamData().getRamVariableValue(looptabs1Variable);
        final HexString looptabs2 = getRamData().getRamVariableValue(looptabs2Variable);
        final HexString looptabs3 = getRamData().getRamVariableValue(looptabs3Variable);
        final HexString looptabs4 = getRamData().getRamVariableValue(looptabs4Variable);
        final HexString looptabs5 = getRamData().getRamVariableValue(looptabs5Variable);
        final HexString looptabs6 = getRamData().getRamVariableValue(looptabs6Variable);
        // Despite its name, this holds the value of looptabs7Variable and is restored to that
        // variable below.
        final HexString looptabe6 = getRamData().getRamVariableValue(looptabs7Variable);
        final HexString noloop2 = getRamData().getRamVariableValue(noloop2Variable);
        final HexString noloop3 = getRamData().getRamVariableValue(noloop3Variable);
        final HexString noloop4 = getRamData().getRamVariableValue(noloop4Variable);
        final HexString noloop5 = getRamData().getRamVariableValue(noloop5Variable);
        final HexString disptab = getRamData().getRamVariableValue(disptabVariable);

        getRamData().setRamVariableValue(looptabs1Variable, new HexString(new byte[] { (byte) 0xFF }));
        getRamData().setRamVariableValue(looptabs2Variable, new HexString(new byte[] { (byte) 0xFF }));
        getRamData().setRamVariableValue(looptabs3Variable, new HexString(new byte[] { (byte) 0xFF }));
        getRamData().setRamVariableValue(looptabs4Variable, new HexString(new byte[] { (byte) 0xFF }));
        getRamData().setRamVariableValue(looptabs5Variable, new HexString(new byte[] { (byte) 0xFF }));
        getRamData().setRamVariableValue(looptabs6Variable, new HexString(new byte[] { (byte) 0xFF }));
        getRamData().setRamVariableValue(looptabs7Variable, new HexString(new byte[] { (byte) 0xFF }));

        getRamData().setRamVariableValue(looptabs1Variable, looptabs1);
        getRamData().setRamVariableValue(looptabs2Variable, looptabs2);
        getRamData().setRamVariableValue(looptabs3Variable, looptabs3);
        getRamData().setRamVariableValue(looptabs4Variable, looptabs4);
        getRamData().setRamVariableValue(looptabs5Variable, looptabs5);
        getRamData().setRamVariableValue(looptabs6Variable, looptabs6);
        getRamData().setRamVariableValue(looptabs7Variable, looptabe6);

        // The noloop variables get their bitwise inverse as the temporary value, which always
        // differs from the saved value.
        getRamData().setRamVariableValue(noloop2Variable, HexString.getInverted(noloop2));
        getRamData().setRamVariableValue(noloop3Variable, HexString.getInverted(noloop3));
        getRamData().setRamVariableValue(noloop4Variable, HexString.getInverted(noloop4));
        getRamData().setRamVariableValue(noloop5Variable, HexString.getInverted(noloop5));
        getRamData().setRamVariableValue(noloop2Variable, noloop2);
        getRamData().setRamVariableValue(noloop3Variable, noloop3);
        getRamData().setRamVariableValue(noloop4Variable, noloop4);
        getRamData().setRamVariableValue(noloop5Variable, noloop5);

        // A 30-byte all-zero table is the temporary value for the display table before the saved
        // table is put back.
        getRamData().setRamVariableValue(disptabVariable, new HexString(new byte[30]));
        getRamData().setRamVariableValue(disptabVariable, disptab);
    }

    /**
     * Maps each entry to the record shown to the user: when legal sum volume is off and the entry
     * has an alternative record, that one is used, otherwise the main record. Example: with the
     * flag off, an entry with no alternative still yields its main record.
     */
    private List<SelectableDataRecord> getPossibleValues(final List<DisplayContentsEnumeration> rawPosVals) {
        final List<SelectableDataRecord> posVals = new ArrayList<>(rawPosVals.size());
        final boolean legalSumVolume = isLegalSumVolume();
        for (final DisplayContentsEnumeration raw : rawPosVals) {
            if (!legalSumVolume && raw.getAlternativeDataRecord() != null) {
                posVals.add(raw.getAlternativeDataRecord());
            } else {
                posVals.add(raw.getDataRecord());
            }
        }
        return posVals;
    }

    /**
     * The order of additions fixes the order of the possible values shown; conditional entries are
     * inserted at fixed points in that sequence.
     */
    private List<DisplayContentsEnumeration> getPossibleValuesRaw() {
        // Compute the list only once
        if (possiblevalues == null) {
            possiblevalues = new ArrayList<>(10);
            possiblevalues.add(DisplayContentsEnumeration.VOLUME_TOTAL);
            // A negative type-B value of the limit variable adds the reverse volume entry here
            // and, further down, the reverse due-date volume entry as well.
            if (getRamData().getRamVariableValue(bcritlimVariable).getTypeB(false).intValue() < 0) {
                possiblevalues.add(DisplayContentsEnumeration.VOLUME_REVERSE);
            }
            possiblevalues.add(DisplayContentsEnumeration.VOLUME_FORWARD);
            possiblevalues.add(DisplayContentsEnumeration.FLOW_RATE);
            possiblevalues.add(DisplayContentsEnumeration.TEMPERATURE_CELCIUS);
            possiblevalues.add(DisplayContentsEnumeration.TEMPERATURE_FAHRENHEIT);
            possiblevalues.add(DisplayContentsEnumeration.ONTIME);
            possiblevalues.add(DisplayContentsEnumeration.ERRORS);
            possiblevalues.add(DisplayContentsEnumeration.ERRORS_AT_ERROR);
            possiblevalues.add(DisplayContentsEnumeration.DISPLAY_TEST);
            possiblevalues.add(DisplayContentsEnumeration.CURRENT_DATE);
            possiblevalues.add(DisplayContentsEnumeration.SECONDARY_ADDRESS);
            possiblevalues.add(DisplayContentsEnumeration.PRIMARY_ADDRESS);
            possiblevalues.add(DisplayContentsEnumeration.SOFTWARE_VERSION);
            // UHF status is offered when either radio mask matches the meter type; for example, a
            // type-C value of 0x05 with a mask of 0x04 gives 0x04, which is greater than zero.
            if ((getRamData().getRamVariableValue(metertypeVariable).getTypeC(false).intValue() & placementRadio434Mask) > 0 ||
            		(getRamData().getRamVariableValue(metertypeVariable).getTypeC(false).intValue() & placementRadio868Mask) > 0) {
                possiblevalues.add(DisplayContentsEnumeration.UHF_STATUS);
            }
            // A null usaMode counts as non-USA, so the battery change date is offered if the list
            // is built before getValue has set the flag.
            if (usaMode == null || !usaMode) {
                possiblevalues.add(DisplayContentsEnumeration.BATTERY_CHANGE_DATE);
            }
            possiblevalues.add(DisplayContentsEnumeration.ACCD_DATE_VOLUME_TOTAL);
            if (getRamData().getRamVariableValue(bcritlimVariable).getTypeB(false).intValue() < 0) {
                possiblevalues.add(DisplayContentsEnumeration.ACCD_DATE_VOLUME_REVERSE);
            }
            possiblevalues.add(DisplayContentsEnumeration.VOLUME_TOTAL_HIGHRES);
            possiblevalues.add(DisplayContentsEnumeration.ERRORTIME);
            if ((getRamData().getRamVariableValue(metertypeVariable).getTypeC(false).intValue() & placementPluseOut1Mask) > 0) {
                possiblevalues.add(DisplayContentsEnumeration.OUT1);
            }
            if ((getRamData().getRamVariableValue(metertypeVariable).getTypeC(false).intValue() & placementPulseout2Mask) > 0) {
                possiblevalues.add(DisplayContentsEnumeration.OUT2);
            }
        }
        // Returns a copy so callers may change the list without touching the cache;
        // mergePossibleValues is the one place that adds to the cache itself.
        return new ArrayList<>(possiblevalues);
    }

    /**
     * Decodes loop 1 from the current display table and loop-start tables, makes sure each decoded
     * entry is among the cached possible values, and converts the entries to records using the
     * same legal-sum-volume rule.
     */
    private List<SelectableDataRecord> getRawValue() {
        final HexString olddisptab = getRamData().getRamVariableValue(disptabVariable);
        final HexString looptab1 = getRamData().getRamVariableValue(looptabs1Variable);
        final HexString looptab2 = getRamData().getRamVariableValue(looptabs2Variable);
        final HexString looptab3 = getRamData().getRamVariableValue(looptabs3Variable);
        final HexString looptab4 = getRamData().getRamVariableValue(looptabs4Variable);
        final HexString looptab5 = getRamData().getRamVariableValue(looptabs5Variable);
        final HexString looptab6 = getRamData().getRamVariableValue(looptabs6Variable);
        final HexString looptab7 = getRamData().getRamVariableValue(looptabs7Variable);

        if (getRamData().isAvailable(volslegalvVariable)) {
            getRamData().getRamVariableValue(volslegalvVariable);
        }

        final DisptabManager disptabmanager = new DisptabManager(DisplayContentsUtils.INSTANCE, olddisptab, looptab1,
        		looptab2, looptab3, looptab4, looptab5, looptab6, looptab7);

        final List<DisplayContentsEnumeration> contents = disptabmanager.getLoopContents(LOOP_ID);
        mergePossibleValues(contents);
        return getPossibleValues(contents);
    }

    /**
     * Appends to the cache any loop entry not yet present, so a selection read from RAM can always
     * be found among the possible values. The first call to getPossibleValuesRaw also fills the
     * cache, which the appends rely on.
     */
    private List<DisplayContentsEnumeration> mergePossibleValues(
            List<DisplayContentsEnumeration> contents) {
        final Set<DisplayContentsEnumeration> possibles = new HashSet<>(getPossibleValuesRaw());
        for (int i = 0; i < contents.size(); i++) {
            final DisplayContentsEnumeration val = contents.get(i);
            if (!possibles.contains(val)) {
                possiblevalues.add(val);
            }
        }
        return getPossibleValuesRaw();
    }

    /**
     * Checks run in order and the first failure's message is returned; null means the list is
     * accepted.
     */
    protected EnumParameterErrorMessage validateValue(final List<SelectableDataRecord> value) {
        if (value.isEmpty()) {
            return EnumParameterErrorMessage.VALUE_EMPTY;
        }
        final boolean legalSumVolume = isLegalSumVolume();
        // Compares by reference, so the first record must be the very instance VOLUME_TOTAL
        // provides for the current legal-sum-volume mode, not merely an equal one.
        if (legalSumVolume && value.get(0) != DisplayContentsEnumeration.VOLUME_TOTAL.getDataRecord()
                || !legalSumVolume && value.get(0) != DisplayContentsEnumeration.VOLUME_TOTAL.getAlternativeDataRecord()) {
            return EnumParameterErrorMessage.VALUE_VOLUME_NOT_ON_FIRST_POSITION;
        }
        if (!value.contains(SelectableDataRecordsList.DISPLAYTEST)) {
            return EnumParameterErrorMessage.VALUE_DISPLAYTEST_MISSING;
        }
        if (!value.contains(SelectableDataRecordsList.FIRMWARE_VERSION)) {
            return EnumParameterErrorMessage.VALUE_FIRMWARE_MISSING;
        }
        // Unboxes usaMode, so getValue must have run first; if the flag is still null, this throws
        // NullPointerException.
        if (!usaMode && !value.contains(SelectableDataRecordsList.LIFETIME_CHANGEDATE)) {
            return EnumParameterErrorMessage.VALUE_LIFETIME_MISSING;
        }
        // Either error entry is enough; the check fails only when both are missing.
        if (!value.contains(SelectableDataRecordsList.ERRORS)
                && !value.contains(SelectableDataRecordsList.ERRORS_AT_ERROR)) {
            return EnumParameterErrorMessage.VALUE_ERRORS_MISSING;
        }
        return null;
    }
    
    /**
     * May return null; getValue then treats the meter as non-USA.
     */
    protected abstract IHydrusVariant getVariant();

    /**
     * Defaults to true; it returns false only when the variable is configured, available in RAM
     * and its type-D value is false, so a missing variable keeps the main records in use.
     */
    protected final boolean isLegalSumVolume() {

        if (volslegalvVariable != null &&
        		getRamData().isAvailable(volslegalvVariable) &&
                !getRamData().getRamVariableValue(volslegalvVariable).getTypeD(false)) {
            return false;
        }
        return true;
    }

    protected abstract IDeviceModel getDeviceModel();
    
    /**
     * Source of every read and write in this class; each call is made anew, so repeated reads go
     * through whatever object this returns at that moment.
     */
    protected abstract IGenericRamData<E> getRamData();
    
}
