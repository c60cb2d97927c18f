/*
 * Translates between device parameters and the raw variables of a meter's RAM image held in
 * IRamData. Each @RawGetter method decodes one or more variables into a typed value such as a
 * DatePoint, DmNumber, Boolean, enum, string or record list; each @RawSetter encodes a value back;
 * each @RawValidator returns an error message or null. Numeric getters scale raw counts by powers
 * of ten taken from KOMMAE, KOMMAV, KOMMAQ, KOMMAP or per-value bytes, and several choose
 * variables or decimal places through variant.isFacelift2OrMore(). Some setters read the current
 * RAM first (setDate reads the time, setAdjustmentValue the medium, the installation and language
 * setters SMED and EBKAELTE), so their effect depends on what was written earlier. Installation
 * and protection level can also live in two fields outside the RAM image, and the getWrite and
 * getReset methods report whether particular variables were modified.
 */
package com.evnevan.device.module.sharky.typ775.r4;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.EnumHexStringErr;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.common.sharky.EnumDisplayUnitKommaEnergy;
import com.evnevan.device.module.common.sharky.EnumDisplayUnitKommaPower;
import com.evnevan.device.module.common.sharky.HistoryLogContentsEnumeration;
import com.evnevan.device.module.common.sharky.ISharkyVariant;
import com.evnevan.device.module.common.sharky.telegram.CommunicationTelegramContentsEnumeration;
import com.evnevan.device.module.common.sharky.telegram.CommunicationTelegramContentsUtil;
import com.evnevan.device.module.common.types.EnumAnalogErrorCurrent;
import com.evnevan.device.module.common.types.EnumHardwareVariant;
import com.evnevan.device.module.common.types.EnumHeatMedium;
import com.evnevan.device.module.common.types.EnumInstallationLanguage;
import com.evnevan.device.module.common.types.EnumInstallationPipe;
import com.evnevan.device.module.common.types.EnumOwnershipNumberType;
import com.evnevan.device.module.common.types.EnumRadioProtocol;
import com.evnevan.device.module.common.types.EnumTemperatureSensorType;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableDataRecordsList;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;
import com.evnevan.device.module.common.types.SelectableThreshold;
import com.evnevan.device.module.common.types.SelectableTimeInterval;
import com.evnevan.device.module.common.utils.DtfZeitHelper;
import com.evnevan.device.module.sharky.typ775.r4.Annotations.DeviceInject;
import com.evnevan.device.module.sharky.typ775.r4.Annotations.RawGetter;
import com.evnevan.device.module.sharky.typ775.r4.Annotations.RawSetter;
import com.evnevan.device.module.sharky.typ775.r4.Annotations.RawValidator;

import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tec.uom.se.unit.Units;

import thirdparty.org.apache.commons.lang3.StringUtils;

public class SimpleRawValues
{
    /**
     * Used only by the four telegram-content getters, to record a HexStringException before they
     * fall back to an empty list.
     */
    private static final Logger LOG = LoggerFactory.getLogger(SimpleRawValues.class);

    /**
     * Hex text compared with the toString of the flow, return and difference temperature
     * variables; on a match those getters return INVALID instead of a number.
     */
    private static final String INVALID_STRING = "EBBDDD";

    /**
     * Placeholder text that the power, flow-rate and temperature getters return in place of a
     * number when their raw variable holds its sentinel text.
     */
    private static final String INVALID = "------";

    /**
     * Together with ADJUSTMENT_MIN_VALUE this bounds validateAdjustmentValue; both ends are
     * inclusive, so 12.5 and -12.5 pass while 12.51 is rejected.
     */
    private static final double ADJUSTMENT_MAX_VALUE = 12.5;

    private static final double ADJUSTMENT_MIN_VALUE = -12.5;

    /**
     * Every getter and setter reads or writes through this RAM image; setRamData is the only place
     * in this class that assigns it.
     */
    @DeviceInject
    private IRamData ramData;

    /**
     * Only isFacelift2OrMore() is called on it; that flag picks ONTIME over ONTIMED, enables
     * TEMP2NKS decimals, extends the history-log-2 reset to EEH3 and allows
     * installationFromCommand to be used.
     */
    @DeviceInject
    private ISharkyVariant variant;

    /**
     * Used only with EnumRamVariables.DTFZEIT, to read and write the corrected date and time that
     * getDate, getTime, setDate and setTime work on.
     */
    @DeviceInject
    private DtfZeitHelper<EnumRamVariables> dtfZeitHelper;

    /**
     * Read only by setInstallation, which takes the available user group from its runtime data to
     * decide whether ZCEWARM may be written.
     */
    @DeviceInject
    private IDeviceModel deviceModel;

    /**
     * Converts the four telegram definitions UVRAMT0 to UVRAMT3 to and from lists of content
     * entries, with the telegram number 1 to 4 passed alongside.
     */
    @DeviceInject
    private CommunicationTelegramContentsUtil communicationTelegramContentsUtil;

    /**
     * Stays null until setProtectionLevel or storeProtectionLevelFromCommand assigns it; nothing
     * in this class copies it into PLEV, and getProtectionLevel reads PLEV rather than this field.
     */
    private Boolean protectionLevelFromCommand = null;

    /**
     * Set only by setInstallation, on a facelift-2-or-later device, when ZCEWARM may not be
     * written but the user group is at least 1; getInstallation returns it in preference to
     * ZCEWARM on such devices.
     */
    private EnumInstallationPipe installationFromCommand = null;

    /**
     * Swaps the RAM image by reference, so every later getter and setter in this instance acts on
     * the object passed here.
     */
    public void setRamData(IRamData ramData)
    {
        this.ramData = ramData;
    }

    public final EnumInstallationPipe retrieveInstallationFromCommand()
    {
        // Returns null until setInstallation has taken the path that stores the installation
        // outside RAM.
        return installationFromCommand;
    }

    public final Boolean retrieveProtectionLevelFromCommand()
    {
        // Returns whatever setProtectionLevel or storeProtectionLevelFromCommand last stored, or
        // null if neither has run.
        return protectionLevelFromCommand;
    }

    public final void storeProtectionLevelFromCommand(Boolean bLevel)
    {
        // Same effect as setProtectionLevel, without the @RawSetter binding; a null argument
        // clears the stored level.
        protectionLevelFromCommand = bLevel;
    }

    // #########################################
    // datenow
    // #########################################
    @RawGetter(EnumParameters.DATE)
    public final DatePoint getDate()
    {
        // The helper reads DTFZEIT and returns its date part after its own correction; setDate and
        // setTime both call back into this getter or getTime.
        return dtfZeitHelper.getCorrectedDate(ramData, EnumRamVariables.DTFZEIT);
    }

    @RawSetter(EnumParameters.DATE)
    public final void setDate(DatePoint datePoint)
    {
        // The current time is read back first so that replacing the date keeps the time of day;
        // setting date then time in sequence works because each setter reads what the previous one
        // wrote.
        TimePoint timeNow = getTime();
        // Date and time are rejoined into one DateTimePoint because DTFZEIT stores both together.
        dtfZeitHelper.setCorrectedDTFZEIT(ramData, EnumRamVariables.DTFZEIT,
                new DateTimePoint(datePoint, timeNow));
    }

    // #########################################
    // DTFZEIT
    // #########################################
    @RawGetter(EnumParameters.TIME)
    public final TimePoint getTime()
    {
        // Reads the time half of the corrected DTFZEIT value through the same helper that getDate
        // uses.
        return dtfZeitHelper.getCorrectedTime(ramData, EnumRamVariables.DTFZEIT);
    }

    @RawSetter(EnumParameters.TIME)
    public final void setTime(TimePoint timePoint)
    {
        // Mirror of setDate: the present date is fetched so that only the time of day changes when
        // DTFZEIT is rewritten.
        DatePoint dateNow = getDate();
        dtfZeitHelper.setCorrectedDTFZEIT(ramData, EnumRamVariables.DTFZEIT,
                new DateTimePoint(dateNow, timePoint));
    }

    // #########################################
    // TIME_ON
    // #########################################
    @RawGetter(EnumParameters.TIME_ON)
    public final Long getTimeOn()
    {
        // Facelift-2-or-later devices keep the operating time in ONTIME, earlier ones in ONTIMED;
        // both are decoded the same way.
        if (variant.isFacelift2OrMore())
        {
            return ramData.getONTIME().getTypeA(false);
        }
        else
        {
            return ramData.getONTIMED().getTypeA(false);
        }
    }

    // #########################################
    // TIME_ERROR
    // #########################################
    @RawGetter(EnumParameters.TIME_ERROR)
    public final Long getTimeError()
    {
        // intValue() narrows the decoded number to int before it is widened back to long, so only
        // the low 32 bits of ERRHOUR's value survive.
        return (long) ramData.getERRHOUR().getTypeA(false).intValue();
    }

    // #########################################
    // MAXVALUE_INTERVALL
    // #########################################
    @RawSetter(EnumParameters.MAXVALUE_INTERVALL)
    public final void setMaxValueIntervall(SelectableTimeInterval<Integer> intervall)
    {
        // Writes the selected interval's byte value as the single byte of INTMAX; no getter for
        // this parameter is defined here.
        ramData.setINTMAX(new HexString(new int[] { intervall.getByteValue().intValue() }));
    }

    // #########################################
    // MAXEVAL_FLOW_RATE_VALUE_0
    // #########################################
    @RawGetter(EnumParameters.MAXVALUE_FLOW_RATE_VALUE_0)
    public final DmNumber getMaxValueFlowRateValue0()
    {
        // The raw DUFAMAX0 value goes to DmNumber unscaled, unlike getFlowRate, which multiplies
        // by 10^-nks first; KOMMAQ supplies nks for both.
        double temp = ramData.getDUFAMAX0().getTypeA(false);
        int nks = ramData.getKOMMAQ().getTypeB(false).intValue();
        // nks is passed twice with HALF_UP rounding, the same pattern every DmNumber getter in
        // this class follows.
        return new DmNumber(temp, nks, nks, false, RoundingMode.HALF_UP);
    }

    // #########################################
    // MAXVALUE_FLOW_RATE_DATE_0
    // #########################################
    @RawGetter(EnumParameters.MAXVALUE_FLOW_RATE_DATE_0)
    public final DatePoint getMaxValueFlowRateDate0()
    {
        // DTFQMAX0 holds only the date; the hour and minute of the same maximum sit in separate
        // bytes read by getMaxValueFlowRateTime0.
        DatePoint temp = ramData.getDTFQMAX0().getTypeG(false);
        // A decoded year below 2000 is shifted forward by 100 years, so a year Y below 2000 is
        // returned as Y + 100 and later years pass through unchanged.
        if (temp.getYear() < 2000)
        {
            temp.setYear(temp.getYear() + 100);
        }
        return temp;
    }

    // #########################################
    // MAXVALUE_FLOW_RATE_TIME_0
    // #########################################
    @RawGetter(EnumParameters.MAXVALUE_FLOW_RATE_TIME_0)
    public final TimePoint getMaxValueFlowRateTime0()
    {
        // Hour and minute come from two single-byte variables and the seconds are fixed at 0,
        // since no seconds are stored for this maximum.
        int hour = ramData.getSTUNDEQMAX0().getTypeC(false).intValue();
        int minute = ramData.getMINQMAX0().getTypeC(false).intValue();
        return new TimePoint(hour, minute, 0);
    }

    // #########################################
    // MAXVALUE_FLOW_RATE_VALUE_1
    // #########################################
    @RawGetter(EnumParameters.MAXVALUE_FLOW_RATE_VALUE_1)
    public final DmNumber getMaxValueFlowRateValue1()
    {
        // Second flow-rate maximum, read from DUFAMAX and scaled the same way as
        // getMaxValueFlowRateValue0 with the shared KOMMAQ.
        double temp = ramData.getDUFAMAX().getTypeA(false);
        int nks = ramData.getKOMMAQ().getTypeB(false).intValue();
        return new DmNumber(temp, nks, nks, false, RoundingMode.HALF_UP);
    }

    // #########################################
    // MAXVALUE_FLOW_RATE_DATE_1
    // #########################################
    @RawGetter(EnumParameters.MAXVALUE_FLOW_RATE_DATE_1)
    public final DatePoint getMaxValueFlowRateDate1()
    {
        // DTFQMAX holds date and time together; this getter keeps the date and applies the same
        // below-2000 year shift as the index-0 variant.
        DatePoint temp = ramData.getDTFQMAX().getTypeF(false).getDate();
        if (temp.getYear() < 2000)
        {
            temp.setYear(temp.getYear() + 100);
        }
        return temp;
    }

    // #########################################
    // MAXVALUE_FLOW_RATE_TIME_1
    // #########################################
    @RawGetter(EnumParameters.MAXVALUE_FLOW_RATE_TIME_1)
    public final TimePoint getMaxValueFlowRateTime1()
    {
        // Decodes DTFQMAX afresh and returns only its time part; unlike the date getter, no year
        // adjustment is needed here.
        return ramData.getDTFQMAX().getTypeF(false).getTime();
    }

    // #########################################
    // MAXEVAL_POWER_VALUE_0
    // #########################################
    @RawGetter(EnumParameters.MAXVALUE_POWER_VALUE_0)
    public final DmNumber getMaxValuePowerValue0()
    {
        // Power maximum 0 uses KOMMAP for nks, the same decimals byte that getPower and the power
        // display-unit accessors use.
        double temp = ramData.getPOWAMAX0().getTypeA(false);
        int nks = ramData.getKOMMAP().getTypeB(false).intValue();
        return new DmNumber(temp, nks, nks, false, RoundingMode.HALF_UP);
    }

    // #########################################
    // MAXVALUE_POWER_DATE_0
    // #########################################
    @RawGetter(EnumParameters.MAXVALUE_POWER_DATE_0)
    public final DatePoint getMaxValuePowerDate0()
    {
        // Date-only variable, with the same shift of years below 2000 by 100 as the flow-rate
        // dates.
        DatePoint temp = ramData.getDTGPMAX0().getTypeG(false);
        if (temp.getYear() < 2000)
        {
            temp.setYear(temp.getYear() + 100);
        }
        return temp;
    }

    // #########################################
    // MAXVALUE_POWER_TIME_0
    // #########################################
    @RawGetter(EnumParameters.MAXVALUE_POWER_TIME_0)
    public final TimePoint getMaxValuePowerTime0()
    {
        // Hour and minute bytes of power maximum 0, combined with seconds fixed at 0.
        int hour = ramData.getSTUNDEPMAX0().getTypeC(false).intValue();
        int minute = ramData.getMINPMAX0().getTypeC(false).intValue();
        return new TimePoint(hour, minute, 0);
    }

    // #########################################
    // MAXVALUE_POWER_VALUE_1
    // #########################################
    @RawGetter(EnumParameters.MAXVALUE_POWER_VALUE_1)
    public final DmNumber getMaxValuePowerValue1()
    {
        // Second power maximum from POWAMAX, passed unscaled with KOMMAP's nks just like POWAMAX0.
        double temp = ramData.getPOWAMAX().getTypeA(false);
        int nks = ramData.getKOMMAP().getTypeB(false).intValue();
        return new DmNumber(temp, nks, nks, false, RoundingMode.HALF_UP);
    }

    // #########################################
    // MAXEVAL_POWER_DATE_1
    // #########################################
    @RawGetter(EnumParameters.MAXVALUE_POWER_DATE_1)
    public final DatePoint getMaxValuePowerDate1()
    {
        // Date part of the combined DTFPMAX date-time, with years below 2000 moved forward by 100.
        DatePoint temp = ramData.getDTFPMAX().getTypeF(false).getDate();
        if (temp.getYear() < 2000)
        {
            temp.setYear(temp.getYear() + 100);
        }
        return temp;
    }

    // #########################################
    // MAXEVAL_POWER_TIME_1
    // #########################################
    @RawGetter(EnumParameters.MAXVALUE_POWER_TIME_1)
    public final TimePoint getMaxValuePowerTime1()
    {
        // Time part of DTFPMAX, decoded independently of getMaxValuePowerDate1.
        return ramData.getDTFPMAX().getTypeF(false).getTime();
    }

    // #########################################
    // INSTALLATION_PLACE_SETUP_POSSIBLE
    // #########################################

    @RawGetter(EnumParameters.INSTALLATION_PLACE_SETUP_POSSIBLE)
    public Boolean getInstallationPlaceSetupPossible()
    {
        // EBORTFIX is an inverted flag: a set bit means setup is not possible, so the getter
        // negates it.
        return !ramData.getEBORTFIX().getTypeD();
    }

    @RawSetter(EnumParameters.INSTALLATION_PLACE_SETUP_POSSIBLE)
    public void setInstallationPlaceSetupPossible(Boolean value)
    {

        // Writes 0x00 for true and 0x01 for false to keep the inversion that the getter undoes; a
        // null argument fails on unboxing.
        if (value)
        {
            ramData.setEBORTFIX(new HexString(new int[] { 0x00 }));
        }
        else
        {
            ramData.setEBORTFIX(new HexString(new int[] { 0x01 }));
        }

    }

    // #########################################
    // HISTORY_LOG_1_CONTENT_CONFIGURATION
    // #########################################
    @RawValidator(EnumParameters.HISTORY_LOG_1_CONTENT_CONFIGURATION)
    public final EnumParameterErrorMessage validateHistoryLog1ContentConfiguration(
            List<SelectableDataRecord> contents)
    {
        // Starts from the list size and adds one for each tariff or pulse-input record, so those
        // records count double toward the 24-entry limit.
        int size = contents.size();
        for (SelectableDataRecord elem : contents)
        {
            // Example: 20 records of which 3 are tariff entries give 23 and pass; 22 records with
            // 3 tariff entries give 25 and return VALUE_TELEGRAM_TOO_LONG.
            if (elem.equalsAny(new Object[] { HistoryLogContentsEnumeration.TARIFF1.getDatarecord(),
                    HistoryLogContentsEnumeration.TARIFF2.getDatarecord(), HistoryLogContentsEnumeration.TARIFF3
                            .getDatarecord(), HistoryLogContentsEnumeration.TARIFF4.getDatarecord(),
                    HistoryLogContentsEnumeration.PULSIN1.getDatarecord(), HistoryLogContentsEnumeration.PULSIN2
                            .getDatarecord() }))
            {
                size++;
            }
        }
        // The size can never be negative here, so the limit that matters is the upper one; null
        // means the list is accepted.
        if (size < 0 || size > 24)
        {
            return EnumParameterErrorMessage.VALUE_TELEGRAM_TOO_LONG;
        }
        else
        {
            return null;
        }
    }

    @RawGetter(EnumParameters.HISTORY_LOG_1_CONTENT_CONFIGURATION)
    public final List<SelectableDataRecord> getHistoryLog1ContentConfiguration()
    {
        // A LinkedHashSet keeps the table order while dropping any record that appears twice; 25
        // matches the byte count of EEH1TAB.
        Set<SelectableDataRecord> selectableContents = new LinkedHashSet<SelectableDataRecord>(
                25);
        int nextEntry;
        HexString entries = ramData.getEEH1TAB();
        HexString nextByte;
        // Reads at most 25 bytes, one at a time, and stops early at the first 0xFF, which the
        // setter writes as the end marker.
        for (int i = 0; i < 25; ++i)
        {
            nextByte = entries.getSlice(i, i + 1);
            nextEntry = nextByte.getTypeC().intValue();
            // 255 ends the table; everything after it is padding.
            if (nextEntry == 255)
            {
                break;
            }
            else if (nextEntry != HistoryLogContentsEnumeration.TARIFFDEFINITION1
                    .getValueR4() &&
                    nextEntry != HistoryLogContentsEnumeration.TARIFFDEFINITION2.getValueR4() &&
                    nextEntry != HistoryLogContentsEnumeration.TARIFFDEFINITION3.getValueR4() &&
                    nextEntry != HistoryLogContentsEnumeration.TARIFFDEFINITION4.getValueR4() &&
                    nextEntry != HistoryLogContentsEnumeration.TARIFFDEFINITION5.getValueR4() &&
                    nextEntry != HistoryLogContentsEnumeration.PULSINDEFINITION1.getValueR4() &&
                    nextEntry != HistoryLogContentsEnumeration.PULSINDEFINITION2.getValueR4())
            {
                // Reached only for bytes that are none of the seven definition values; those are
                // skipped rather than mapped to a record.
                SelectableDataRecord selectableNext = HistoryLogContentsEnumeration.findByValue(
                        true, nextEntry).getDatarecord();
                // Codes whose enumeration entry has no data record are left out of the result.
                if (selectableNext != null)
                {
                    selectableContents.add(selectableNext);
                }
            }
        }
        // The set is copied into a new list, so callers can change the result without touching
        // this object.
        return new ArrayList<SelectableDataRecord>(selectableContents);
    }

    @RawSetter(EnumParameters.HISTORY_LOG_1_CONTENT_CONFIGURATION)
    public final void setHistoryLog1ContentConfiguration(List<SelectableDataRecord> contents)
    {
        // The table always has 25 bytes; unused slots end up as 0xFF.
        byte[] dataRecords = new byte[25];
        // DATE and TIME are forced to the front when missing, by inserting into the caller's list,
        // so that list must accept add at an index; a fixed-size list throws
        // UnsupportedOperationException.
        if (!contents.contains(SelectableDataRecordsList.DATE))
        {
            contents.add(0, SelectableDataRecordsList.DATE);
        }
        if (!contents.contains(SelectableDataRecordsList.TIME))
        {
            // TIME goes to index 1 even when DATE was already present at another position, so only
            // a missing DATE is guaranteed to land first.
            contents.add(1, SelectableDataRecordsList.TIME);
        }
        int counter = 0;
        int nextElement;

        for (SelectableDataRecord nextEnum : contents)
        {
            // Records whose R4 value is -1 have no table code and are skipped without taking a
            // slot.
            nextElement = HistoryLogContentsEnumeration.searchByDataRecord(nextEnum).getValueR4();
            if (nextElement != -1)
            {
                dataRecords[counter] = (byte) nextElement;
                ++counter;
                // Codes 4 to 7 are followed by a second byte of code + 4 and codes 16 and 17 by
                // code + 2; e.g. code 5 writes 5 then 9, code 16 writes 16 then 18, all other
                // codes take one byte.
                switch (nextElement)
                {
                case 4:
                    dataRecords[counter] = (byte) (nextElement + 4);
                    ++counter;
                    break;
                case 5:
                    dataRecords[counter] = (byte) (nextElement + 4);
                    ++counter;
                    break;
                case 6:
                    dataRecords[counter] = (byte) (nextElement + 4);
                    ++counter;
                    break;
                case 7:
                    dataRecords[counter] = (byte) (nextElement + 4);
                    ++counter;
                    break;
                case 16:
                    dataRecords[counter] = (byte) (nextElement + 2);
                    ++counter;
                    break;
                case 17:
                    dataRecords[counter] = (byte) (nextElement + 2);
                    ++counter;
                    break;
                default:
                    break;
                }
            }
        }
        // The 0xFF end marker goes right after the last code, which is where the getter stops
        // reading.
        dataRecords[counter] = (byte) 255;
        ++counter;
        // Fills every slot after the marker with 0xFF as well, so no stale byte remains past the
        // end.
        for (int i = counter; i < 25; ++i)
        {
            dataRecords[i] = (byte) 255;
        }
        // The table is written first, then EEH1PTR (two bytes) and EEH1VOLL (one byte) are zeroed;
        // EEH1PTR is the variable getResetHistoryLog1 checks.
        ramData.setEEH1TAB(new HexString(dataRecords));
        ramData.setEEH1PTR(new HexString(new int[] { 0x00, 0x00 }));
        ramData.setEEH1VOLL(new HexString(new int[] { 0x00 }));
    }

    // #########################################
    // HISTORY_LOG_2_CONTENT_CONFIGURATION
    // #########################################
    @RawValidator(EnumParameters.HISTORY_LOG_2_CONTENT_CONFIGURATION)
    public final EnumParameterErrorMessage validateHistoryLog2ContentConfiguration(
            List<SelectableDataRecord> contents)
    {
        // Same counting rule as validateHistoryLog1ContentConfiguration: tariff and pulse-input
        // records count twice, and above 24 the list is refused.
        int size = contents.size();
        for (SelectableDataRecord elem : contents)
        {
            if (elem.equalsAny(new Object[] { HistoryLogContentsEnumeration.TARIFF1.getDatarecord(),
                    HistoryLogContentsEnumeration.TARIFF2.getDatarecord(), HistoryLogContentsEnumeration.TARIFF3
                            .getDatarecord(), HistoryLogContentsEnumeration.TARIFF4.getDatarecord(),
                    HistoryLogContentsEnumeration.PULSIN1.getDatarecord(), HistoryLogContentsEnumeration.PULSIN2
                            .getDatarecord() }))
            {
                size++;
            }
        }
        // null signals an accepted list; only an expanded count above 24 is rejected.
        if (size < 0 || size > 24)
        {
            return EnumParameterErrorMessage.VALUE_TELEGRAM_TOO_LONG;
        }
        else
        {
            return null;
        }
    }

    @RawGetter(EnumParameters.HISTORY_LOG_2_CONTENT_CONFIGURATION)
    public final List<SelectableDataRecord> getHistoryLog2ContentConfiguration()
    {
        // Decodes EEH2TAB exactly as the log-1 getter decodes EEH1TAB: stop at 0xFF, skip the
        // definition values, drop duplicates.
        Set<SelectableDataRecord> selectableContents = new LinkedHashSet<SelectableDataRecord>(
                25);
        int nextEntry;
        HexString entries = ramData.getEEH2TAB();
        HexString nextByte;
        for (int i = 0; i < 25; ++i)
        {
            // Each iteration takes a one-byte slice and reads it as an unsigned code between 0 and
            // 255.
            nextByte = entries.getSlice(i, i + 1);
            nextEntry = nextByte.getTypeC().intValue();
            if (nextEntry == 255)
            {
                break;
            }
            else if (nextEntry != HistoryLogContentsEnumeration.TARIFFDEFINITION1
                    .getValueR4() &&
                    nextEntry != HistoryLogContentsEnumeration.TARIFFDEFINITION2.getValueR4() &&
                    nextEntry != HistoryLogContentsEnumeration.TARIFFDEFINITION3.getValueR4() &&
                    nextEntry != HistoryLogContentsEnumeration.TARIFFDEFINITION4.getValueR4() &&
                    nextEntry != HistoryLogContentsEnumeration.TARIFFDEFINITION5.getValueR4() &&
                    nextEntry != HistoryLogContentsEnumeration.PULSINDEFINITION1.getValueR4() &&
                    nextEntry != HistoryLogContentsEnumeration.PULSINDEFINITION2.getValueR4())
            {
                SelectableDataRecord selectableNext = HistoryLogContentsEnumeration.findByValue(
                        true, nextEntry).getDatarecord();
                if (selectableNext != null)
                {
                    selectableContents.add(selectableNext);
                }
            }
        }
        // Returned as a new list in table order.
        return new ArrayList<SelectableDataRecord>(selectableContents);

    }

    @RawSetter(EnumParameters.HISTORY_LOG_2_CONTENT_CONFIGURATION)
    public final void setHistoryLog2ContentConfiguration(List<SelectableDataRecord> contents)
    {
        // Encodes log 2 with the same byte layout as log 1, including the forced DATE and TIME
        // entries and the extra bytes after codes 4 to 7, 16 and 17.
        byte[] dataRecords = new byte[25];
        if (!contents.contains(SelectableDataRecordsList.DATE))
        {
            // Inserts into the caller's list, which therefore must be modifiable.
            contents.add(0, SelectableDataRecordsList.DATE);
        }
        if (!contents.contains(SelectableDataRecordsList.TIME))
        {
            contents.add(1, SelectableDataRecordsList.TIME);
        }
        int counter = 0;
        int nextElement;

        for (SelectableDataRecord nextEnum : contents)
        {
            nextElement = HistoryLogContentsEnumeration.searchByDataRecord(nextEnum).getValueR4();
            if (nextElement != -1)
            {
                dataRecords[counter] = (byte) nextElement;
                ++counter;
                // Extra-byte rule: 4 to 7 add code + 4, 16 and 17 add code + 2.
                switch (nextElement)
                {
                case 4:
                    dataRecords[counter] = (byte) (nextElement + 4);
                    ++counter;
                    break;
                case 5:
                    dataRecords[counter] = (byte) (nextElement + 4);
                    ++counter;
                    break;
                case 6:
                    dataRecords[counter] = (byte) (nextElement + 4);
                    ++counter;
                    break;
                case 7:
                    dataRecords[counter] = (byte) (nextElement + 4);
                    ++counter;
                    break;
                case 16:
                    dataRecords[counter] = (byte) (nextElement + 2);
                    ++counter;
                    break;
                case 17:
                    dataRecords[counter] = (byte) (nextElement + 2);
                    ++counter;
                    break;
                default:
                    break;
                }
            }
        }
        // End marker followed by 0xFF padding up to 25 bytes.
        dataRecords[counter] = (byte) 255;
        ++counter;
        for (int i = counter; i < 25; ++i)
        {
            dataRecords[i] = (byte) 255;
        }
        // Writes EEH2TAB, then clears EEH2PTR and EEH2VOLL, the pointer that getResetHistoryLog2
        // reports on.
        ramData.setEEH2TAB(new HexString(dataRecords));
        ramData.setEEH2PTR(new HexString(new int[] { 0x00, 0x00 }));
        ramData.setEEH2VOLL(new HexString(new int[] { 0x00 }));
        // On facelift-2-or-later devices the EEH3 pointer and EEH3VOLL are also cleared, so
        // changing log 2's contents resets log 3 as well and getResetHistoryLog3 looks at EEH3PTR.
        if (variant.isFacelift2OrMore())
        {
            ramData.setEEH3PTR(new HexString(new int[] { 0x00, 0x00 }));
            ramData.setEEH3VOLL(new HexString(new int[] { 0x00 }));
        }
    }

    // #########################################
    // TARIF_1_LOCK
    // #########################################
    @RawGetter(EnumParameters.TARIFF_1_LOCK)
    public final Boolean getTariff1Lock()
    {
        // TA1PL is read directly as a flag: true means tariff 1 is locked.
        return ramData.getTA1PL().getTypeD(false);
    }

    @RawSetter(EnumParameters.TARIFF_1_LOCK)
    public final void setTariff1Lock(Boolean bLock)
    {
        // Writes 0x01 for locked and 0x00 for unlocked; passing null throws NullPointerException
        // on unboxing.
        if (bLock)
        {
            ramData.setTA1PL(new HexString(new int[] { 0x01 }));
        }
        else
        {
            ramData.setTA1PL(new HexString(new int[] { 0x00 }));
        }
    }

    // #########################################
    // TARIF_2_LOCK
    // #########################################
    @RawGetter(EnumParameters.TARIFF_2_LOCK)
    public final Boolean getTariff2Lock()
    {
        // Flag read of TA2PL, same encoding as tariff 1.
        return ramData.getTA2PL().getTypeD(false);
    }

    @RawSetter(EnumParameters.TARIFF_2_LOCK)
    public final void setTariff2Lock(Boolean bLock)
    {
        // Mirrors setTariff1Lock for TA2PL.
        if (bLock)
        {
            ramData.setTA2PL(new HexString(new int[] { 0x01 }));
        }
        else
        {
            ramData.setTA2PL(new HexString(new int[] { 0x00 }));
        }
    }

    // #########################################
    // TARIFF_3_LOCK
    // #########################################
    @RawGetter(EnumParameters.TARIFF_3_LOCK)
    public final Boolean getTariff3Lock()
    {
        // Flag read of TA3PL.
        return ramData.getTA3PL().getTypeD(false);
    }

    @RawSetter(EnumParameters.TARIFF_3_LOCK)
    public final void setTariff3Lock(Boolean bLock)
    {
        // Mirrors setTariff1Lock for TA3PL.
        if (bLock)
        {
            ramData.setTA3PL(new HexString(new int[] { 0x01 }));
        }
        else
        {
            ramData.setTA3PL(new HexString(new int[] { 0x00 }));
        }
    }

    // #########################################
    // TARIFF_4_LOCK
    // #########################################
    @RawGetter(EnumParameters.TARIFF_4_LOCK)
    public final Boolean getTariff4Lock()
    {
        // Flag read of TA4PL.
        return ramData.getTA4PL().getTypeD(false);
    }

    @RawSetter(EnumParameters.TARIFF_4_LOCK)
    public final void setTariff4Lock(Boolean bLock)
    {
        // Mirrors setTariff1Lock for TA4PL.
        if (bLock)
        {
            ramData.setTA4PL(new HexString(new int[] { 0x01 }));
        }
        else
        {
            ramData.setTA4PL(new HexString(new int[] { 0x00 }));
        }
    }

    // #########################################
    // ANALOGOUT_1_ERROR_CURRENT
    // #########################################
    @RawSetter(EnumParameters.ANALOGOUT_1_ERROR_CURRENT)
    public final void setAnalogOut1ErrorCurrent(EnumAnalogErrorCurrent enumValue)
    {
        // The explicit null check is needed because a switch on a null enum throws
        // NullPointerException; this turns it into the parameter exception.
        if (enumValue == null)
        {
            throw new ParameterUnknownValueException(enumValue);
        }
        switch (enumValue)
        {
        // CURRENT_35 is stored as 0x00 and CURRENT_226 as 0x01 in ANERR1; any other constant of
        // the enum reaches the default branch and throws.
        case CURRENT_35:
            ramData.setANERR1(new HexString(new int[] { 0x00 }));
            break;
        case CURRENT_226:
            ramData.setANERR1(new HexString(new int[] { 0x01 }));
            break;
        default:
            throw new ParameterUnknownValueException(enumValue);
        }

    }

    // #########################################
    // ANALOGOUT_2_ERROR_CURRENT
    // #########################################
    @RawSetter(EnumParameters.ANALOGOUT_2_ERROR_CURRENT)
    public final void setAnalogOut2ErrorCurrent(EnumAnalogErrorCurrent enumValue)
    {
        // Same mapping as output 1, written to ANERR2, with null rejected before the switch for
        // the same reason.
        if (enumValue == null)
        {
            throw new ParameterUnknownValueException(enumValue);
        }
        switch (enumValue)
        {
        case CURRENT_35:
            ramData.setANERR2(new HexString(new int[] { 0x00 }));
            break;
        case CURRENT_226:
            ramData.setANERR2(new HexString(new int[] { 0x01 }));
            break;
        default:
            throw new ParameterUnknownValueException(enumValue);
        }

    }

    @RawGetter(EnumParameters.MEDIUM)
    public final EnumHeatMedium getMedium()
    {
        // ERROR is the result unless one of the water conditions below holds.
        EnumHeatMedium enumValue = EnumHeatMedium.ERROR;
        // WASSER and CKORRK0 are read as unsigned values.
        int wasser = ramData.getWASSER().getTypeC(false).intValue();
        int glykolKoeff = ramData.getCKORRK0().getTypeC(false).intValue();
        // WATER if WASSER is 1 or the coefficient is 0 or 16384; 16384 is 0x4000, the same two
        // bytes setMedium writes into CKORRK0, so right after setMedium this method returns WATER.
        if ((wasser == 1) || (glykolKoeff == 0) || (glykolKoeff == 16384))
        {
            enumValue = EnumHeatMedium.WATER;
        }
        return enumValue;
    }

    // #########################################
    // MEDIUM
    // #########################################
    @RawSetter(EnumParameters.MEDIUM)
    public final void setMedium(EnumHeatMedium value)
    {

        // Only WATER is accepted; every other value, including null, throws
        // ParameterUnknownValueException.
        if (value == EnumHeatMedium.WATER)
        {

            // WASSER = 1 alone already makes getMedium report WATER; the glycol-named variables
            // are zeroed alongside.
            ramData.setWASSER(new HexString(new int[] { 0x01 }));
            ramData.setGLYKOLEK0(new HexString(new int[] { 0x00 }));
            ramData.setGLYKOLEK1(new HexString(new int[] { 0x00 }));
            ramData.setGLYKOLEK2(new HexString(new int[] { 0x00 }));
            ramData.setGLYKOLDK0(new HexString(new int[] { 0x00 }));
            ramData.setGLYKOLDK1(new HexString(new int[] { 0x00 }));
            ramData.setGLYKOLREGULIER(new HexString(new int[] { 0x00 }));
            ramData.setGLYKOLDTNORM(new HexString(new int[] { 0x00 }));
            ramData.setGLYKOLTEXT1(new HexString(new int[] { 0x00 }));
            ramData.setGLYKOLTEXT2(new HexString(new int[] { 0x00 }));
            // Fixed two-byte pairs are written into CKORRK0 to CKORRK4; they are used here only as
            // stored constants.
            ramData.setCKORRK0(new HexString(new int[] { 0x40, 0x00 }));
            ramData.setCKORRK1(new HexString(new int[] { 0x5D, 0x44 }));
            ramData.setCKORRK2(new HexString(new int[] { 0x08, 0x5E }));
            ramData.setCKORRK3(new HexString(new int[] { 0x5C, 0xEA }));
            ramData.setCKORRK4(new HexString(new int[] { 0xA9, 0x83 }));
        }
        else
        {
            throw new ParameterUnknownValueException(value);
        }
    }

    // #########################################
    // PRIMARY_ADDRESS_1
    // #########################################
    @RawGetter(EnumParameters.PRIMARY_ADDRESS_1)
    public final Long getPrimaryAddress1()
    {
        // UVOWNAD1 is one unsigned byte widened to Long.
        return ramData.getUVOWNAD1().getTypeC(false).longValue();
    }

    @RawSetter(EnumParameters.PRIMARY_ADDRESS_1)
    public final void setPrimaryAddress1(Long value)
    {
        // Only 0 to 250 is accepted; e.g. 251 throws HexStringException before anything is
        // written. intValue() truncates, so a Long beyond int range is checked on its low 32 bits.
        if (value.intValue() < 0 || value.intValue() > 250)
        {
            throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_VALUE);
        }
        else
        {
            ramData.setUVOWNAD1(new HexString(new int[] { value.intValue() }));
        }

    }

    // #########################################
    // PRIMARY_ADDRESS_2
    // #########################################
    @RawGetter(EnumParameters.PRIMARY_ADDRESS_2)
    public final Long getPrimaryAddress2()
    {
        // UVOWNAD2 decoded the same way as address 1.
        return ramData.getUVOWNAD2().getTypeC(false).longValue();
    }

    @RawSetter(EnumParameters.PRIMARY_ADDRESS_2)
    public final void setPrimaryAddress2(Long value)
    {
        // Same 0 to 250 rule as setPrimaryAddress1, applied to UVOWNAD2.
        if (value.intValue() < 0 || value.intValue() > 250)
        {
            throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_VALUE);
        }
        else
        {
            ramData.setUVOWNAD2(new HexString(new int[] { value.intValue() }));
        }
    }

    // #########################################
    // SECONDARY_ADDRESS
    // #########################################
    @RawGetter(EnumParameters.SECONDARY_ADDRESS)
    public final HexString getSecondaryAddress()
    {
        // Returns the NNUM HexString as stored.
        return ramData.getNNUM();
    }

    @RawSetter(EnumParameters.SECONDARY_ADDRESS)
    public final void setSecondaryAddress(HexString value)
    {
        // The result of getTypeA is discarded; if that conversion throws, NNUM is left unchanged.
        value.getTypeA();
        ramData.setNNUM(value);
    }

    // #########################################
    // OWNERSHIP_NUMBER
    // #########################################
    @RawSetter(EnumParameters.OWNERSHIP_NUMBER)
    public final void setOwnershipNumber(String value)
    {
        // bDigits ends true only if every character is a digit; an empty string leaves it true.
        boolean bDigits = true;
        StringBuilder osn;
        for (int i = 0; i < value.length(); i++)
        {
            if (!Character.isDigit(value.charAt(i)))
            {
                bDigits = false;
                break;
            }
        }
        // Strings longer than 40 characters are rejected before any variable is written.
        if (value.length() > 40)
        {
            throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_VALUE);
        }
        else if ((value.length() == 12) && bDigits)
        {
            // A 12-character all-digit value sets OWSNMPIDB to 1 and stores 6 in OWSNMPIDL,
            // regardless of the actual length of 12.
            ramData.setOWSNMPIDB(new HexString(new byte[] { 0x01 }));
            ramData.setOWSNMPIDL(new HexString(new int[] { 0x06 }));
            // The value is reversed and padded with '0' up to 40 characters; the 12-digit branch
            // appends 28 zeros.
            osn = new StringBuilder(value).reverse();
            for (int i = 13; i <= 40; i++)
            {
                osn.append("0");
            }
        }
        else
        {
            // Any other value sets OWSNMPIDB to 0 and stores its own length in OWSNMPIDL, e.g.
            // "ABC" stores 3 and an empty string stores 0.
            ramData.setOWSNMPIDB(new HexString(new byte[] { 0x00 }));
            ramData.setOWSNMPIDL(new HexString(new int[] { value.length() }));
            // Reversal plus 40 - length zeros; "ABC" becomes "CBA" followed by 37 '0' characters.
            osn = new StringBuilder(value).reverse();
            for (int i = value.length() + 1; i <= 40; i++)
            {
                osn.append("0");
            }
        }
        // Each of the 40 characters goes to its own variable as one US-ASCII byte; for "ABC"
        // OWSNMPID0 gets 'C', ID1 'B', ID2 'A' and ID3 to ID39 '0'. Characters outside ASCII are
        // replaced with '?' by getBytes.
        ramData.setOWSNMPID0(new HexString(osn.substring(0, 1).getBytes(StandardCharsets.US_ASCII)));
        ramData.setOWSNMPID1(new HexString(osn.substring(1, 2).getBytes(StandardCharsets.US_ASCII)));
        ramData.setOWSNMPID2(new HexString(osn.substring(2, 3).getBytes(StandardCharsets.US_ASCII)));
        ramData.setOWSNMPID3(new HexString(osn.substring(3, 4).getBytes(StandardCharsets.US_ASCII)));
        ramData.setOWSNMPID4(new HexString(osn.substring(4, 5).getBytes(StandardCharsets.US_ASCII)));
        ramData.setOWSNMPID5(new HexString(osn.substring(5, 6).getBytes(StandardCharsets.US_ASCII)));
        ramData.setOWSNMPID6(new HexString(osn.substring(6, 7).getBytes(StandardCharsets.US_ASCII)));
        ramData.setOWSNMPID7(new HexString(osn.substring(7, 8).getBytes(StandardCharsets.US_ASCII)));
        ramData.setOWSNMPID8(new HexString(osn.substring(8, 9).getBytes(StandardCharsets.US_ASCII)));
        ramData.setOWSNMPID9(new HexString(osn.substring(9, 10).getBytes(StandardCharsets.US_ASCII)));
        ramData.setOWSNMPID10(new HexString(osn.substring(10, 11).getBytes(StandardCharsets.US_ASCII)));
        ramData.setOWSNMPID11(new HexString(osn.substring(11, 12).getBytes(StandardCharsets.US_ASCII)));
        ramData.setOWSNMPID12(new HexString(osn.substring(12, 13).getBytes(StandardCharsets.US_ASCII)));
        ramData.setOWSNMPID13(new HexString(osn.substring(13, 14).getBytes(StandardCharsets.US_ASCII)));
        ramData.setOWSNMPID14(new HexString(osn.substring(14, 15).getBytes(StandardCharsets.US_ASCII)));
        ramData.setOWSNMPID15(new HexString(osn.substring(15, 16).getBytes(StandardCharsets.US_ASCII)));
        ramData.setOWSNMPID16(new HexString(osn.substring(16, 17).getBytes(StandardCharsets.US_ASCII)));
        ramData.setOWSNMPID17(new HexString(osn.substring(17, 18).getBytes(StandardCharsets.US_ASCII)));
        ramData.setOWSNMPID18(new HexString(osn.substring(18, 19).getBytes(StandardCharsets.US_ASCII)));
        ramData.setOWSNMPID19(new HexString(osn.substring(19, 20).getBytes(StandardCharsets.US_ASCII)));
        ramData.setOWSNMPID20(new HexString(osn.substring(20, 21).getBytes(StandardCharsets.US_ASCII)));
        ramData.setOWSNMPID21(new HexString(osn.substring(21, 22).getBytes(StandardCharsets.US_ASCII)));
        ramData.setOWSNMPID22(new HexString(osn.substring(22, 23).getBytes(StandardCharsets.US_ASCII)));
        ramData.setOWSNMPID23(new HexString(osn.substring(23, 24).getBytes(StandardCharsets.US_ASCII)));
        ramData.setOWSNMPID24(new HexString(osn.substring(24, 25).getBytes(StandardCharsets.US_ASCII)));
        ramData.setOWSNMPID25(new HexString(osn.substring(25, 26).getBytes(StandardCharsets.US_ASCII)));
        ramData.setOWSNMPID26(new HexString(osn.substring(26, 27).getBytes(StandardCharsets.US_ASCII)));
        ramData.setOWSNMPID27(new HexString(osn.substring(27, 28).getBytes(StandardCharsets.US_ASCII)));
        ramData.setOWSNMPID28(new HexString(osn.substring(28, 29).getBytes(StandardCharsets.US_ASCII)));
        ramData.setOWSNMPID29(new HexString(osn.substring(29, 30).getBytes(StandardCharsets.US_ASCII)));
        ramData.setOWSNMPID30(new HexString(osn.substring(30, 31).getBytes(StandardCharsets.US_ASCII)));
        ramData.setOWSNMPID31(new HexString(osn.substring(31, 32).getBytes(StandardCharsets.US_ASCII)));
        ramData.setOWSNMPID32(new HexString(osn.substring(32, 33).getBytes(StandardCharsets.US_ASCII)));
        ramData.setOWSNMPID33(new HexString(osn.substring(33, 34).getBytes(StandardCharsets.US_ASCII)));
        ramData.setOWSNMPID34(new HexString(osn.substring(34, 35).getBytes(StandardCharsets.US_ASCII)));
        ramData.setOWSNMPID35(new HexString(osn.substring(35, 36).getBytes(StandardCharsets.US_ASCII)));
        ramData.setOWSNMPID36(new HexString(osn.substring(36, 37).getBytes(StandardCharsets.US_ASCII)));
        ramData.setOWSNMPID37(new HexString(osn.substring(37, 38).getBytes(StandardCharsets.US_ASCII)));
        ramData.setOWSNMPID38(new HexString(osn.substring(38, 39).getBytes(StandardCharsets.US_ASCII)));
        ramData.setOWSNMPID39(new HexString(osn.substring(39, 40).getBytes(StandardCharsets.US_ASCII)));
    }

    // #########################################
    // OWNERSHIP_NUMBER_TYPE
    // #########################################
    @RawGetter(EnumParameters.OWNERSHIP_NUMBER_TYPE)
    public final EnumOwnershipNumberType getOwnershipNumberType()
    {
        // Only a raw value of 1 gives OWNERSHIP_NUMBER; 0 and any other value give METER_POINT_ID.
        int ownershipNumberType = ramData.getOWSNMPIDO().getTypeA().intValue();
        return ownershipNumberType == 1 ? EnumOwnershipNumberType.OWNERSHIP_NUMBER
                : EnumOwnershipNumberType.METER_POINT_ID;
    }

    @RawSetter(EnumParameters.OWNERSHIP_NUMBER_TYPE)
    public final void setOwnershipNumberType(EnumOwnershipNumberType value)
    {
        // Any value other than OWNERSHIP_NUMBER, including null, writes 0x00.
        if (value == EnumOwnershipNumberType.OWNERSHIP_NUMBER)
        {
            ramData.setOWSNMPIDO(new HexString(new int[] { 0x01 }));
        }
        else
        {
            ramData.setOWSNMPIDO(new HexString(new int[] { 0x00 }));
        }
    }

    // #########################################
    // ATTACHED_MODULE_1
    // #########################################
    @RawGetter(EnumParameters.ATTACHED_MODULE_1)
    public final EnumHardwareVariant getAttachedModule1()
    {
        EnumHardwareVariant result;
        // MODUL1 is one unsigned byte; codes without a case, e.g. 0x08 or 0x13, become ERROR
        // instead of throwing.
        int attachedModuleHW = ramData.getMODUL1().getTypeC(false).intValue();
        switch (attachedModuleHW)
        {
        case 0x00:
            result = EnumHardwareVariant.NONE;
            break;
        case 0x10:
            result = EnumHardwareVariant.RADIO_INTERNAL_OFF;
            break;
        case 0x11:
            result = EnumHardwareVariant.RADIO_INTERNAL_ON;
            break;
        case 0x01:
            result = EnumHardwareVariant.MBUS;
            break;
        case 0x02:
            result = EnumHardwareVariant.RS_232;
            break;
        case 0x03:
            result = EnumHardwareVariant.RS_485;
            break;
        case 0x04:
            result = EnumHardwareVariant.PULSE_INPUT;
            break;
        case 0x12:
            result = EnumHardwareVariant.LBUS;
            break;
        case 0x05:
            result = EnumHardwareVariant.PULSE_OUTPUT_1;
            break;
        case 0x09:
            result = EnumHardwareVariant.TEST_ENERGY;
            break;
        case 0x0A:
            result = EnumHardwareVariant.TEST_VOLUME;
            break;
        case 0x06:
            result = EnumHardwareVariant.ANALOG_OUTPUT;
            break;
        case 0x07:
            result = EnumHardwareVariant.PULSE_INPUT_OUTPUT;
            break;
        default:
            result = EnumHardwareVariant.ERROR;
            break;
        }
        return result;
    }

    // #########################################
    // ATTACHED_MODULE_2
    // #########################################
    @RawGetter(EnumParameters.ATTACHED_MODULE_2)
    public final EnumHardwareVariant getAttachedModule2()
    {
        EnumHardwareVariant result;
        // Same code table as getAttachedModule1, read from MODUL2.
        int attachedModuleHW = ramData.getMODUL2().getTypeC(false).intValue();
        switch (attachedModuleHW)
        {
        case 0x00:
            result = EnumHardwareVariant.NONE;
            break;
        case 0x10:
            result = EnumHardwareVariant.RADIO_INTERNAL_OFF;
            break;
        case 0x11:
            result = EnumHardwareVariant.RADIO_INTERNAL_ON;
            break;
        case 0x01:
            result = EnumHardwareVariant.MBUS;
            break;
        case 0x02:
            result = EnumHardwareVariant.RS_232;
            break;
        case 0x03:
            result = EnumHardwareVariant.RS_485;
            break;
        case 0x04:
            result = EnumHardwareVariant.PULSE_INPUT;
            break;
        case 0x12:
            result = EnumHardwareVariant.LBUS;
            break;
        case 0x05:
            result = EnumHardwareVariant.PULSE_OUTPUT_1;
            break;
        case 0x09:
            result = EnumHardwareVariant.TEST_ENERGY;
            break;
        case 0x0A:
            result = EnumHardwareVariant.TEST_VOLUME;
            break;
        case 0x06:
            result = EnumHardwareVariant.ANALOG_OUTPUT;
            break;
        case 0x07:
            result = EnumHardwareVariant.PULSE_INPUT_OUTPUT;
            break;
        default:
            result = EnumHardwareVariant.ERROR;
            break;
        }
        return result;
    }

    // #########################################
    // ENERGY_TOTAL
    // #########################################
    @RawGetter(EnumParameters.ENERGY_TOTAL)
    public final DmNumber getEnergyTotal()
    {
        double temp;
        int nks;
        // ENAKCM chooses the decimals byte: 0x00 to 0x07 use KOMMAE, 0x0C and 0x0E use KOMMAV, and
        // any other mode throws.
        int mode = ramData.getENAKCM().getTypeC(false).intValue();
        switch (mode)
        {
        case 0x00:
        case 0x01:
        case 0x02:
        case 0x03:
        case 0x04:
        case 0x05:
        case 0x06:
        case 0x07:
            // Example with KOMMAE at 3: a raw 12345678912345678 times 10^-8 is 123456789.12345678,
            // floor gives 123456789, and times 10^-3 gives 123456.789.
            temp = ramData.getZVENAKK().getTypeA(false);
            nks = ramData.getKOMMAE().getTypeB(false).intValue();
            // The 10^-8 factor removes the low eight digits of ZVENAKK; the floor then drops that
            // fraction, which the high-resolution getter keeps.
            temp *= Math.pow(10.0, -8);
            temp = Math.floor(temp);
            temp *= Math.pow(10.0, (-1 * nks));
            break;
        case 0x0C:
        case 0x0E:
            temp = ramData.getZVENAKK().getTypeA(false);
            nks = ramData.getKOMMAV().getTypeB(false).intValue();
            temp *= Math.pow(10.0, -8);
            temp = Math.floor(temp);
            temp *= Math.pow(10.0, (-1 * nks));
            break;
        default:
            // Unknown ENAKCM modes fail rather than guess a decimals byte.
            throw new ParameterUnknownValueException(mode);
        }
        return new DmNumber(temp, nks, nks, false, RoundingMode.HALF_UP);
    }

    // #########################################
    // ENERGY_TOTAL_HIGH_RESOLUTION
    // #########################################
    @RawGetter(EnumParameters.ENERGY_TOTAL_HIGH_RESOLUTION)
    public final DmNumber getEnergyTotalHighResolution()
    {
        double temp;
        int nks;
        // Same mode selection as getEnergyTotal, but without the floor, so the fraction below the
        // last counted unit survives.
        int mode = ramData.getENAKCM().getTypeC(false).intValue();
        switch (mode)
        {
        case 0x00:
        case 0x01:
        case 0x02:
        case 0x03:
        case 0x04:
        case 0x05:
        case 0x06:
        case 0x07:
            temp = ramData.getZVENAKK().getTypeA(false);
            nks = ramData.getKOMMAE().getTypeB(false).intValue();
            // With the example raw 12345678912345678 and nks 3 the result is 123456.78912345678
            // before it reaches DmNumber.
            temp *= Math.pow(10.0, -8);
            temp *= Math.pow(10.0, (-1 * nks));
            break;
        case 0x0C:
        case 0x0E:
            temp = ramData.getZVENAKK().getTypeA(false);
            nks = ramData.getKOMMAV().getTypeB(false).intValue();
            temp *= Math.pow(10.0, -8);
            temp *= Math.pow(10.0, (-1 * nks));
            break;
        default:
            throw new ParameterUnknownValueException(mode);
        }
        // nks + 3 and FLOOR are passed here instead of nks and HALF_UP as in getEnergyTotal.
        return new DmNumber(temp, nks + 3, nks + 3, false, RoundingMode.FLOOR);
    }

    @RawSetter(EnumParameters.ENERGY_TOTAL_HIGH_RESOLUTION)
    public final void setEnergyTotalHighResolution(DmNumber value)
    {
        long temp;
        // The setter needs the same ENAKCM mode as the getters to know which decimals byte to
        // undo.
        int rawValue = ramData.getENAKCM().getTypeC(false).intValue();
        double nks;
        switch (rawValue)
        {
        case 0x00:
        case 0x01:
        case 0x02:
        case 0x03:
        case 0x04:
        case 0x05:
        case 0x06:
        case 0x07:
            nks = ramData.getKOMMAE().getTypeB(false);
            // Reverse of the getter: 123456.789123 with nks 3 times 10^8 times 10^3 is about
            // 12345678912300000, truncated toward zero by the cast, so binary rounding can lose
            // the last unit.
            temp = (long) (value.doubleValue() * Math.pow(10.0, 8) * Math.pow(10.0, nks));
            break;
        case 0x0C:
        case 0x0E:
            nks = ramData.getKOMMAV().getTypeB(false);
            temp = (long) (value.doubleValue() * Math.pow(10.0, 8) * Math.pow(10.0, nks));
            break;
        default:
            // Modes outside the two groups throw before ZVENAKK is touched.
            throw new ParameterUnknownValueException(rawValue);
        }
        // The decimal digits of the long are handed to HexString as its text.
        ramData.setZVENAKK(new HexString(String.valueOf(temp)));
    }

    // #########################################
    // VOLUME_TOTAL
    // #########################################
    @RawGetter(EnumParameters.VOLUME_TOTAL)
    public final DmNumber getVolumeTotal()
    {
        // Same 10^-8 shift, floor and KOMMAV scaling as getEnergyTotal, applied to VOLAK with no
        // mode switch.
        double temp = ramData.getVOLAK().getTypeA(false);
        int nks = ramData.getKOMMAV().getTypeB(false).intValue();
        temp *= Math.pow(10.0, -8);
        temp = Math.floor(temp);
        temp *= Math.pow(10.0, (-1 * nks));
        return new DmNumber(temp, nks, nks, false, RoundingMode.HALF_UP);
    }

    // #########################################
    // VOLUME_TOTAL_HIGH_RESOLUTION
    // #########################################
    @RawGetter(EnumParameters.VOLUME_TOTAL_HIGH_RESOLUTION)
    public final DmNumber getVolumeTotalHighResolution()
    {
        // Keeps the fraction below the last counted unit that getVolumeTotal floors away, and
        // passes nks + 3 to DmNumber with HALF_UP.
        double temp = ramData.getVOLAK().getTypeA(false);
        int nks = ramData.getKOMMAV().getTypeB(false).intValue();
        temp *= Math.pow(10.0, -8);
        temp *= Math.pow(10.0, (-1 * nks));
        return new DmNumber(temp, nks + 3, nks + 3, false, RoundingMode.HALF_UP);
    }

    @RawSetter(EnumParameters.VOLUME_TOTAL_HIGH_RESOLUTION)
    public void setVolumeTotalHighResolution(DmNumber value)
    {
        // Inverse of getVolumeTotalHighResolution: multiplies by 10^8 and 10^nks, truncates to
        // long and stores the decimal digits as the HexString text.
        double nks = ramData.getKOMMAV().getTypeB(false);
        long temp = (long) (value.doubleValue() * Math.pow(10.0, 8) * Math.pow(10.0, nks));
        ramData.setVOLAK(new HexString(String.valueOf(temp)));
    }

    // #########################################
    // POWER
    // #########################################
    @RawGetter(EnumParameters.POWER)
    public final String getPower()
    {
        String value;
        // ZVPOWER is compared with its own fixed sentinel text rather than INVALID_STRING; a match
        // returns INVALID.
        if (ramData.getZVPOWER().toString().equals("DDDDEBBD"))
        {
            value = INVALID;
        }
        else
        {
            // Example: raw 12345 with KOMMAP at 3 becomes 12.345 before DmNumber formats it; the
            // string form of the DmNumber is returned.
            double temp = ramData.getZVPOWER().getTypeA(false);
            int nks = ramData.getKOMMAP().getTypeB(false).intValue();
            temp *= Math.pow(10.0, (-1 * nks));
            DmNumber dmValue = new DmNumber(temp, nks, nks, false, RoundingMode.HALF_UP);
            value = dmValue.toString();
        }

        return value;
    }

    // #########################################
    // FLOW_RATE
    // #########################################
    @RawGetter(EnumParameters.FLOW_RATE)
    public final String getFlowRate()
    {
        String value;
        // ZVDUFLU has its own sentinel text; a match returns INVALID.
        if (ramData.getZVDUFLU().toString().equals("DDEBBD"))
        {
            value = INVALID;
        }
        else
        {
            // Scaled by KOMMAQ, e.g. raw 1500 with nks 3 becomes 1.5 before formatting.
            double temp = ramData.getZVDUFLU().getTypeA(false);
            int nks = ramData.getKOMMAQ().getTypeB(false).intValue();
            temp *= Math.pow(10.0, (-1 * nks));
            DmNumber dmValue = new DmNumber(temp, nks, nks, false, RoundingMode.HALF_UP);
            value = dmValue.toString();
        }

        return value;
    }

    // #########################################
    // TEMPERATURE_FLOW
    // #########################################
    @RawGetter(EnumParameters.TEMPERATURE_FLOW)
    public final String getTemperatureFlow()
    {
        String value;
        // The raw text is compared before decoding, so a sentinel value is never turned into a
        // number.
        String temperatureString = ramData.getZVVORLT().toString();
        if (StringUtils.equals(temperatureString, INVALID_STRING))
        {
            value = INVALID;
        }
        else
        {
            int nks;
            // Two decimals only on facelift-2-or-later devices with TEMP2NKS set to 1; all other
            // cases use one.
            if (variant.isFacelift2OrMore() &&
                    ramData.getTEMP2NKS().getTypeC().intValue() == 0x01)
            {
                nks = 2;
            }
            else
            {
                nks = 1;
            }
            // The raw value is always in thousandths; e.g. 65432 becomes 65.432, which DmNumber
            // receives with nks 1 or 2.
            double temp = ramData.getZVVORLT().getTypeA(false);
            temp *= Math.pow(10.0, -3);
            DmNumber dmValue = new DmNumber(temp, nks, nks, false, RoundingMode.HALF_UP);
            value = dmValue.toString();
        }
        return value;
    }

    // #########################################
    // TEMPERATURE_RETURN
    // #########################################
    @RawGetter(EnumParameters.TEMPERATURE_RETURN)
    public final String getTemperatureReturn()
    {
        String value;
        // Same sentinel test, decimals rule and scaling as getTemperatureFlow, applied to ZVRUEKT.
        String temperatureString = ramData.getZVRUEKT().toString();
        if (StringUtils.equals(temperatureString, INVALID_STRING))
        {
            value = INVALID;
        }
        else
        {
            int nks;
            // Decimals follow the same TEMP2NKS rule as the flow temperature, so both temperatures
            // always show the same number of places.
            if (variant.isFacelift2OrMore() &&
                    ramData.getTEMP2NKS().getTypeC().intValue() == 0x01)
            {
                nks = 2;
            }
            else
            {
                nks = 1;
            }
            double temp = ramData.getZVRUEKT().getTypeA(false);
            temp *= Math.pow(10.0, -3);
            DmNumber dmValue = new DmNumber(temp, nks, nks, false, RoundingMode.HALF_UP);
            value = dmValue.toString();
        }
        return value;
    }

    // #########################################
    // TEMPERATURE_DIFFERENCE
    // #########################################
    @RawGetter(EnumParameters.TEMPERATURE_DIFFERENCE)
    public final String getTemperatureDifference()
    {
        String value;
        // The difference checks the same INVALID_STRING sentinel as the two temperatures.
        String temperatureString = ramData.getZVDIFFT().toString();
        if (StringUtils.equals(temperatureString, INVALID_STRING))
        {
            value = INVALID;
        }
        else
        {
            double temp = ramData.getZVDIFFT().getTypeA(false);
            temp *= Math.pow(10.0, -3);
            // Unlike the flow and return temperatures, the difference always uses two decimals,
            // whatever TEMP2NKS holds; e.g. raw 20345 becomes 20.345.
            DmNumber dmValue = new DmNumber(temp, 2, 2, false, RoundingMode.HALF_UP);
            value = dmValue.toString();
        }
        return value;
    }

    // #########################################
    // INSTALLATION
    // #########################################
    @RawGetter(EnumParameters.INSTALLATION)
    public final EnumInstallationPipe getInstallation()
    {
        EnumInstallationPipe enumValue;
        // On facelift-2-or-later devices a value stored by setInstallation takes precedence over
        // ZCEWARM.
        if (variant.isFacelift2OrMore() && (installationFromCommand != null))
        {
            enumValue = installationFromCommand;
        }
        else
        {
            // ZCEWARM 0 means COLD and 1 HOT; any other raw value throws.
            int rawValue = ramData.getZCEWARM().getTypeC(false).intValue();
            switch (rawValue)
            {
            case 0:
                enumValue = EnumInstallationPipe.COLD;
                break;
            case 1:
                enumValue = EnumInstallationPipe.HOT;
                break;
            default:
                throw new ParameterUnknownValueException(rawValue);
            }
        }
        return enumValue;
    }

    @RawSetter(EnumParameters.INSTALLATION)
    public final void setInstallation(EnumInstallationPipe value)
    {
        // All inputs are read up front; cf is true whenever PLEV is not 1, which is the PLEV value
        // getProtectionLevel reports as TRUE.
        boolean colorButtons = variant.isFacelift2OrMore();
        int smed = ramData.getSMED().getTypeC(false).intValue();
        boolean cf = (ramData.getPLEV().getTypeC(false).intValue() != 1);
        // The user group decides which of the two write paths below, if any, is allowed.
        int userGroup = deviceModel.getDeviceRuntimeData().getAvailableUserGroup().getValue();
        if ((value == EnumInstallationPipe.COLD))
        {
            // SMED is rewritten only when it is already in one of two pairs: 0x04/0x0C becomes
            // 0x04 with EBKAELTE 0, and 0x0A/0x0B becomes 0x0B with EBKAELTE 1; other SMED values
            // are left alone.
            if ((smed == 0x04) || (smed == 0x0C))
            {
                ramData.setSMED(new HexString(new int[] { 0x04 }));
                ramData.setEBKAELTE(new HexString(new int[] { 0x00 }));
            }
            else if ((smed == 0x0A) || (smed == 0x0B))
            {
                ramData.setSMED(new HexString(new int[] { 0x0B }));
                ramData.setEBKAELTE(new HexString(new int[] { 0x01 }));
            }

            // ZCEWARM is written only when PLEV is not 1 and the user group is at least 2.
            if (cf && (userGroup >= 2))
            {
                ramData.setZCEWARM(new HexString(new int[] { 0x00 }));
            }
            else if (colorButtons && (userGroup >= 1))
            {
                // Otherwise, on a facelift-2-or-later device with user group 1 or more, the choice
                // is kept in memory, where getInstallation will find it; with neither condition
                // only SMED and EBKAELTE may change.
                installationFromCommand = value;
            }
        }
        else if (value == EnumInstallationPipe.HOT)
        {
            // HOT maps 0x04/0x0C to 0x0C and 0x0A/0x0B to 0x0A, keeping EBKAELTE 0 or 1 as in the
            // COLD branch.
            if ((smed == 0x04) || (smed == 0x0C))
            {
                ramData.setSMED(new HexString(new int[] { 0x0C }));
                ramData.setEBKAELTE(new HexString(new int[] { 0x00 }));
            }
            else if ((smed == 0x0A) || (smed == 0x0B))
            {
                ramData.setSMED(new HexString(new int[] { 0x0A }));
                ramData.setEBKAELTE(new HexString(new int[] { 0x01 }));
            }

            // Same gate as the COLD branch, writing 1 to ZCEWARM.
            if (cf && (userGroup >= 2))
            {
                ramData.setZCEWARM(new HexString(new int[] { 0x01 }));
            }
            else if (colorButtons && (userGroup >= 1))
            {
                installationFromCommand = value;
            }
        }
        else
        {
            // Null and any other enum value throw, after nothing has been written.
            throw new ParameterUnknownValueException(value);
        }
    }

    // #########################################
    // TEMPERATURE_SENSOR_TYPE
    // #########################################
    @RawGetter(EnumParameters.TEMPERATURE_SENSOR_TYPE)
    public final EnumTemperatureSensorType getTemperatureSensorType()
    {
        EnumTemperatureSensorType enumValue;
        // PT100 0 maps to PT_500 and 1 to PT_100; other values throw.
        int rawValue = ramData.getPT100().getTypeC(false).intValue();
        switch (rawValue)
        {
        case 0:
            enumValue = EnumTemperatureSensorType.PT_500;
            break;
        case 1:
            enumValue = EnumTemperatureSensorType.PT_100;
            break;
        default:
            throw new ParameterUnknownValueException(rawValue);
        }
        return enumValue;
    }

    // #########################################
    // PROTECTION_LEVEL
    // #########################################
    @RawGetter(EnumParameters.PROTECTION_LEVEL)
    public final Boolean getProtectionLevel()
    {
        Boolean bValue;
        // PLEV 0 gives FALSE and 1 gives TRUE; any other value throws.
        int rawValue = ramData.getPLEV().getTypeC(false).intValue();
        switch (rawValue)
        {
        case 0:
            bValue = Boolean.FALSE;
            break;
        case 1:
            bValue = Boolean.TRUE;
            break;
        default:
            throw new ParameterUnknownValueException(rawValue);
        }
        return bValue;
    }

    @RawSetter(EnumParameters.PROTECTION_LEVEL)
    public final void setProtectionLevel(Boolean bValue)
    {
        // The requested level is only stored in protectionLevelFromCommand; PLEV itself is not
        // written here, so getProtectionLevel still reports the old RAM value.
        protectionLevelFromCommand = bValue;
    }

    // #########################################
    // INSTALLATION_PLACE_LANGUAGE
    // #########################################
    @RawGetter(EnumParameters.INSTALLATION_PLACE_LANGUAGE)
    public EnumInstallationLanguage getInstallationPlaceLanguage()
    {
        // GERMAN is tested first and on EBOTXTCOLD1 alone, so the German table wins regardless of
        // EBKAELTE; the setter writes that byte into EBOTXTCOLD1 in both German branches.
        if (ramData.getEBOTXTCOLD1().getTypeC().intValue() == 0xE8)
        {
            return EnumInstallationLanguage.GERMAN;
        }
        else if ((ramData.getEBKAELTE().getTypeD() && (ramData.getEBOTXTCOLD6().getTypeC().intValue() == 0x62)) ||
                (!ramData.getEBKAELTE().getTypeD() && (ramData.getEBOTXTHOT6().getTypeC().intValue() == 0x62)))
        {
            // Each later test looks at the COLD or the HOT byte depending on EBKAELTE when read;
            // these are the same bytes the matching setter branch writes for that EBKAELTE value.
            return EnumInstallationLanguage.ENGLISH;
        }
        else if ((ramData.getEBKAELTE().getTypeD() && (ramData.getEBOTXTCOLD3().getTypeC().intValue() == 0x60)) ||
                (!ramData.getEBKAELTE().getTypeD() && (ramData.getEBOTXTHOT3().getTypeC().intValue() == 0x60)))
        {
            // FRENCH is recognised by byte 3 of the COLD or HOT group, selected by EBKAELTE.
            return EnumInstallationLanguage.FRENCH;
        }
        else if ((ramData.getEBKAELTE().getTypeD() && (ramData.getEBOTXTCOLD1().getTypeC().intValue() == 0x62)) ||
                (!ramData.getEBKAELTE().getTypeD() && (ramData.getEBOTXTHOT1().getTypeC().intValue() == 0x62)))
        {
            // POLISH is recognised by byte 1 of the selected group; the German test has already
            // ruled out that byte holding the German marker.
            return EnumInstallationLanguage.POLISH;
        }
        else
        {
            // Any combination not written by setInstallationPlaceLanguage, or one written under a
            // different EBKAELTE, falls through to UNKNOWN.
            return EnumInstallationLanguage.UNKNOWN;
        }
    }

    @RawSetter(EnumParameters.INSTALLATION_PLACE_LANGUAGE)
    public void setInstallationPlaceLanguage(EnumInstallationLanguage value)
    {
        // A null value throws NullPointerException from the switch itself before any byte is
        // written.
        switch (value)
        {
        case GERMAN:
            // The tables chosen depend on EBKAELTE at call time; setInstallation can rewrite
            // EBKAELTE later, after which the getter tests the other group.
            if (ramData.getEBKAELTE().getTypeD())
            {
                // Each branch writes all sixteen bytes, eight COLD and eight HOT, as fixed tables;
                // when EBKAELTE flips, the two groups' contents swap.
                ramData.setEBOTXTCOLD0(new HexString(new int[] { 0x00 }));
                ramData.setEBOTXTCOLD1(new HexString(new int[] { 0xE8 }));
                ramData.setEBOTXTCOLD2(new HexString(new int[] { 0xA7 }));
                ramData.setEBOTXTCOLD3(new HexString(new int[] { 0xEE }));
                ramData.setEBOTXTCOLD4(new HexString(new int[] { 0xA1 }));
                ramData.setEBOTXTCOLD5(new HexString(new int[] { 0x62 }));
                ramData.setEBOTXTCOLD6(new HexString(new int[] { 0xA0 }));
                ramData.setEBOTXTCOLD7(new HexString(new int[] { 0xE9 }));
                ramData.setEBOTXTHOT0(new HexString(new int[] { 0x00 }));
                ramData.setEBOTXTHOT1(new HexString(new int[] { 0xE8 }));
                ramData.setEBOTXTHOT2(new HexString(new int[] { 0xA7 }));
                ramData.setEBOTXTHOT3(new HexString(new int[] { 0xEE }));
                ramData.setEBOTXTHOT4(new HexString(new int[] { 0xA1 }));
                ramData.setEBOTXTHOT5(new HexString(new int[] { 0xCB }));
                ramData.setEBOTXTHOT6(new HexString(new int[] { 0xA7 }));
                ramData.setEBOTXTHOT7(new HexString(new int[] { 0xEE }));
            }
            else
            {
                ramData.setEBOTXTCOLD0(new HexString(new int[] { 0x00 }));
                ramData.setEBOTXTCOLD1(new HexString(new int[] { 0xE8 }));
                ramData.setEBOTXTCOLD2(new HexString(new int[] { 0xA7 }));
                ramData.setEBOTXTCOLD3(new HexString(new int[] { 0xEE }));
                ramData.setEBOTXTCOLD4(new HexString(new int[] { 0xA1 }));
                ramData.setEBOTXTCOLD5(new HexString(new int[] { 0xCB }));
                ramData.setEBOTXTCOLD6(new HexString(new int[] { 0xA7 }));
                ramData.setEBOTXTCOLD7(new HexString(new int[] { 0xEE }));
                ramData.setEBOTXTHOT0(new HexString(new int[] { 0x00 }));
                ramData.setEBOTXTHOT1(new HexString(new int[] { 0xE8 }));
                ramData.setEBOTXTHOT2(new HexString(new int[] { 0xA7 }));
                ramData.setEBOTXTHOT3(new HexString(new int[] { 0xEE }));
                ramData.setEBOTXTHOT4(new HexString(new int[] { 0xA1 }));
                ramData.setEBOTXTHOT5(new HexString(new int[] { 0x62 }));
                ramData.setEBOTXTHOT6(new HexString(new int[] { 0xA0 }));
                ramData.setEBOTXTHOT7(new HexString(new int[] { 0xE9 }));
            }
            break;
        // English tables, again swapping COLD and HOT contents with EBKAELTE.
        case ENGLISH:
            if (ramData.getEBKAELTE().getTypeD())
            {
                ramData.setEBOTXTCOLD0(new HexString(new int[] { 0x00 }));
                ramData.setEBOTXTCOLD1(new HexString(new int[] { 0x00 }));
                ramData.setEBOTXTCOLD2(new HexString(new int[] { 0x00 }));
                ramData.setEBOTXTCOLD3(new HexString(new int[] { 0xE1 }));
                ramData.setEBOTXTCOLD4(new HexString(new int[] { 0xE9 }));
                ramData.setEBOTXTCOLD5(new HexString(new int[] { 0xA1 }));
                ramData.setEBOTXTCOLD6(new HexString(new int[] { 0x62 }));
                ramData.setEBOTXTCOLD7(new HexString(new int[] { 0xA0 }));
                ramData.setEBOTXTHOT0(new HexString(new int[] { 0x00 }));
                ramData.setEBOTXTHOT1(new HexString(new int[] { 0x00 }));
                ramData.setEBOTXTHOT2(new HexString(new int[] { 0xE1 }));
                ramData.setEBOTXTHOT3(new HexString(new int[] { 0xE9 }));
                ramData.setEBOTXTHOT4(new HexString(new int[] { 0xA1 }));
                ramData.setEBOTXTHOT5(new HexString(new int[] { 0xE1 }));
                ramData.setEBOTXTHOT6(new HexString(new int[] { 0x23 }));
                ramData.setEBOTXTHOT7(new HexString(new int[] { 0xAF }));
            }
            else
            {
                ramData.setEBOTXTCOLD0(new HexString(new int[] { 0x00 }));
                ramData.setEBOTXTCOLD1(new HexString(new int[] { 0x00 }));
                ramData.setEBOTXTCOLD2(new HexString(new int[] { 0xE1 }));
                ramData.setEBOTXTCOLD3(new HexString(new int[] { 0xE9 }));
                ramData.setEBOTXTCOLD4(new HexString(new int[] { 0xA1 }));
                ramData.setEBOTXTCOLD5(new HexString(new int[] { 0xE1 }));
                ramData.setEBOTXTCOLD6(new HexString(new int[] { 0x23 }));
                ramData.setEBOTXTCOLD7(new HexString(new int[] { 0xAF }));
                ramData.setEBOTXTHOT0(new HexString(new int[] { 0x00 }));
                ramData.setEBOTXTHOT1(new HexString(new int[] { 0x00 }));
                ramData.setEBOTXTHOT2(new HexString(new int[] { 0x00 }));
                ramData.setEBOTXTHOT3(new HexString(new int[] { 0xE1 }));
                ramData.setEBOTXTHOT4(new HexString(new int[] { 0xE9 }));
                ramData.setEBOTXTHOT5(new HexString(new int[] { 0xA1 }));
                ramData.setEBOTXTHOT6(new HexString(new int[] { 0x62 }));
                ramData.setEBOTXTHOT7(new HexString(new int[] { 0xA0 }));
            }
            break;
        // French tables, with the byte the getter tests at position 3 of the group EBKAELTE
        // selects.
        case FRENCH:
            if (ramData.getEBKAELTE().getTypeD())
            {
                ramData.setEBOTXTCOLD0(new HexString(new int[] { 0x00 }));
                ramData.setEBOTXTCOLD1(new HexString(new int[] { 0x00 }));
                ramData.setEBOTXTCOLD2(new HexString(new int[] { 0x00 }));
                ramData.setEBOTXTCOLD3(new HexString(new int[] { 0x60 }));
                ramData.setEBOTXTCOLD4(new HexString(new int[] { 0xE9 }));
                ramData.setEBOTXTCOLD5(new HexString(new int[] { 0xA1 }));
                ramData.setEBOTXTCOLD6(new HexString(new int[] { 0xA1 }));
                ramData.setEBOTXTCOLD7(new HexString(new int[] { 0xEE }));
                ramData.setEBOTXTHOT0(new HexString(new int[] { 0x00 }));
                ramData.setEBOTXTHOT1(new HexString(new int[] { 0x00 }));
                ramData.setEBOTXTHOT2(new HexString(new int[] { 0x60 }));
                ramData.setEBOTXTHOT3(new HexString(new int[] { 0x23 }));
                ramData.setEBOTXTHOT4(new HexString(new int[] { 0xAF }));
                ramData.setEBOTXTHOT5(new HexString(new int[] { 0xE1 }));
                ramData.setEBOTXTHOT6(new HexString(new int[] { 0xE9 }));
                ramData.setEBOTXTHOT7(new HexString(new int[] { 0x60 }));
            }
            else
            {
                ramData.setEBOTXTCOLD0(new HexString(new int[] { 0x00 }));
                ramData.setEBOTXTCOLD1(new HexString(new int[] { 0x00 }));
                ramData.setEBOTXTCOLD2(new HexString(new int[] { 0x60 }));
                ramData.setEBOTXTCOLD3(new HexString(new int[] { 0x23 }));
                ramData.setEBOTXTCOLD4(new HexString(new int[] { 0xAF }));
                ramData.setEBOTXTCOLD5(new HexString(new int[] { 0xE1 }));
                ramData.setEBOTXTCOLD6(new HexString(new int[] { 0xE9 }));
                ramData.setEBOTXTCOLD7(new HexString(new int[] { 0x60 }));
                ramData.setEBOTXTHOT0(new HexString(new int[] { 0x00 }));
                ramData.setEBOTXTHOT1(new HexString(new int[] { 0x00 }));
                ramData.setEBOTXTHOT2(new HexString(new int[] { 0x00 }));
                ramData.setEBOTXTHOT3(new HexString(new int[] { 0x60 }));
                ramData.setEBOTXTHOT4(new HexString(new int[] { 0xE9 }));
                ramData.setEBOTXTHOT5(new HexString(new int[] { 0xA1 }));
                ramData.setEBOTXTHOT6(new HexString(new int[] { 0xA2 }));
                ramData.setEBOTXTHOT7(new HexString(new int[] { 0xEE }));
            }
            break;
        // Polish tables, with the byte the getter tests at position 1 of the selected group.
        case POLISH:
            if (ramData.getEBKAELTE().getTypeD())
            {
                ramData.setEBOTXTCOLD0(new HexString(new int[] { 0x00 }));
                ramData.setEBOTXTCOLD1(new HexString(new int[] { 0x62 }));
                ramData.setEBOTXTCOLD2(new HexString(new int[] { 0xEE }));
                ramData.setEBOTXTCOLD3(new HexString(new int[] { 0xA1 }));
                ramData.setEBOTXTCOLD4(new HexString(new int[] { 0xA0 }));
                ramData.setEBOTXTCOLD5(new HexString(new int[] { 0xCB }));
                ramData.setEBOTXTCOLD6(new HexString(new int[] { 0xEE }));
                ramData.setEBOTXTCOLD7(new HexString(new int[] { 0x6D }));
                ramData.setEBOTXTHOT0(new HexString(new int[] { 0x00 }));
                ramData.setEBOTXTHOT1(new HexString(new int[] { 0xE1 }));
                ramData.setEBOTXTHOT2(new HexString(new int[] { 0x63 }));
                ramData.setEBOTXTHOT3(new HexString(new int[] { 0x60 }));
                ramData.setEBOTXTHOT4(new HexString(new int[] { 0x27 }));
                ramData.setEBOTXTHOT5(new HexString(new int[] { 0xA3 }));
                ramData.setEBOTXTHOT6(new HexString(new int[] { 0xAF }));
                ramData.setEBOTXTHOT7(new HexString(new int[] { 0xEC }));
            }
            else
            {
                ramData.setEBOTXTCOLD0(new HexString(new int[] { 0x00 }));
                ramData.setEBOTXTCOLD1(new HexString(new int[] { 0xE1 }));
                ramData.setEBOTXTCOLD2(new HexString(new int[] { 0x63 }));
                ramData.setEBOTXTCOLD3(new HexString(new int[] { 0x60 }));
                ramData.setEBOTXTCOLD4(new HexString(new int[] { 0x27 }));
                ramData.setEBOTXTCOLD5(new HexString(new int[] { 0xA3 }));
                ramData.setEBOTXTCOLD6(new HexString(new int[] { 0xAF }));
                ramData.setEBOTXTCOLD7(new HexString(new int[] { 0xEC }));
                ramData.setEBOTXTHOT0(new HexString(new int[] { 0x00 }));
                ramData.setEBOTXTHOT1(new HexString(new int[] { 0x62 }));
                ramData.setEBOTXTHOT2(new HexString(new int[] { 0xEE }));
                ramData.setEBOTXTHOT3(new HexString(new int[] { 0xA1 }));
                ramData.setEBOTXTHOT4(new HexString(new int[] { 0xA0 }));
                ramData.setEBOTXTHOT5(new HexString(new int[] { 0xCB }));
                ramData.setEBOTXTHOT6(new HexString(new int[] { 0xEE }));
                ramData.setEBOTXTHOT7(new HexString(new int[] { 0x6D }));
            }
            break;
        default:
            // Any other EnumInstallationLanguage, UNKNOWN included, throws.
            throw new ParameterUnknownValueException(value);
        }

    }

    // #########################################
    // ADJUSTMENT_VALUE
    // #########################################
    @RawValidator(EnumParameters.ADJUSTMENT_VALUE)
    public final EnumParameterErrorMessage validateAdjustmentValue(DmNumber value)
    {
        // Passes only values between -12.5 and 12.5 inclusive; outside that range
        // VALUE_OUT_OF_RANGE is returned.
        if (!((value.doubleValue() < ADJUSTMENT_MIN_VALUE) || (value.doubleValue() > ADJUSTMENT_MAX_VALUE)))
        {
            return null;
        }
        else
        {
            return EnumParameterErrorMessage.VALUE_OUT_OF_RANGE;
        }
    }

    @RawGetter(EnumParameters.ADJUSTMENT_VALUE)
    public final DmNumber getAdjustmentValue()
    {
        // REGULIER is read as a signed byte and divided by 10.24, e.g. 51 becomes about 4.98
        // before DmNumber formats it with one decimal.
        double valueTemp = ramData.getREGULIER().getTypeB(false);

        return new DmNumber(valueTemp / 10.24, 1, 1, false, RoundingMode.HALF_UP);
    }

    @RawSetter(EnumParameters.ADJUSTMENT_VALUE)
    public final void setAdjustmentValue(DmNumber value)
    {
        int temp;
        // Inverse scaling: 5.0 times 10.24 is 51.2, rounded to 51; -12.5 gives -128.
        double dtemp = value.doubleValue() * 10.24;
        temp = (int) Math.round(dtemp);
        // A one-byte HexString receives the signed value through setTypeB.
        HexString tempValue = new HexString(new byte[1]);
        tempValue.setTypeB(Long.valueOf(temp), true);
        // The medium is read back first: WATER stores into REGULIER, while ERROR, the only other
        // result getMedium returns, stores into GLYKOLREGULIER, which getAdjustmentValue does not
        // read.
        if (getMedium().equals(EnumHeatMedium.WATER))
        {
            ramData.setREGULIER(tempValue);
        }
        else
        {
            ramData.setGLYKOLREGULIER(tempValue);
        }
    }

    // #########################################
    // DISPLAY_LOOP_6
    // #########################################
    @RawGetter(EnumParameters.DISPLAY_LOOP_6)
    public final Boolean getDisplayLoop6()
    {
        // NOLOOP6 is an inverted flag, so a set bit means loop 6 is disabled.
        return !ramData.getNOLOOP6().getTypeD(false);
    }

    @RawSetter(EnumParameters.DISPLAY_LOOP_6)
    public final void setDisplayLoop6(Boolean enabled)
    {
        // The enabled flag is negated before being written, keeping the inversion the getter
        // undoes.
        Boolean bvalue = !enabled;

        HexString hexvalue = new HexString(new byte[1]);
        hexvalue.setTypeD(bvalue, false);

        ramData.setNOLOOP6(hexvalue);
    }

    // #########################################
    // MONTHLOG_ENERGY
    // #########################################
    @RawGetter(EnumParameters.DISPLAY_MONTHLOG_ENERGY)
    public final Boolean getDisplayMonthlogEnergy()
    {
        // Bit 0x0002 of MSPMASK belongs to the energy entry; a set bit hides it, so true is
        // returned only when masking leaves zero.
        HexString displaymask = new HexString("0002");
        HexString value = ramData.getMSPMASK();

        // Example: MSPMASK 0x0006 masked with 0x0002 leaves 0x0002, which is not zero, so the
        // energy entry reads as hidden.
        value = HexString.getMasked(value, new HexString(displaymask));
        return value.equals(new HexString("0000"));
    }

    @RawSetter(EnumParameters.DISPLAY_MONTHLOG_ENERGY)
    public final void setDisplayMonthlogEnergy(Boolean show)
    {
        HexString displaymask = new HexString("0002");
        HexString value = ramData.getMSPMASK();
        // The bit is cleared first; showing stores that result, hiding ORs the bit back in, and
        // all other bits of MSPMASK keep their values.
        value = HexString.getMasked(value, HexString.getInverted(displaymask));
        if (show)
        {
            ramData.setMSPMASK(value);
        }
        else
        {
            ramData.setMSPMASK(HexString.getORValue(value, displaymask));
        }
    }

    // #########################################
    // MONTHLOG_TARIFF_COUNTER_1
    // #########################################
    @RawGetter(EnumParameters.DISPLAY_MONTHLOG_TARIFF_COUNTER_1)
    public final Boolean getDisplayMonthlogTariffCounter1()
    {
        // Tariff counter 1 uses bit 0x0004, with a clear bit meaning shown.
        HexString displaymask = new HexString("0004");
        HexString value = ramData.getMSPMASK();

        value = HexString.getMasked(value, new HexString(displaymask));
        return value.equals(new HexString("0000"));
    }

    @RawSetter(EnumParameters.DISPLAY_MONTHLOG_TARIFF_COUNTER_1)
    public final void setDisplayMonthlogTariffCounter1(Boolean show)
    {
        HexString displaymask = new HexString("0004");
        HexString value = ramData.getMSPMASK();
        // Clears bit 0x0004, then sets it again only when the entry is to be hidden.
        value = HexString.getMasked(value, HexString.getInverted(displaymask));
        if (show)
        {
            ramData.setMSPMASK(value);
        }
        else
        {
            ramData.setMSPMASK(HexString.getORValue(value, displaymask));
        }
    }

    // #########################################
    // MONTHLOG_TARIFF_COUNTER_2
    // #########################################
    @RawGetter(EnumParameters.DISPLAY_MONTHLOG_TARIFF_COUNTER_2)
    public final Boolean getDisplayMonthlogTariffCounter2()
    {
        // Tariff counter 2 uses bit 0x0008.
        HexString displaymask = new HexString("0008");
        HexString value = ramData.getMSPMASK();

        value = HexString.getMasked(value, new HexString(displaymask));
        return value.equals(new HexString("0000"));
    }

    @RawSetter(EnumParameters.DISPLAY_MONTHLOG_TARIFF_COUNTER_2)
    public final void setDisplayMonthlogTariffCounter2(Boolean show)
    {
        HexString displaymask = new HexString("0008");
        HexString value = ramData.getMSPMASK();
        // Same clear-then-maybe-set update of MSPMASK for bit 0x0008.
        value = HexString.getMasked(value, HexString.getInverted(displaymask));
        if (show)
        {
            ramData.setMSPMASK(value);
        }
        else
        {
            ramData.setMSPMASK(HexString.getORValue(value, displaymask));
        }
    }

    // #########################################
    // MONTHLOG_VOLUME
    // #########################################
    @RawGetter(EnumParameters.DISPLAY_MONTHLOG_VOLUME)
    public final Boolean getDisplayMonthlogVolume()
    {
        // Volume uses bit 0x0010.
        HexString displaymask = new HexString("0010");
        HexString value = ramData.getMSPMASK();

        value = HexString.getMasked(value, new HexString(displaymask));
        return value.equals(new HexString("0000"));
    }

    @RawSetter(EnumParameters.DISPLAY_MONTHLOG_VOLUME)
    public final void setDisplayMonthlogVolume(Boolean show)
    {
        HexString displaymask = new HexString("0010");
        HexString value = ramData.getMSPMASK();
        // Clear-then-maybe-set update for bit 0x0010.
        value = HexString.getMasked(value, HexString.getInverted(displaymask));
        if (show)
        {
            ramData.setMSPMASK(value);
        }
        else
        {
            ramData.setMSPMASK(HexString.getORValue(value, displaymask));
        }
    }

    // #########################################
    // MONTHLOG_MAX_FLOW_RATE
    // #########################################
    @RawGetter(EnumParameters.DISPLAY_MONTHLOG_MAX_FLOW_RATE)
    public final Boolean getDisplayMonthlogMaxFlowRate()
    {
        // Maximum flow rate uses bit 0x0020.
        HexString displaymask = new HexString("0020");
        HexString value = ramData.getMSPMASK();

        value = HexString.getMasked(value, new HexString(displaymask));
        return value.equals(new HexString("0000"));
    }

    @RawSetter(EnumParameters.DISPLAY_MONTHLOG_MAX_FLOW_RATE)
    public final void setDisplayMonthlogMaxFlowRate(Boolean show)
    {
        HexString displaymask = new HexString("0020");
        HexString value = ramData.getMSPMASK();
        // Clear-then-maybe-set update for bit 0x0020.
        value = HexString.getMasked(value, HexString.getInverted(displaymask));
        if (show)
        {
            ramData.setMSPMASK(value);
        }
        else
        {
            ramData.setMSPMASK(HexString.getORValue(value, displaymask));
        }
    }

    // #########################################
    // MONTHLOG_MAX_POWER
    // #########################################
    @RawGetter(EnumParameters.DISPLAY_MONTHLOG_MAX_POWER)
    public final Boolean getDisplayMonthlogMaxPower()
    {
        // Maximum power uses bit 0x0040.
        HexString displaymask = new HexString("0040");
        HexString value = ramData.getMSPMASK();

        value = HexString.getMasked(value, new HexString(displaymask));
        return value.equals(new HexString("0000"));
    }

    @RawSetter(EnumParameters.DISPLAY_MONTHLOG_MAX_POWER)
    public final void setDisplayMonthlogMaxPower(Boolean show)
    {
        HexString displaymask = new HexString("0040");
        HexString value = ramData.getMSPMASK();
        // Clear-then-maybe-set update for bit 0x0040.
        value = HexString.getMasked(value, HexString.getInverted(displaymask));
        if (show)
        {
            ramData.setMSPMASK(value);
        }
        else
        {
            ramData.setMSPMASK(HexString.getORValue(value, displaymask));
        }
    }

    // #########################################
    // MONTHLOG_IN_1
    // #########################################
    @RawGetter(EnumParameters.DISPLAY_MONTHLOG_IN_1)
    public final Boolean getDisplayMonthlogIn1()
    {
        // Input 1 uses bit 0x0080.
        HexString displaymask = new HexString("0080");
        HexString value = ramData.getMSPMASK();

        value = HexString.getMasked(value, new HexString(displaymask));
        return value.equals(new HexString("0000"));
    }

    @RawSetter(EnumParameters.DISPLAY_MONTHLOG_IN_1)
    public final void setDisplayMonthlogIn1(Boolean show)
    {
        HexString displaymask = new HexString("0080");
        HexString value = ramData.getMSPMASK();
        // Clear-then-maybe-set update for bit 0x0080.
        value = HexString.getMasked(value, HexString.getInverted(displaymask));
        if (show)
        {
            ramData.setMSPMASK(value);
        }
        else
        {
            ramData.setMSPMASK(HexString.getORValue(value, displaymask));
        }
    }

    // #########################################
    // MONTHLOG_IN_2
    // #########################################
    @RawGetter(EnumParameters.DISPLAY_MONTHLOG_IN_2)
    public final Boolean getDisplayMonthlogIn2()
    {
        // Input 2 uses the lowest bit, 0x0001, below the energy bit rather than after the input 1
        // bit.
        HexString displaymask = new HexString("0001");
        HexString value = ramData.getMSPMASK();

        value = HexString.getMasked(value, new HexString(displaymask));
        return value.equals(new HexString("0000"));
    }

    @RawSetter(EnumParameters.DISPLAY_MONTHLOG_IN_2)
    public final void setDisplayMonthlogIn2(Boolean show)
    {
        HexString displaymask = new HexString("0001");
        HexString value = ramData.getMSPMASK();
        // Clear-then-maybe-set update for bit 0x0001.
        value = HexString.getMasked(value, HexString.getInverted(displaymask));
        if (show)
        {
            ramData.setMSPMASK(value);
        }
        else
        {
            ramData.setMSPMASK(HexString.getORValue(value, displaymask));
        }
    }

    // #########################################
    // MONTHLOG_TR_MAX
    // #########################################
    @RawGetter(EnumParameters.DISPLAY_MONTHLOG_TR_MAX)
    public final Boolean getDisplayMonthlogTRMax()
    {
        // TR maximum uses bit 0x0100, in the upper byte of the two-byte mask.
        HexString displaymask = new HexString("0100");
        HexString value = ramData.getMSPMASK();

        value = HexString.getMasked(value, new HexString(displaymask));
        return value.equals(new HexString("0000"));
    }

    @RawSetter(EnumParameters.DISPLAY_MONTHLOG_TR_MAX)
    public final void setDisplayMonthlogTRMax(Boolean show)
    {
        HexString displaymask = new HexString("0100");
        HexString value = ramData.getMSPMASK();
        // Clear-then-maybe-set update for bit 0x0100.
        value = HexString.getMasked(value, HexString.getInverted(displaymask));
        if (show)
        {
            ramData.setMSPMASK(value);
        }
        else
        {
            ramData.setMSPMASK(HexString.getORValue(value, displaymask));
        }
    }

    // #########################################
    // MONTHLOG_TF_MAX
    // #########################################
    @RawGetter(EnumParameters.DISPLAY_MONTHLOG_TF_MAX)
    public final Boolean getDisplayMonthlogTFMax()
    {
        // TF maximum uses bit 0x0200.
        HexString displaymask = new HexString("0200");
        HexString value = ramData.getMSPMASK();

        value = HexString.getMasked(value, new HexString(displaymask));
        return value.equals(new HexString("0000"));
    }

    @RawSetter(EnumParameters.DISPLAY_MONTHLOG_TF_MAX)
    public final void setDisplayMonthlogTFMax(Boolean show)
    {
        HexString displaymask = new HexString("0200");
        HexString value = ramData.getMSPMASK();
        // Clear-then-maybe-set update for bit 0x0200.
        value = HexString.getMasked(value, HexString.getInverted(displaymask));
        if (show)
        {
            ramData.setMSPMASK(value);
        }
        else
        {
            ramData.setMSPMASK(HexString.getORValue(value, displaymask));
        }
    }

    // #########################################
    // MONTHLOG_VALUE_DEPTH
    // #########################################
    @RawGetter(EnumParameters.DISPLAY_MONTHLOG_VALUE_DEPTH)
    public final Long getDisplayMonthlogValueDepth()
    {
        // MSPMAX is read as one unsigned byte.
        return ramData.getMSPMAX().getTypeC(false).longValue();
    }

    @RawSetter(EnumParameters.DISPLAY_MONTHLOG_VALUE_DEPTH)
    public final void setDisplayMonthlogValueDepth(Long value)
    {
        // A one-byte buffer is filled through setTypeB with false as the flag, where the
        // adjustment setter passes true.
        HexString setvalue = new HexString(new byte[1]);
        setvalue.setTypeB(value, false);
        ramData.setMSPMAX(setvalue);
    }

    // #########################################
    // DISPLAY_DUE_DATE_ENERGY
    // #########################################
    @RawGetter(EnumParameters.DISPLAY_DUE_DATE_ENERGY)
    public final Boolean getDisplayDueDateEnergy()
    {
        // NOSTEN is inverted: a set bit hides the energy due-date value.
        return !ramData.getNOSTEN().getTypeD();
    }

    @RawSetter(EnumParameters.DISPLAY_DUE_DATE_ENERGY)
    public final void setDisplayDueDateEnergy(Boolean isShown)
    {
        HexString value;
        // Shown writes 0x00 and hidden 0x01, the inverse of the returned flag.
        if (isShown)
        {
            value = new HexString(new int[] { 0x00 });
            ramData.setNOSTEN(value);
        }
        else
        {
            value = new HexString(new int[] { 0x01 });
            ramData.setNOSTEN(value);
        }
    }

    // #########################################
    // DISPLAY_DUE_DATE_VOLUME
    // #########################################
    @RawGetter(EnumParameters.DISPLAY_DUE_DATE_VOLUME)
    public final Boolean getDisplayDueDateVolume()
    {
        // NOSTVOL uses the same inverted encoding as NOSTEN.
        return !ramData.getNOSTVOL().getTypeD();
    }

    @RawSetter(EnumParameters.DISPLAY_DUE_DATE_VOLUME)
    public final void setDisplayDueDateVolume(Boolean isShown)
    {
        HexString value;
        // Shown writes 0x00 and hidden 0x01 into NOSTVOL.
        if (isShown)
        {
            value = new HexString(new int[] { 0x00 });
            ramData.setNOSTVOL(value);
        }
        else
        {
            value = new HexString(new int[] { 0x01 });
            ramData.setNOSTVOL(value);
        }
    }

    // #########################################
    // DISPLAY_SHOW_TIME
    // #########################################
    @RawGetter(EnumParameters.DISPLAY_SHOW_TIME)
    public final Boolean getDisplayShowTime()
    {
        // Unlike the due-date flags, TIMELCD is not inverted: a set bit means the time is shown.
        return ramData.getTIMELCD().getTypeD();
    }

    @RawSetter(EnumParameters.DISPLAY_SHOW_TIME)
    public final void setDisplayShowTime(Boolean isShown)
    {
        HexString value;
        // True writes 0x01 and false 0x00.
        if (isShown)
        {
            value = new HexString(new int[] { 0x01 });
            ramData.setTIMELCD(value);
        }
        else
        {
            value = new HexString(new int[] { 0x00 });
            ramData.setTIMELCD(value);
        }
    }

    // #########################################
    // DISPLAY_UNIT_KOMMA_ENERGY
    // #########################################
    @RawGetter(EnumParameters.DISPLAY_UNIT_KOMMA_ENERGY)
    public final SelectableDimensionUnit getDisplayUnitKommaEnergy()
    {

        // The pair ZCEINH and KOMMAE is looked up together; a pair with no enumeration entry
        // throws.
        byte zceinh = ramData.getZCEINH().getTypeC(false).byteValue();
        byte kommae = ramData.getKOMMAE().getTypeB(false).byteValue();
        EnumDisplayUnitKommaEnergy duke = EnumDisplayUnitKommaEnergy.searchByZceinhKomma(
                zceinh, kommae);
        if (duke == null)
        {
            throw new ParameterUnknownValueException(duke);
        }
        return duke.getDimension();
    }

    @RawSetter(EnumParameters.DISPLAY_UNIT_KOMMA_ENERGY)
    public final void setDisplayUnitKommaEnergy(SelectableDimensionUnit dukx)
    {
        // The reverse lookup sets both bytes from one entry, so the energy unit and its decimals
        // always change together.
        EnumDisplayUnitKommaEnergy value = EnumDisplayUnitKommaEnergy.searchByDimension(dukx);
        ramData.setZCEINH(new HexString(new int[] { value.getZceinh() }));
        ramData.setKOMMAE(new HexString(new int[] { value.getKommae() }));
    }

    // #########################################
    // DISPLAY_UNIT_KOMMA_POWER
    // #########################################
    @RawGetter(EnumParameters.DISPLAY_UNIT_KOMMA_POWER)
    public final SelectableDimensionUnit getDisplayUnitKommaPower()
    {

        // PUMBTU and KOMMAP are looked up as a pair; an unknown pair throws.
        byte pumbtu = ramData.getPUMBTU().getTypeC(false).byteValue();
        byte kommap = ramData.getKOMMAP().getTypeB(false).byteValue();
        EnumDisplayUnitKommaPower dukp = EnumDisplayUnitKommaPower.searchByUnitKomma(
                pumbtu, kommap);
        if (dukp == null)
        {
            throw new ParameterUnknownValueException(dukp);
        }
        return dukp.getDimension();
    }

    @RawSetter(EnumParameters.DISPLAY_UNIT_KOMMA_POWER)
    public final void setDisplayUnitKommaPower(SelectableDimensionUnit dukp)
    {
        // A null unit is rejected before the lookup.
        if (dukp == null)
        {
            throw new ParameterUnknownValueException(dukp, dukp);
        }
        // Both bytes come from one enumeration entry; KOMMAP written here also changes the
        // decimals used by getPower and the power maxima.
        EnumDisplayUnitKommaPower value = EnumDisplayUnitKommaPower.searchByDimension(dukp);
        ramData.setPUMBTU(new HexString(new byte[] { value.getPumbtu() }));
        ramData.setKOMMAP(new HexString(new byte[] { value.getKommap() }));
    }

    // #########################################
    // DISPLAY_UNIT_KOMMA_TEMPERATURE
    // #########################################
    @RawGetter(EnumParameters.DISPLAY_UNIT_KOMMA_TEMPERATURE)
    public final SelectableDimensionUnit getDisplayUnitKommaTemperature()
    {

        // TEMPUF 0 means Celsius and 1 Fahrenheit; any other value throws after both tests miss.
        int tempuf = ramData.getTEMPUF().getTypeC().intValue();
        // Two decimals, exponent -2, require a facelift-2-or-later device with TEMP2NKS set to 1;
        // otherwise the exponent is -1.
        boolean new_nks = variant.isFacelift2OrMore() && ramData.getTEMP2NKS().getTypeC().intValue() == 0x01;
        SelectableDimensionUnit retValue = null;
        if (tempuf == 0x00)
        {
            if (new_nks)
            {
                retValue = new SelectableDimensionUnit(SemanticValueMBus.EnumDescription.FLOW_TEMPERATURE,
                        Units.CELSIUS, 0, -2);
            }
            else
            {
                retValue = new SelectableDimensionUnit(SemanticValueMBus.EnumDescription.FLOW_TEMPERATURE,
                        Units.CELSIUS, 0, -1);
            }
        }
        else if (tempuf == 0x01)
        {
            if (new_nks)
            {
                retValue = new SelectableDimensionUnit(SemanticValueMBus.EnumDescription.FLOW_TEMPERATURE,
                        AdvUnits.FAHRENHEIT, 0, -2);
            }
            else
            {
                retValue = new SelectableDimensionUnit(SemanticValueMBus.EnumDescription.FLOW_TEMPERATURE,
                        AdvUnits.FAHRENHEIT, 0, -1);
            }
        }
        // retValue stays null only when TEMPUF matched neither branch.
        if (retValue == null)
        {
            throw new ParameterUnknownValueException(tempuf);
        }
        return retValue;
    }

    @RawSetter(EnumParameters.DISPLAY_UNIT_KOMMA_TEMPERATURE)
    public final void setDisplayUnitKommaTemperature(SelectableDimensionUnit kommaTempunit)
    {

        // Only facelift-2-or-later devices store the decimals: exponent -1 writes TEMP2NKS 0, -2
        // writes 1, anything else throws before TEMPUF is written. Earlier devices ignore the
        // exponent.
        if (variant.isFacelift2OrMore())
        {
            if (kommaTempunit.getVariableExponent() == -1)
            {
                ramData.setTEMP2NKS(new HexString(new HexString(new int[] { 0x00 })));
            }
            else if (kommaTempunit.getVariableExponent() == -2)
            {
                ramData.setTEMP2NKS(new HexString(new HexString(new int[] { 0x01 })));
            }
            else
            {
                throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_VALUE);
            }
        }
        // The unit is compared by reference against Units.CELSIUS and AdvUnits.FAHRENHEIT; any
        // other unit throws, after TEMP2NKS may already have been written.
        if (kommaTempunit.getUnit() == Units.CELSIUS)
        {
            ramData.setTEMPUF(new HexString(new int[] { 0x00 }));
        }
        else if (kommaTempunit.getUnit() == AdvUnits.FAHRENHEIT)
        {
            ramData.setTEMPUF(new HexString(new int[] { 0x01 }));
        }
        else
        {
            throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_VALUE);
        }
    }

    // #########################################
    // LEAK_DETECTION_HEAT_PERIOD
    // #########################################
    @RawSetter(EnumParameters.LEAK_DETECTION_HEAT_PERIOD)
    public final void setLeakDetectionHeatPeriod(SelectableTimeInterval<Integer> ldhPeriod)
    {
        // Stores the interval's byte value as the single byte of LDHTIMEP; the getter side is not
        // part of this class.
        ramData.setLDHTIMEP(new HexString(new int[] { ldhPeriod
                .getByteValue().intValue() }));
    }

    // #########################################
    // LEAK_DETECTION_HEAT_THRESHOLD_SMALL_QUANTITIES
    // #########################################
    @RawSetter(EnumParameters.LEAK_DETECTION_HEAT_THRESHOLD_SMALL_QUANTITIES)
    public final void setLeakDetectionHeatThresholdSmallQuantities(SelectableThreshold<Long> ldhthsq)
    {
        // The threshold's raw value is stored as one byte in LDHMODE1.
        ramData.setLDHMODE1(new HexString(new int[] { ldhthsq
                .getRawValue().intValue() }));
    }

    // #########################################
    // LEAK_DETECTION_HEAT_THRESHOLD_PIPE_BURST
    // #########################################
    @RawSetter(EnumParameters.LEAK_DETECTION_HEAT_THRESHOLD_PIPE_BURST)
    public final void setLeakDetectionHeatThresholdPipeBurst(SelectableThreshold<Long> ldhthpb)
    {
        // Pipe-burst threshold, stored as one byte in LDHMODE2.
        ramData.setLDHMODE2(new HexString(new int[] { ldhthpb.getRawValue().intValue() }));
    }

    // #########################################
    // LEAK_DETECTION_WATER_MAX_DISTANCE_1
    // #########################################
    @RawSetter(EnumParameters.LEAK_DETECTION_WATER_MAX_DISTANCE_1)

    public final void setLeakDetectionWaterMaxDistance1(SelectableTimeInterval<Integer> ldwmd1)
    {
        // Interval byte value for distance 1, stored in LDV1ST.
        ramData.setLDV1ST(new HexString(new int[] { ldwmd1.getByteValue().intValue() }));
    }

    // #########################################
    // LEAK_DETECTION_WATER_MAX_DISTANCE_2
    // #########################################
    @RawSetter(EnumParameters.LEAK_DETECTION_WATER_MAX_DISTANCE_2)

    public final void setLeakDetectionWaterMaxDistance2(SelectableTimeInterval<Integer> ldwmd2)
    {
        // Interval byte value for distance 2, stored in LDV2ST.
        ramData.setLDV2ST(new HexString(new int[] { ldwmd2.getByteValue().intValue() }));
    }

    // #########################################
    // LEAK_DETECTION_ALARM_HOLDMODE
    // #########################################
    @RawGetter(EnumParameters.LEAK_DETECTION_ALARM_HOLDMODE)
    public final Boolean getLeakDetectionAlarmHoldMode()
    {
        Boolean bValue;
        // LDALHOLD 0 gives FALSE and 1 TRUE; other values throw.
        int rawValue = ramData.getLDALHOLD().getTypeC(false).intValue();
        switch (rawValue)
        {
        case 0:
            bValue = Boolean.FALSE;
            break;
        case 1:
            bValue = Boolean.TRUE;
            break;
        default:
            throw new ParameterUnknownValueException(rawValue);
        }
        return bValue;
    }

    @RawSetter(EnumParameters.LEAK_DETECTION_ALARM_HOLDMODE)
    public final void setLeakDetectionAlarmHoldMode(Boolean bEnabled)
    {
        // Writes 1 for enabled and 0 for disabled, the two values the getter accepts.
        if (bEnabled)
        {
            ramData.setLDALHOLD(new HexString(new int[] { 0x01 }));
        }
        else
        {
            ramData.setLDALHOLD(new HexString(new int[] { 0x00 }));
        }
    }

    // #########################################
    // LEAK_DETECTION_ALARM_PULSE_DURATION
    // #########################################
    @RawSetter(EnumParameters.LEAK_DETECTION_ALARM_PULSE_DURATION)
    public final void setLeakDetectionAlarmPulseDuration(SelectableTimeInterval<Integer> ldalpd)
    {
        // Pulse duration interval byte, stored in LDALPP.
        ramData.setLDALPP(new HexString(new int[] { ldalpd.getByteValue().intValue() }));
    }

    // #########################################
    // LEAK_DETECTION_ALARM_TIMEOUT
    // #########################################
    @RawSetter(EnumParameters.LEAK_DETECTION_ALARM_TIMEOUT)
    public final void setLeakDetectionAlarmTimeout(SelectableTimeInterval<Integer> ldalto)
    {
        // Timeout interval byte, stored in LDALTP.
        ramData.setLDALTP(new HexString(new int[] { ldalto.getByteValue().intValue() }));
    }

    // #########################################
    // COMMUNICATION_TELEGRAM_1_CONTENTS
    // #########################################
    @RawGetter(EnumParameters.COMMUNICATION_TELEGRAM_1_CONTENTS)
    public final List<SelectableDataRecord> getCommunicationTelegram1Contents()
    {
        // Telegram 1 is defined by UVRAMT0 and parsed as telegram number 1.
        HexString telegramdefinition = ramData.getUVRAMT0();
        Set<CommunicationTelegramContentsEnumeration> contents = Collections.emptySet();
        // A parse failure is logged and leaves contents as the empty set, so the caller gets an
        // empty list rather than an exception.
        try
        {
            contents = communicationTelegramContentsUtil.parseTelegramDefinitionR4(
                    telegramdefinition, 1);
        }
        catch (HexStringException ex)
        {
            LOG.error(ex.getMessage(), ex);
        }
        // Records come out in the iteration order of the set returned by the parser.
        List<SelectableDataRecord> selectableContents = new ArrayList<SelectableDataRecord>(
                contents.size());

        SelectableDataRecord selectableNext;
        for (CommunicationTelegramContentsEnumeration next : contents)
        {
            selectableNext = next.getDataRecord();
            selectableContents.add(selectableNext);
        }

        return selectableContents;
    }

    @RawSetter(EnumParameters.COMMUNICATION_TELEGRAM_1_CONTENTS)
    public final void setCommunicationTelegram1Contents(List<SelectableDataRecord> contents)
    {

        // Each record is translated to its telegram entry one by one, keeping the caller's order.
        List<CommunicationTelegramContentsEnumeration> inputList = new ArrayList<CommunicationTelegramContentsEnumeration>(contents.size());
        for (SelectableDataRecord datarecord : contents)
        {
            inputList.add(communicationTelegramContentsUtil.searchByDataRecord(datarecord));
        }
        // The definition is built for telegram 1 and replaces UVRAMT0 whole.
        HexString telegramdefinition = communicationTelegramContentsUtil.getTelegramDefinitionR4(
                inputList, 1);
        ramData.setUVRAMT0(telegramdefinition);
    }

    // #########################################
    // COMMUNICATION_TELEGRAM_2_CONTENTS
    // #########################################
    @RawGetter(EnumParameters.COMMUNICATION_TELEGRAM_2_CONTENTS)
    public final List<SelectableDataRecord> getCommunicationTelegram2Contents()
    {
        // Same parse-and-convert steps as telegram 1, for UVRAMT1 with number 2.
        HexString telegramdefinition = ramData.getUVRAMT1();
        Set<CommunicationTelegramContentsEnumeration> contents = Collections.emptySet();
        try
        {
            contents = communicationTelegramContentsUtil.parseTelegramDefinitionR4(
                    telegramdefinition, 2);
        }
        catch (HexStringException ex)
        {
            LOG.error(ex.getMessage(), ex);
        }
        List<SelectableDataRecord> selectableContents = new ArrayList<SelectableDataRecord>(
                contents.size());

        SelectableDataRecord selectableNext;
        for (CommunicationTelegramContentsEnumeration next : contents)
        {
            selectableNext = next.getDataRecord();
            selectableContents.add(selectableNext);
        }

        return selectableContents;
    }

    @RawSetter(EnumParameters.COMMUNICATION_TELEGRAM_2_CONTENTS)
    public final void setCommunicationTelegram2Contents(List<SelectableDataRecord> contents)
    {

        // Same conversion as telegram 1, written to UVRAMT1 with number 2.
        List<CommunicationTelegramContentsEnumeration> inputList = new ArrayList<CommunicationTelegramContentsEnumeration>(contents.size());
        for (SelectableDataRecord datarecord : contents)
        {
            inputList.add(communicationTelegramContentsUtil.searchByDataRecord(datarecord));
        }
        HexString telegramdefinition = communicationTelegramContentsUtil.getTelegramDefinitionR4(
                inputList, 2);
        ramData.setUVRAMT1(telegramdefinition);
    }

    // #########################################
    // COMMUNICATION_TELEGRAM_3_CONTENTS
    // #########################################
    @RawGetter(EnumParameters.COMMUNICATION_TELEGRAM_3_CONTENTS)
    public final List<SelectableDataRecord> getCommunicationTelegram3Contents()
    {
        // Telegram 3 uses UVRAMT2 and number 3; parse errors again produce an empty list.
        HexString telegramdefinition = ramData.getUVRAMT2();
        Set<CommunicationTelegramContentsEnumeration> contents = Collections.emptySet();
        try
        {
            contents = communicationTelegramContentsUtil.parseTelegramDefinitionR4(
                    telegramdefinition, 3);
        }
        catch (HexStringException ex)
        {
            LOG.error(ex.getMessage(), ex);
        }
        List<SelectableDataRecord> selectableContents = new ArrayList<SelectableDataRecord>(
                contents.size());

        SelectableDataRecord selectableNext;
        for (CommunicationTelegramContentsEnumeration next : contents)
        {
            selectableNext = next.getDataRecord();
            selectableContents.add(selectableNext);
        }

        return selectableContents;
    }

    @RawSetter(EnumParameters.COMMUNICATION_TELEGRAM_3_CONTENTS)
    public final void setCommunicationTelegram3Contents(List<SelectableDataRecord> contents)
    {

        // Builds the telegram 3 definition into UVRAMT2.
        List<CommunicationTelegramContentsEnumeration> inputList = new ArrayList<CommunicationTelegramContentsEnumeration>(contents.size());
        for (SelectableDataRecord datarecord : contents)
        {
            inputList.add(communicationTelegramContentsUtil.searchByDataRecord(datarecord));
        }
        HexString telegramdefinition3 = communicationTelegramContentsUtil.getTelegramDefinitionR4(
                inputList, 3);
        ramData.setUVRAMT2(telegramdefinition3);
    }

    // #########################################
    // COMMUNICATION_TELEGRAM_4_CONTENTS
    // #########################################
    @RawGetter(EnumParameters.COMMUNICATION_TELEGRAM_4_CONTENTS)
    public final List<SelectableDataRecord> getCommunicationTelegram4Contents()
    {
        // Telegram 4 uses UVRAMT3 and number 4.
        HexString telegramdefinition = ramData.getUVRAMT3();
        Set<CommunicationTelegramContentsEnumeration> contents = Collections.emptySet();
        try
        {
            contents = communicationTelegramContentsUtil.parseTelegramDefinitionR4(
                    telegramdefinition, 4);
        }
        catch (HexStringException ex)
        {
            LOG.error(ex.getMessage(), ex);
        }
        List<SelectableDataRecord> selectableContents = new ArrayList<SelectableDataRecord>(
                contents.size());

        SelectableDataRecord selectableNext;
        for (CommunicationTelegramContentsEnumeration next : contents)
        {
            selectableNext = next.getDataRecord();
            selectableContents.add(selectableNext);
        }

        return selectableContents;
    }

    @RawSetter(EnumParameters.COMMUNICATION_TELEGRAM_4_CONTENTS)
    public final void setCommunicationTelegram4Contents(List<SelectableDataRecord> contents)
    {

        // Builds the telegram 4 definition into UVRAMT3.
        List<CommunicationTelegramContentsEnumeration> inputList = new ArrayList<CommunicationTelegramContentsEnumeration>(contents.size());
        for (SelectableDataRecord datarecord : contents)
        {
            inputList.add(communicationTelegramContentsUtil.searchByDataRecord(datarecord));
        }
        HexString telegramdefinition4 = communicationTelegramContentsUtil.getTelegramDefinitionR4(
                inputList, 4);
        ramData.setUVRAMT3(telegramdefinition4);
    }

    // #########################################
    // COMMUNICATION_RADIO_PROTOCOL
    // #########################################
    @RawGetter(EnumParameters.COMMUNICATION_RADIO_PROTOCOL)
    public final EnumRadioProtocol getCommunicationRadioProtocol()
    {
        HexString communicationRadioProtocol = ramData.getHFMCH0OMF();
        // A set HFMCH0OMF flag means OPEN_METERING; a clear one means REAL_DATA.
        return communicationRadioProtocol.getTypeD(false) ? EnumRadioProtocol.OPEN_METERING
                : EnumRadioProtocol.REAL_DATA;
    }

    // #########################################
    // COMMUNICATION_RADIO_FREQUENCY
    // #########################################
    @RawGetter(EnumParameters.COMMUNICATION_RADIO_FREQUENCY)
    public final String getCommunicationRadioFrequency()
    {
        boolean hwohf434 = ramData.getHWOHF434().getTypeD(false);
        boolean hwohf868 = ramData.getHWOHF868().getTypeD(false);
        // If both frequency flags are set, 868 wins; if neither is set the text "ERROR" is
        // returned, the case isWiredMbus reports as true.
        return hwohf868 ? "868" : hwohf434 ? "434" : "ERROR";
    }

    // #########################################
    // ACCOUNTING_DATE_1_DATE_CURRENT
    // #########################################
    @RawGetter(EnumParameters.ACCOUNTING_DATE_1_DATE_CURRENT)
    public final DatePoint getAccountingDate1DateCurrent()
    {
        // Returned as decoded, without the year shift the maximum-value dates apply.
        return ramData.getST1DATEA().getTypeG(false);
    }

    // #########################################
    // ACCOUNT_1_ENERGY_CURRENT
    // #########################################
    @RawGetter(EnumParameters.ACCOUNTING_DATE_1_ENERGY_CURRENT)
    public final DmNumber getAccountingDate1EnergyCurrent()
    {
        double temp;
        int nks;
        // Same ENAKCM mode rule as the total energy, but ST1ENGYA is scaled by 10^-nks only, with
        // no 10^-8 shift or floor; e.g. raw 123456 with nks 3 gives 123.456.
        int rawValue = ramData.getENAKCM().getTypeC(false).intValue();
        switch (rawValue)
        {
        case 0x00:
        case 0x01:
        case 0x02:
        case 0x03:
        case 0x04:
        case 0x05:
        case 0x06:
        case 0x07:
            temp = ramData.getST1ENGYA().getTypeA(false);
            nks = ramData.getKOMMAE().getTypeB(false).intValue();
            temp *= Math.pow(10.0, (-1 * nks));
            break;
        case 0x0E:
        case 0x0C:
            temp = ramData.getST1ENGYA().getTypeA(false);
            nks = ramData.getKOMMAV().getTypeB(false).intValue();
            temp *= Math.pow(10.0, (-1 * nks));
            break;
        default:
            // Modes other than 0x00 to 0x07, 0x0C and 0x0E throw.
            throw new ParameterUnknownValueException(rawValue);
        }
        return new DmNumber(temp, nks, nks, false, RoundingMode.HALF_UP);
    }

    // #########################################
    // ACCOUNT_1_VOLUME_CURRENT
    // #########################################
    @RawGetter(EnumParameters.ACCOUNTING_DATE_1_VOLUME_CURRENT)
    public final DmNumber getAccountingDate1VolumeCurrent()
    {
        // Volume at accounting date 1 always uses KOMMAV; e.g. raw 4500 with nks 2 gives 45.0.
        double temp = ramData.getST1VOLA().getTypeA(false);
        int nks = ramData.getKOMMAV().getTypeB(false).intValue();
        return new DmNumber(temp * Math.pow(10.0, (-1 * nks)), nks, nks, false,
                RoundingMode.HALF_UP);
    }

    // #########################################
    // ACCOUNT_1_TARIF_1_CURRENT
    // #########################################
    @RawGetter(EnumParameters.ACCOUNTING_DATE_1_TARIFF_1_CURRENT)
    public final DmNumber getAccountingDate1Tariff1Current()
    {
        double temp;
        // nks starts at 3 because mode 0x08 leaves it untouched.
        int nks = 3;
        // Each tariff value has its own mode byte, ST1TACM1A here, instead of the shared ENAKCM.
        int rawValue = ramData.getST1TACM1A().getTypeC(false).intValue();
        switch (rawValue)
        {
        case 0x00:
        case 0x01:
        case 0x02:
        case 0x03:
        case 0x04:
        case 0x05:
        case 0x06:
        case 0x07:
            temp = ramData.getST1TARIF1A().getTypeA(false);
            nks = ramData.getKOMMAE().getTypeB(false).intValue();
            temp *= Math.pow(10.0, (-1 * nks));
            break;
        case 0x0C:
        case 0x0E:
            temp = ramData.getST1TARIF1A().getTypeA(false);
            nks = ramData.getKOMMAV().getTypeB(false).intValue();
            temp *= Math.pow(10.0, (-1 * nks));
            break;
        // Mode 0x08 passes the raw count unscaled with nks 3, e.g. raw 4567 stays 4567.
        case 0x08:
            temp = ramData.getST1TARIF1A().getTypeA(false);
            break;
        default:
            // Any other mode throws.
            throw new ParameterUnknownValueException(rawValue);
        }
        return new DmNumber(temp, nks, nks, false, RoundingMode.HALF_UP);
    }

    // #########################################
    // ACCOUNT_1_TARIF_2_CURRENT
    // #########################################
    @RawGetter(EnumParameters.ACCOUNTING_DATE_1_TARIFF_2_CURRENT)
    public final DmNumber getAccountingDate1Tariff2Current()
    {
        double temp;
        // Tariff 2 follows the tariff 1 rule, using its own mode byte ST1TACM2A and value
        // ST1TARIF2A.
        int nks = 3;
        int rawValue = ramData.getST1TACM2A().getTypeC(false).intValue();
        switch (rawValue)
        {
        case 0x00:
        case 0x01:
        case 0x02:
        case 0x03:
        case 0x04:
        case 0x05:
        case 0x06:
        case 0x07:
            temp = ramData.getST1TARIF2A().getTypeA(false);
            nks = ramData.getKOMMAE().getTypeB(false).intValue();
            temp *= Math.pow(10.0, (-1 * nks));
            break;
        case 0x0C:
        case 0x0E:
            temp = ramData.getST1TARIF2A().getTypeA(false);
            nks = ramData.getKOMMAV().getTypeB(false).intValue();
            temp *= Math.pow(10.0, (-1 * nks));
            break;
        case 0x08:
            temp = ramData.getST1TARIF2A().getTypeA(false);
            break;
        default:
            throw new ParameterUnknownValueException(rawValue);
        }
        return new DmNumber(temp, nks, nks, false, RoundingMode.HALF_UP);
    }

    // #########################################
    // ACCOUNT_1_PULS_INPUT_1_CURRENT
    // #########################################
    @RawGetter(EnumParameters.ACCOUNTING_DATE_1_PULS_INPUT_1_CURRENT)
    public final DmNumber getAccountingDate1PulsInput1Current()
    {
        // The decimals for a pulse input come from its own byte ST1IMPIN1KA, not from KOMMAE or
        // KOMMAV; e.g. raw 987 with 2 gives 9.87.
        double valueTemp = ramData.getST1IMP1A().getTypeA(false);
        int nks = ramData.getST1IMPIN1KA().getTypeC(false).intValue();
        return new DmNumber(valueTemp * Math.pow(10.0, (-1 * nks)), nks, nks, false,
                RoundingMode.HALF_UP);
    }

    // #########################################
    // ACCOUNT_1_PULS_INPUT_2_CURRENT
    // #########################################
    @RawGetter(EnumParameters.ACCOUNTING_DATE_1_PULS_INPUT_2_CURRENT)
    public final DmNumber getAccountingDate1PulsInput2Current()
    {
        // Same per-input scaling for input 2, with ST1IMPIN2KA.
        double valueTemp = ramData.getST1IMP2A().getTypeA(false);
        int nks = ramData.getST1IMPIN2KA().getTypeC(false).intValue();
        return new DmNumber(valueTemp * Math.pow(10.0, (-1 * nks)), nks, nks, false,
                RoundingMode.HALF_UP);
    }

    // #########################################
    // ACCOUNT_1_DATE_LAST
    // #########################################
    @RawGetter(EnumParameters.ACCOUNTING_DATE_1_DATE_LAST)
    public final DatePoint getAccountingDate1DateLast()
    {
        // Previous accounting date 1, returned as decoded.
        return ramData.getST1DATEL().getTypeG(false);
    }

    // #########################################
    // ACCOUNT_1_ENERGY_LAST
    // #########################################
    @RawGetter(EnumParameters.ACCOUNTING_DATE_1_ENERGY_LAST)
    public final DmNumber getAccountingDate1EnergyLast()
    {
        double temp;
        int nks;
        // Previous energy follows the same ENAKCM rule and 10^-nks scaling as the current value,
        // on ST1ENGYL.
        int rawValue = ramData.getENAKCM().getTypeC(false).intValue();
        switch (rawValue)
        {
        case 0x00:
        case 0x01:
        case 0x02:
        case 0x03:
        case 0x04:
        case 0x05:
        case 0x06:
        case 0x07:
            temp = ramData.getST1ENGYL().getTypeA(false);
            nks = ramData.getKOMMAE().getTypeB(false).intValue();
            temp *= Math.pow(10.0, (-1 * nks));
            break;
        case 0x0E:
        case 0x0C:
            temp = ramData.getST1ENGYL().getTypeA(false);
            nks = ramData.getKOMMAV().getTypeB(false).intValue();
            temp *= Math.pow(10.0, (-1 * nks));
            break;
        default:
            throw new ParameterUnknownValueException(rawValue);
        }
        return new DmNumber(temp, nks, nks, false, RoundingMode.HALF_UP);
    }

    // #########################################
    // ACCOUNT_1_VOLUME_LAST
    // #########################################
    @RawGetter(EnumParameters.ACCOUNTING_DATE_1_VOLUME_LAST)
    public final DmNumber getAccountingDate1VolumeLast()
    {
        // Previous volume uses KOMMAV, like the current one.
        double temp = ramData.getST1VOLL().getTypeA(false);
        int nks = ramData.getKOMMAV().getTypeB(false).intValue();
        return new DmNumber(temp * Math.pow(10.0, (-1 * nks)), nks, nks, false, RoundingMode.HALF_UP);
    }

    // #########################################
    // ACCOUNT_1_TARIF_1_LAST
    // #########################################
    @RawGetter(EnumParameters.ACCOUNTING_DATE_1_TARIFF_1_LAST)
    public final DmNumber getAccountingDate1Tariff1Last()
    {
        double temp;
        // Previous tariff 1 uses its own mode byte ST1TACM1L, with 0x08 again leaving the count
        // unscaled at nks 3.
        int nks = 3;
        int rawValue = ramData.getST1TACM1L().getTypeC(false).intValue();
        switch (rawValue)
        {
        case 0x00:
        case 0x01:
        case 0x02:
        case 0x03:
        case 0x04:
        case 0x05:
        case 0x06:
        case 0x07:
            temp = ramData.getST1TARIF1L().getTypeA(false);
            nks = ramData.getKOMMAE().getTypeB(false).intValue();
            temp *= Math.pow(10.0, (-1 * nks));
            break;
        case 0x0E:
        case 0x0C:
            temp = ramData.getST1TARIF1L().getTypeA(false);
            nks = ramData.getKOMMAV().getTypeB(false).intValue();
            temp *= Math.pow(10.0, (-1 * nks));
            break;
        case 0x08:
            temp = ramData.getST1TARIF1L().getTypeA(false);
            break;
        default:
            throw new ParameterUnknownValueException(rawValue);
        }
        return new DmNumber(temp, nks, nks, false, RoundingMode.HALF_UP);
    }

    // #########################################
    // ACCOUNT_1_TARIF_2_LAST
    // #########################################
    @RawGetter(EnumParameters.ACCOUNTING_DATE_1_TARIFF_2_LAST)
    public final DmNumber getAccountingDate1Tariff2Last()
    {
        double temp;
        int nks = 3;
        // Previous tariff 2, driven by ST1TACM2L.
        int rawValue = ramData.getST1TACM2L().getTypeC(false).intValue();
        switch (rawValue)
        {
        case 0x00:
        case 0x01:
        case 0x02:
        case 0x03:
        case 0x04:
        case 0x05:
        case 0x06:
        case 0x07:
            temp = ramData.getST1TARIF2L().getTypeA(false);
            nks = ramData.getKOMMAE().getTypeB(false).intValue();
            temp *= Math.pow(10.0, (-1 * nks));
            break;
        case 0x0E:
        case 0x0C:
            temp = ramData.getST1TARIF2L().getTypeA(false);
            nks = ramData.getKOMMAV().getTypeB(false).intValue();
            temp *= Math.pow(10.0, (-1 * nks));
            break;
        case 0x08:
            temp = ramData.getST1TARIF2L().getTypeA(false);
            break;
        default:
            throw new ParameterUnknownValueException(rawValue);
        }
        return new DmNumber(temp, nks, nks, false, RoundingMode.HALF_UP);
    }

    // #########################################
    // ACCOUNT_1_PULS_INPUT_1_LAST
    // #########################################
    @RawGetter(EnumParameters.ACCOUNTING_DATE_1_PULS_INPUT_1_LAST)
    public final DmNumber getAccountingDate1PulsInput1Last()
    {
        // Previous pulse input 1, with decimals from ST1IMPIN1KL.
        double valueTemp = ramData.getST1IMP1L().getTypeA(false);
        int nks = ramData.getST1IMPIN1KL().getTypeC(false).intValue();
        return new DmNumber(valueTemp * Math.pow(10.0, (-1 * nks)), nks, nks, false,
                RoundingMode.HALF_UP);
    }

    // #########################################
    // ACCOUNT_1_PULS_INPUT_2_LAST
    // #########################################
    @RawGetter(EnumParameters.ACCOUNTING_DATE_1_PULS_INPUT_2_LAST)
    public final DmNumber getAccountingDate1PulsInput2Last()
    {
        // Previous pulse input 2, with decimals from ST1IMPIN2KL.
        double valueTemp = ramData.getST1IMP2L().getTypeA(false);
        int nks = ramData.getST1IMPIN2KL().getTypeC(false).intValue();
        return new DmNumber(valueTemp * Math.pow(10.0, (-1 * nks)), nks, nks, false,
                RoundingMode.HALF_UP);
    }

    // #########################################
    // ACCOUNTING_DATE_2_DATE_CURRENT
    // #########################################
    @RawGetter(EnumParameters.ACCOUNTING_DATE_2_DATE_CURRENT)
    public final DatePoint getAccountingDate2DateCurrent()
    {
        // Current accounting date 2; the ST2 variables mirror the ST1 ones read above.
        return ramData.getST2DATEA().getTypeG(false);
    }

    // #########################################
    // ACCOUNT_2_ENERGY_CURRENT
    // #########################################
    @RawGetter(EnumParameters.ACCOUNTING_DATE_2_ENERGY_CURRENT)
    public final DmNumber getAccountingDate2EnergyCurrent()
    {
        double temp;
        int nks;
        // Energy at date 2 uses the same ENAKCM rule as date 1, on ST2ENGYA.
        int rawValue = ramData.getENAKCM().getTypeC(false).intValue();
        switch (rawValue)
        {
        case 0x00:
        case 0x01:
        case 0x02:
        case 0x03:
        case 0x04:
        case 0x05:
        case 0x06:
        case 0x07:
            temp = ramData.getST2ENGYA().getTypeA(false);
            nks = ramData.getKOMMAE().getTypeB(false).intValue();
            temp *= Math.pow(10.0, (-1 * nks));
            break;
        case 0x0E:
        case 0x0C:
            temp = ramData.getST2ENGYA().getTypeA(false);
            nks = ramData.getKOMMAV().getTypeB(false).intValue();
            temp *= Math.pow(10.0, (-1 * nks));
            break;
        default:
            throw new ParameterUnknownValueException(rawValue);
        }
        return new DmNumber(temp, nks, nks, false, RoundingMode.HALF_UP);
    }

    // #########################################
    // ACCOUNT_2_VOLUME_CURRENT
    // #########################################
    @RawGetter(EnumParameters.ACCOUNTING_DATE_2_VOLUME_CURRENT)
    public final DmNumber getAccountingDate2VolumeCurrent()
    {
        // Volume at date 2 is scaled by KOMMAV.
        double temp = ramData.getST2VOLA().getTypeA(false);
        int nks = ramData.getKOMMAV().getTypeB(false).intValue();
        return new DmNumber(temp * Math.pow(10.0, (-1 * nks)), nks, nks, false,
                RoundingMode.HALF_UP);
    }

    // #########################################
    // ACCOUNT_2_TARIF_1_CURRENT
    // #########################################
    @RawGetter(EnumParameters.ACCOUNTING_DATE_2_TARIFF_1_CURRENT)
    public final DmNumber getAccountingDate2Tariff1Current()
    {
        double temp;
        // Tariff 1 at date 2: mode byte ST2TACM1A, KOMMAE or KOMMAV by mode, and 0x08 unscaled at
        // nks 3.
        int nks = 3;
        int rawValue = ramData.getST2TACM1A().getTypeC(false).intValue();
        switch (rawValue)
        {
        case 0x00:
        case 0x01:
        case 0x02:
        case 0x03:
        case 0x04:
        case 0x05:
        case 0x06:
        case 0x07:
            temp = ramData.getST2TARIF1A().getTypeA(false);
            nks = ramData.getKOMMAE().getTypeB(false).intValue();
            temp *= Math.pow(10.0, (-1 * nks));
            break;
        case 0x0C:
        case 0x0E:
            temp = ramData.getST2TARIF1A().getTypeA(false);
            nks = ramData.getKOMMAV().getTypeB(false).intValue();
            temp *= Math.pow(10.0, (-1 * nks));
            break;
        case 0x08:
            temp = ramData.getST2TARIF1A().getTypeA(false);
            break;
        default:
            throw new ParameterUnknownValueException(rawValue);
        }
        return new DmNumber(temp, nks, nks, false, RoundingMode.HALF_UP);
    }

    // #########################################
    // ACCOUNT_2_TARIF_2_CURRENT
    // #########################################
    @RawGetter(EnumParameters.ACCOUNTING_DATE_2_TARIFF_2_CURRENT)
    public final DmNumber getAccountingDate2Tariff2Current()
    {
        double temp;
        int nks = 3;
        // Tariff 2 at date 2, driven by ST2TACM2A.
        int rawValue = ramData.getST2TACM2A().getTypeC(false).intValue();
        switch (rawValue)
        {
        case 0x00:
        case 0x01:
        case 0x02:
        case 0x03:
        case 0x04:
        case 0x05:
        case 0x06:
        case 0x07:
            temp = ramData.getST2TARIF2A().getTypeA(false);
            nks = ramData.getKOMMAE().getTypeB(false).intValue();
            temp *= Math.pow(10.0, (-1 * nks));
            break;
        case 0x0C:
        case 0x0E:
            temp = ramData.getST2TARIF2A().getTypeA(false);
            nks = ramData.getKOMMAV().getTypeB(false).intValue();
            temp *= Math.pow(10.0, (-1 * nks));
            break;
        case 0x08:
            temp = ramData.getST2TARIF2A().getTypeA(false);
            break;
        default:
            throw new ParameterUnknownValueException(rawValue);
        }
        return new DmNumber(temp, nks, nks, false, RoundingMode.HALF_UP);
    }

    // #########################################
    // ACCOUNT_2_PULS_INPUT_1_CURRENT
    // #########################################
    @RawGetter(EnumParameters.ACCOUNTING_DATE_2_PULS_INPUT_1_CURRENT)
    public final DmNumber getAccountingDate2PulsInput1Current()
    {
        // Pulse input 1 at date 2, with decimals from ST2IMPIN1KA.
        double valueTemp = ramData.getST2IMP1A().getTypeA(false);
        int nks = ramData.getST2IMPIN1KA().getTypeC(false).intValue();
        return new DmNumber(valueTemp * Math.pow(10.0, (-1 * nks)), nks, nks, false,
                RoundingMode.HALF_UP);
    }

    // #########################################
    // ACCOUNT_2_PULS_INPUT_2_CURRENT
    // #########################################
    @RawGetter(EnumParameters.ACCOUNTING_DATE_2_PULS_INPUT_2_CURRENT)
    public final DmNumber getAccountingDate2PulsInput2Current()
    {
        // Pulse input 2 at date 2, with decimals from ST2IMPIN2KA.
        double valueTemp = ramData.getST2IMP2A().getTypeA(false);
        int nks = ramData.getST2IMPIN2KA().getTypeC(false).intValue();
        return new DmNumber(valueTemp * Math.pow(10.0, (-1 * nks)), nks, nks, false,
                RoundingMode.HALF_UP);
    }

    // #########################################
    // ACCOUNT_2_DATE_LAST
    // #########################################
    @RawGetter(EnumParameters.ACCOUNTING_DATE_2_DATE_LAST)
    public final DatePoint getAccountingDate2DateLast()
    {
        // Previous accounting date 2, returned as decoded.
        return ramData.getST2DATEL().getTypeG(false);
    }

    // #########################################
    // ACCOUNT_2_ENERGY_LAST
    // #########################################
    @RawGetter(EnumParameters.ACCOUNTING_DATE_2_ENERGY_LAST)
    public final DmNumber getAccountingDate2EnergyLast()
    {
        double temp;
        int nks;
        // Previous energy at date 2, scaled per ENAKCM like all the other accounting energies.
        int rawValue = ramData.getENAKCM().getTypeC(false).intValue();
        switch (rawValue)
        {
        case 0x00:
        case 0x01:
        case 0x02:
        case 0x03:
        case 0x04:
        case 0x05:
        case 0x06:
        case 0x07:
            temp = ramData.getST2ENGYL().getTypeA(false);
            nks = ramData.getKOMMAE().getTypeB(false).intValue();
            temp *= Math.pow(10.0, (-1 * nks));
            break;
        case 0x0E:
        case 0x0C:
            temp = ramData.getST2ENGYL().getTypeA(false);
            nks = ramData.getKOMMAV().getTypeB(false).intValue();
            temp *= Math.pow(10.0, (-1 * nks));
            break;
        default:
            throw new ParameterUnknownValueException(rawValue);
        }
        return new DmNumber(temp, nks, nks, false, RoundingMode.HALF_UP);
    }

    // #########################################
    // ACCOUNT_2_VOLUME_LAST
    // #########################################
    @RawGetter(EnumParameters.ACCOUNTING_DATE_2_VOLUME_LAST)
    public final DmNumber getAccountingDate2VolumeLast()
    {
        // Previous volume at date 2 with KOMMAV.
        double temp = ramData.getST2VOLL().getTypeA(false);
        int nks = ramData.getKOMMAV().getTypeB(false).intValue();
        return new DmNumber(temp * Math.pow(10.0, (-1 * nks)), nks, nks, false, RoundingMode.HALF_UP);
    }

    // #########################################
    // ACCOUNT_2_TARIF_1_LAST
    // #########################################
    @RawGetter(EnumParameters.ACCOUNTING_DATE_2_TARIFF_1_LAST)
    public final DmNumber getAccountingDate2Tariff1Last()
    {
        double temp;
        // Previous tariff 1 at date 2, driven by ST2TACM1L.
        int nks = 3;
        int rawValue = ramData.getST2TACM1L().getTypeC(false).intValue();
        switch (rawValue)
        {
        case 0x00:
        case 0x01:
        case 0x02:
        case 0x03:
        case 0x04:
        case 0x05:
        case 0x06:
        case 0x07:
            temp = ramData.getST2TARIF1L().getTypeA(false);
            nks = ramData.getKOMMAE().getTypeB(false).intValue();
            temp *= Math.pow(10.0, (-1 * nks));
            break;
        case 0x0E:
        case 0x0C:
            temp = ramData.getST2TARIF1L().getTypeA(false);
            nks = ramData.getKOMMAV().getTypeB(false).intValue();
            temp *= Math.pow(10.0, (-1 * nks));
            break;
        case 0x08:
            temp = ramData.getST2TARIF1L().getTypeA(false);
            break;
        default:
            throw new ParameterUnknownValueException(rawValue);
        }
        return new DmNumber(temp, nks, nks, false, RoundingMode.HALF_UP);
    }

    // #########################################
    // ACCOUNT_2_TARIF_2_LAST
    // #########################################
    @RawGetter(EnumParameters.ACCOUNTING_DATE_2_TARIFF_2_LAST)
    public final DmNumber getAccountingDate2Tariff2Last()
    {
        double temp;
        int nks = 3;
        // Previous tariff 2 at date 2, driven by ST2TACM2L.
        int rawValue = ramData.getST2TACM2L().getTypeC(false).intValue();
        switch (rawValue)
        {
        case 0x00:
        case 0x01:
        case 0x02:
        case 0x03:
        case 0x04:
        case 0x05:
        case 0x06:
        case 0x07:
            temp = ramData.getST2TARIF2L().getTypeA(false);
            nks = ramData.getKOMMAE().getTypeB(false).intValue();
            temp *= Math.pow(10.0, (-1 * nks));
            break;
        case 0x0E:
        case 0x0C:
            temp = ramData.getST2TARIF2L().getTypeA(false);
            nks = ramData.getKOMMAV().getTypeB(false).intValue();
            temp *= Math.pow(10.0, (-1 * nks));
            break;
        case 0x08:
            temp = ramData.getST2TARIF2L().getTypeA(false);
            break;
        default:
            throw new ParameterUnknownValueException(rawValue);
        }
        return new DmNumber(temp, nks, nks, false, RoundingMode.HALF_UP);
    }

    // #########################################
    // ACCOUNT_2_PULS_INPUT_1_LAST
    // #########################################
    @RawGetter(EnumParameters.ACCOUNTING_DATE_2_PULS_INPUT_1_LAST)
    public final DmNumber getAccountingDate2PulsInput1Last()
    {
        // Previous pulse input 1 at date 2, with decimals from ST2IMPIN1KL.
        double valueTemp = ramData.getST2IMP1L().getTypeA(false);
        int nks = ramData.getST2IMPIN1KL().getTypeC(false).intValue();
        return new DmNumber(valueTemp * Math.pow(10.0, (-1 * nks)), nks, nks, false,
                RoundingMode.HALF_UP);
    }

    // #########################################
    // ACCOUNT_2_PULS_INPUT_2_LAST
    // #########################################
    @RawGetter(EnumParameters.ACCOUNTING_DATE_2_PULS_INPUT_2_LAST)
    public final DmNumber getAccountingDate2PulsInput2Last()
    {
        // Previous pulse input 2 at date 2, with decimals from ST2IMPIN2KL.
        double valueTemp = ramData.getST2IMP2L().getTypeA(false);
        int nks = ramData.getST2IMPIN2KL().getTypeC(false).intValue();
        return new DmNumber(valueTemp * Math.pow(10.0, (-1 * nks)), nks, nks, false,
                RoundingMode.HALF_UP);
    }

    public final Boolean getWriteDate()
    {
        // Reports on DTFZEIT, the variable setDate and setTime rewrite through the helper.
        return ramData.isModified(EnumRamVariables.DTFZEIT);
    }

    public final Boolean getWritePrimaryAddress1()
    {
        // Reports on UVOWNAD1, which setPrimaryAddress1 writes.
        return ramData.isModified(EnumRamVariables.UVOWNAD1);
    }

    public final Boolean getWritePrimaryAddress2()
    {
        // Reports on UVOWNAD2, which setPrimaryAddress2 writes.
        return ramData.isModified(EnumRamVariables.UVOWNAD2);
    }

    public final Boolean getWriteSecondaryAddress()
    {
        // Reports on NNUM, which setSecondaryAddress writes.
        return ramData.isModified(EnumRamVariables.NNUM);
    }

    public final Boolean getWritePulseInputValue1()
    {
        // Reports on IMPCNT1; no setter in this class writes it.
        return ramData.isModified(EnumRamVariables.IMPCNT1);
    }

    public final Boolean getWritePulseInputValue2()
    {
        // Reports on IMPCNT2; no setter in this class writes it.
        return ramData.isModified(EnumRamVariables.IMPCNT2);
    }

    public final Boolean getWriteAccountingDate1()
    {
        // Reports on ST1DATEN, which none of the methods here write.
        return ramData.isModified(EnumRamVariables.ST1DATEN);
    }

    public final Boolean getWriteAccountingDate2()
    {
        // Reports on ST2DATEN, likewise written elsewhere.
        return ramData.isModified(EnumRamVariables.ST2DATEN);
    }

    public final Boolean getWriteBattery()
    {
        // Reports on REMABATL, also not written by this class.
        return ramData.isModified(EnumRamVariables.REMABATL);
    }

    public final Boolean getResetHistoryLog1()
    {
        // EEH1PTR is zeroed by setHistoryLog1ContentConfiguration, so changing log 1's contents is
        // what this reports.
        return ramData.isModified(EnumRamVariables.EEH1PTR);
    }

    public final Boolean getResetHistoryLog2()
    {
        // EEH2PTR is zeroed by setHistoryLog2ContentConfiguration.
        return ramData.isModified(EnumRamVariables.EEH2PTR);
    }

    public final Boolean getResetHistoryLog3()
    {
        // EEH3PTR is zeroed only by setHistoryLog2ContentConfiguration on a facelift-2-or-later
        // device.
        return ramData.isModified(EnumRamVariables.EEH3PTR);
    }

    public boolean isWiredMbus()
    {
        // True only when neither radio frequency flag is set, the same case in which
        // getCommunicationRadioFrequency returns "ERROR".
        boolean hwohf434 = ramData.getHWOHF434().getTypeD(false);
        boolean hwohf868 = ramData.getHWOHF868().getTypeD(false);
        return !hwohf434 && !hwohf868;
    }

    public boolean isRadio()
    {
        // The exact complement of isWiredMbus: either frequency flag makes the device count as
        // radio.
        boolean hwohf434 = ramData.getHWOHF434().getTypeD(false);
        boolean hwohf868 = ramData.getHWOHF868().getTypeD(false);
        return hwohf434 || hwohf868;
    }
}
