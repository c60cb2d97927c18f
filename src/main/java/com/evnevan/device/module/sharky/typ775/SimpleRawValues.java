/*
 * Translates between typed meter parameters and the raw registers held in an injected IRamData,
 * with one annotated getter or setter per EnumParameters entry. Getters read a register as a
 * HexString, decode it with a getType accessor, and often scale a counter by a decimal-count
 * register such as KOMMAE, KOMMAV, KOMMAP or KOMMAQ. Setters encode a value back and sometimes
 * write several related registers in one call. ramData is the state that every method shares, so a
 * setter's writes are what later getters and the getWrite/getReset flags see. Some setters depend
 * on other registers: setAdjustmentValue consults getMedium, energy conversions consult ENAKCM,
 * and setLeakDetectionHeatOn keeps the previous IMPIN1E and IMPIN1K in fields so that a later
 * switch-off can restore them.
 */
package com.evnevan.device.module.sharky.typ775;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.EnumHexStringErr;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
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
import com.evnevan.device.module.common.types.EnumInstallationPipe;
import com.evnevan.device.module.common.types.EnumQp;
import com.evnevan.device.module.common.types.EnumRadioProtocol;
import com.evnevan.device.module.common.types.EnumTemperatureSensorType;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableDataRecordsList;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;
import com.evnevan.device.module.common.types.SelectableThreshold;
import com.evnevan.device.module.common.types.SelectableTimeInterval;
import com.evnevan.device.module.common.utils.DtfZeitHelper;
import com.evnevan.device.module.sharky.typ775.Annotations.DeviceInject;
import com.evnevan.device.module.sharky.typ775.Annotations.RawGetter;
import com.evnevan.device.module.sharky.typ775.Annotations.RawSetter;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tec.uom.se.unit.Units;

/**
 * Apart from the four injected collaborators and the two saved IMPIN values, an instance keeps no
 * state of its own; every parameter lives in ramData.
 */
public class SimpleRawValues {

    /** Logger */
    private static final Logger LOG = LoggerFactory.getLogger(SimpleRawValues.class);

    /**
     * Converts between the UVRAMT0/UVRAMT1 telegram definitions and lists of
     * CommunicationTelegramContentsEnumeration for the two telegram-contents parameters.
     */
    @DeviceInject
    private CommunicationTelegramContentsUtil communicationTelegramContentsUtil;

    /**
     * Reads and writes the date and time packed together in DTFZEIT; getDate, getTime and their
     * setters all go through it.
     */
    @DeviceInject
    private DtfZeitHelper<EnumRamVariables> dtfZeitHelper;

    /**
     * Register store that every getter and setter reads or writes; it is injected, and setRamData
     * can also replace it.
     */
    @DeviceInject
    private IRamData ramData;

    /**
     * Passed to HistoryLogContentsEnumeration.searchByValue, so that history log codes are looked
     * up for the current ISharkyVariant.
     */
    @DeviceInject
    private ISharkyVariant variant;

    // Previous IMPIN1E & IMPIN1K, restored when leak detection heat is switched off
    private HexString lastImpin1eHex;
    /**
     * Both fields stay null until setLeakDetectionHeatOn(true) runs on this instance, and a
     * switch-off restores only a field that is non-null.
     */
    private HexString lastImpin1kHex;


    /**
     * Set the ramData Object.
     * @param ramData  The ramData to set
     */
    public void setRamData(IRamData ramData) {
        // Replaces the store for all later calls; the saved IMPIN fields are not cleared here, so
        // they can still hold values read from the previous store.
        this.ramData = ramData;
    }

    @RawGetter(EnumParameters.DATE)
    public final DatePoint getDate() {
        // Returns the date half of DTFZEIT as corrected by the helper; setTime reads the current
        // date back through this method before it writes.
        return this.dtfZeitHelper.getCorrectedDate(this.ramData, EnumRamVariables.DTFZEIT);
    }

    @RawSetter(EnumParameters.DATE)
    public final void setDate(final DatePoint input) {

        final DatePoint date = input;
        // The current time is read first and combined with the new date, so setting the date keeps
        // the stored time of day; each half is written as a full DateTimePoint.
        final TimePoint time = this.getTime();

        this.dtfZeitHelper.setCorrectedDTFZEIT(this.ramData,
                                               EnumRamVariables.DTFZEIT,
                                               new DateTimePoint(date, time));
    }


    @RawGetter(EnumParameters.TIME)
    public final TimePoint getTime() {
        // Returns the time half of DTFZEIT, which setDate reads so that it can preserve it.
        return this.dtfZeitHelper.getCorrectedTime(this.ramData, EnumRamVariables.DTFZEIT);
    }

    @RawSetter(EnumParameters.TIME)
    public final void setTime(final TimePoint input) {

        final TimePoint time = input;
        // Mirrors setDate: the stored date is kept and only the time part changes, and each call
        // rewrites the whole DTFZEIT value.
        final DatePoint date = this.getDate();

        this.dtfZeitHelper.setCorrectedDTFZEIT(this.ramData,
                                               EnumRamVariables.DTFZEIT,
                                               new DateTimePoint(date, time));

    }


    @RawGetter(EnumParameters.TIME_ON)
    public final Long getTimeOn() {
        // The operating counter from ONTIMED, decoded as type A and returned without any scaling.
        return this.ramData.getONTIMED().getTypeA(false);
    }

    @RawGetter(EnumParameters.TIME_ERROR)
    public final Long getTimeError() {
        // The error-hours counter from ERRHOUR, decoded the same way as getTimeOn.
        return this.ramData.getERRHOUR().getTypeA(false);
    }

    @RawSetter(EnumParameters.MAXVALUE_INTERVALL)
    public final void setMaxValueIntervall(
            final SelectableTimeInterval<Integer> input) {

        final SelectableTimeInterval<Integer> value = input;

        // The interval's byte value goes straight into INTMAX, and no range check is made here.
        this.ramData.setINTMAX(
                new HexString(value.getByteValue()));
    }

    @RawGetter(EnumParameters.MAXVALUE_FLOW_RATE_VALUE)
    public final Double getMaxValueFlowRateValue() {

        final double temp = this.ramData.getDUFAMAX().getTypeA(false).doubleValue();
        final int nks = this.ramData.getKOMMAQ().getTypeB(false).intValue();
        // Raw DUFAMAX is scaled by 10^-KOMMAQ, the same decimal count getFlowRate uses; e.g. raw
        // 1500 with KOMMAQ 3 gives 1.5.
        return temp * Math.pow(10, -1d * nks);
    }

    @RawGetter(EnumParameters.MAXVALUE_FLOW_RATE_DATE)
    public final DatePoint getMaxValueFlowRateDate() {

        final DatePoint value = this.ramData.getDTFQMAX().getTypeF(false).getDate();
        // A decoded year below 2000 is moved up one century, so a stored 1923 comes back as 2023;
        // the DatePoint from getTypeF is changed in place and then returned.
        if (value.getYear() < 2000) {
            value.setYear(value.getYear() + 100);
        }
        return value;
    }

    @RawGetter(EnumParameters.MAXVALUE_FLOW_RATE_TIME)
    public final TimePoint getMaxValueFlowRateTime() {
        // Takes the time of the same DTFQMAX timestamp; no century correction applies to the time
        // part.
        return this.ramData.getDTFQMAX().getTypeF(false).getTime();
    }

    @RawGetter(EnumParameters.MAXVALUE_POWER_VALUE)
    public final Double getMaxValuePowerValue() {

        final double temp = this.ramData.getPOWAMAX().getTypeA(false).doubleValue();
        final int nks = this.ramData.getKOMMAP().getTypeB(false).intValue();

        // Raw POWAMAX is scaled by 10^-KOMMAP, the decimal count getPower also uses; e.g. raw
        // 12345 with KOMMAP 2 gives 123.45.
        return temp * Math.pow(10, -1d * nks);
    }

    @RawGetter(EnumParameters.MAXVALUE_POWER_DATE)
    public final DatePoint getMaxValuePowerDate() {

        // Same century correction as the flow-rate maximum date, applied to the DTFPMAX timestamp.
        final DatePoint value = this.ramData.getDTFPMAX().getTypeF(false).getDate();
        if (value.getYear() < 2000) {
            value.setYear(value.getYear() + 100);
        }
        return value;

    }

    @RawGetter(EnumParameters.MAXVALUE_POWER_TIME)
    public final TimePoint getMaxValuePowerTime() {
        // Time part of DTFPMAX, returned unchanged.
        return this.ramData.getDTFPMAX().getTypeF(false).getTime();
    }

    @RawGetter(EnumParameters.HISTORY_LOG_1_CONTENT_CONFIGURATION)
    public final List<SelectableDataRecord> getHistoryLog1ContentConfiguration() {

        // The result keeps the order of the codes in the table.
        final List<SelectableDataRecord> value = new ArrayList<>();

        final HexString eehtab = this.ramData.getEEH1TAB();

        // Scans the 25-byte EEH1TAB one byte at a time and stops at the first 0xFF end marker; if
        // a table has no marker, all 25 bytes are read.
        for (int i = 0; i < 25; i++) {

            final HexString nextByte = eehtab.getSlice(i, (i + 1));

            // Each single-byte slice, decoded as type C, gives the code that is compared against
            // the end marker and the skipped definitions.
            final int entry = nextByte.getTypeC().intValue();

            if (entry == 0x00FF) {
                break;
            } else if (entry == (HistoryLogContentsEnumeration.TARIFFDEFINITION1.getValueR3())
                    || entry == (HistoryLogContentsEnumeration.TARIFFDEFINITION2.getValueR3())
                    || entry == (HistoryLogContentsEnumeration.TARIFFDEFINITION3.getValueR3())
                    || entry == (HistoryLogContentsEnumeration.TARIFFDEFINITION4.getValueR3())
                    || entry == (HistoryLogContentsEnumeration.PULSINDEFINITION1.getValueR3())
                    || entry == (HistoryLogContentsEnumeration.PULSINDEFINITION2.getValueR3())) {
                // Tariff and pulse input definitions are skipped
            } else {

                // Every other byte is looked up as an entry of its own for the current variant,
                // and that includes the extra bytes the setter writes after codes 0x04 to 0x07 and
                // 0x10 to 0x11.
                final HistoryLogContentsEnumeration enumEntry =
                        HistoryLogContentsEnumeration.searchByValue(this.variant, entry);

                final SelectableDataRecord dataRecord = enumEntry.getDatarecord();

                // An entry with no data record is dropped, so the list can be shorter than the
                // number of codes before the end marker.
                if (dataRecord != null) {
                    value.add(dataRecord);
                }
            }
        }

        return value;
    }

    @RawSetter(EnumParameters.HISTORY_LOG_1_CONTENT_CONFIGURATION)
    public final void setHistoryLog1ContentConfiguration(
            final List<SelectableDataRecord> input) {

        final List<SelectableDataRecord> value = input;
        // Sized to the 25 bytes the getter scans; positions not used by records are filled with
        // 0xFF below.
        final byte[] eehtab = new byte[25];

        int elementCounter = 0;
        // DATE and TIME are added before encoding, so they reach EEH1TAB as its first entries when
        // missing. These inserts change the caller's list in place, so it must be mutable. An
        // unmodifiable list makes add throw UnsupportedOperationException.
        if (!(value.contains(SelectableDataRecordsList.DATE))) {
            // A missing DATE goes to index 0, ahead of every record the caller supplied.
            value.add(0, SelectableDataRecordsList.DATE);
        }

        if (!(value.contains(SelectableDataRecordsList.TIME))) {
            // A missing TIME is always inserted at index 1, whatever sits at index 0, so a list
            // lacking both starts DATE, TIME.
            value.add(1, SelectableDataRecordsList.TIME);
        }
        for (final SelectableDataRecord nextDataRecord : value) {
            // Each record is looked up by its data record; a code of -1 marks a record with no
            // table code, and that record is left out.
            final HistoryLogContentsEnumeration nextHistoryLogContent =
                    HistoryLogContentsEnumeration.searchByDataRecord(nextDataRecord);

            final int nextElement = nextHistoryLogContent.getValueR3();

            // Skip unknown Records
            if (nextElement == -1) {
                continue;
            }
            // The cast keeps the low 8 bits of the code; elementCounter always points at the next
            // free table position.
            eehtab[elementCounter] = (byte) nextElement;
            elementCounter++;

            // encode additional bytes
            switch (nextElement) {
                // Codes 0x04 to 0x07 are followed by the code plus 4, so a record with code 0x05
                // takes the two bytes 0x05, 0x09.
                case 0x04:
                case 0x05:
                case 0x06:
                case 0x07:
                    eehtab[elementCounter] = (byte) (nextElement + 0x04);
                    elementCounter++;
                    break;
                // Codes 0x10 and 0x11 are followed by the code plus 2, giving 0x10, 0x12 or 0x11,
                // 0x13.
                case 0x10:
                case 0x11:
                    eehtab[elementCounter] = (byte) (nextElement + 0x02);
                    elementCounter++;
                    break;
                // Default : nothing to do
                default:
            }

        }

        // Set "END OF TABLE" Marker
        eehtab[elementCounter] = (byte) 0xFF;
        // Records take one or two bytes each and the marker one more, so the records must fit in
        // 24 bytes; a longer list makes an array write throw ArrayIndexOutOfBoundsException before
        // anything reaches ramData.
        elementCounter++;
        // Fill remaining bytes with "END OF TABLE"
        for (int i = elementCounter; i < eehtab.length; i++) {
            eehtab[i] = (byte) 0xFF;
        }

        // The table is stored first; zeroing EEH1PTR and EEH1VOLL afterwards is the change that
        // getResetHistoryLog1 later reports through isModified on EEH1PTR.
        this.ramData.setEEH1TAB(new HexString(eehtab));
        // The pointer is written as two zero bytes.
        this.ramData.setEEH1PTR(new HexString(new int[] {0, 0}));
        this.ramData.setEEH1VOLL(new HexString(0));
    }



    @RawGetter(EnumParameters.HISTORY_LOG_2_CONTENT_CONFIGURATION)
    public final List<SelectableDataRecord> getHistoryLog2ContentConfiguration() {

        // Same decoding as history log 1, applied to EEH2TAB.
        final List<SelectableDataRecord> value = new ArrayList<>();

        final HexString eehtab = this.ramData.getEEH2TAB();

        // Stops at the first 0xFF, or after 25 bytes if the table has no marker.
        for (int i = 0; i < 25; i++) {

            final HexString nextByte = eehtab.getSlice(i, (i + 1));

            final int entry = nextByte.getTypeC().intValue();

            if (entry == 0x00FF) {
                break;
            } else if (entry == (HistoryLogContentsEnumeration.TARIFFDEFINITION1.getValueR3())
                    || entry == (HistoryLogContentsEnumeration.TARIFFDEFINITION2.getValueR3())
                    || entry == (HistoryLogContentsEnumeration.TARIFFDEFINITION3.getValueR3())
                    || entry == (HistoryLogContentsEnumeration.TARIFFDEFINITION4.getValueR3())
                    || entry == (HistoryLogContentsEnumeration.PULSINDEFINITION1.getValueR3())
                    || entry == (HistoryLogContentsEnumeration.PULSINDEFINITION2.getValueR3())) {
                // Tariff and pulse input definitions are skipped
            } else {
                // As in the log 1 getter, every byte that is not skipped or a marker is looked up
                // for the current variant.
                final HistoryLogContentsEnumeration enumEntry =
                        HistoryLogContentsEnumeration.searchByValue(this.variant, entry);

                final SelectableDataRecord dataRecord = enumEntry.getDatarecord();

                // Entries without a data record are left out here too.
                if (dataRecord != null) {
                    value.add(dataRecord);
                }
            }
        }
        return value;
    }

    @RawSetter(EnumParameters.HISTORY_LOG_2_CONTENT_CONFIGURATION)
    public final void setHistoryLog2ContentConfiguration(
            final List<SelectableDataRecord> input) {

        final List<SelectableDataRecord> value = input;
        // Same 25-byte layout as EEH1TAB.
        final byte[] eehtab = new byte[25];

        int elementCounter = 0;

        if (!(value.contains(SelectableDataRecordsList.DATE))) {
            // As in the history log 1 setter, DATE and TIME are inserted into the caller's own
            // list, so an unmodifiable list fails at this point.
            value.add(0, SelectableDataRecordsList.DATE);
        }

        if (!(value.contains(SelectableDataRecordsList.TIME))) {
            // TIME goes to index 1 when it is missing, even if DATE was already present elsewhere
            // in the list.
            value.add(1, SelectableDataRecordsList.TIME);
        }
        for (final SelectableDataRecord nextDataRecord : value) {
            final HistoryLogContentsEnumeration nextHistoryLogContent =
                    HistoryLogContentsEnumeration.searchByDataRecord(nextDataRecord);

            // Records whose code is -1 are skipped by the check below.
            final int nextElement = nextHistoryLogContent.getValueR3();

            // Skip unknown Records
            if (nextElement == -1) {
                continue;
            }
            eehtab[elementCounter] = (byte) nextElement;
            elementCounter++;

            // encode additional bytes
            switch (nextElement) {
                // Codes 0x04 to 0x07 get a second byte of the code plus 4, as in log 1.
                case 0x04:
                case 0x05:
                case 0x06:
                case 0x07:
                    eehtab[elementCounter] = (byte) (nextElement + 0x04);
                    elementCounter++;
                    break;
                // Codes 0x10 and 0x11 get a second byte of the code plus 2.
                case 0x10:
                case 0x11:
                    eehtab[elementCounter] = (byte) (nextElement + 0x02);
                    elementCounter++;
                    break;
                default:
            }
        }

        // Set "END OF TABLE" Marker
        eehtab[elementCounter] = (byte) 0xFF;
        // More than 24 bytes of records makes an array write throw before EEH2TAB is written.
        elementCounter++;
        // Fill remaining bytes with "END OF TABLE"
        for (int i = elementCounter; i < eehtab.length; i++) {
            eehtab[i] = (byte) 0xFF;
        }

        // The table is written before the pointer and fill level are zeroed; the zeroed EEH2PTR is
        // what getResetHistoryLog2 detects.
        this.ramData.setEEH2TAB(new HexString(eehtab));
        this.ramData.setEEH2PTR(new HexString(new int[] {0, 0}));
        this.ramData.setEEH2VOLL(new HexString(0));
    }

    @RawGetter(EnumParameters.TARIFF_1_CLEAR)
    public final Boolean getTariff1Clear() {
        // TACLR1 is read as a type D flag.
        return this.ramData.getTACLR1().getTypeD(false);
    }

    @RawSetter(EnumParameters.ANALOGOUT_1_ERROR_CURRENT)
    public final void setAnalogOut1ErrorCurrent(final EnumAnalogErrorCurrent input) {

        final EnumAnalogErrorCurrent ErrorCurrent = input;


        // A null input is refused here; without this check the switch would throw
        // NullPointerException on the null enum.
        if (ErrorCurrent == null) {
            throw new ParameterUnknownValueException(ErrorCurrent);
        }

        switch (ErrorCurrent) {

            // ANERR1 is set to 1 for CURRENT_226 and to 0 for CURRENT_35; any other constant is
            // refused by the default branch.
            case CURRENT_226:
                this.ramData.setANERR1(new HexString(1));
                break;
            case CURRENT_35:
                this.ramData.setANERR1(new HexString(0));
                break;
            default:
                throw new ParameterUnknownValueException(ErrorCurrent);
        }
    }

    @RawSetter(EnumParameters.ANALOGOUT_2_ERROR_CURRENT)
    public final void setAnalogOut2ErrorCurrent(final EnumAnalogErrorCurrent input) {
        final EnumAnalogErrorCurrent ErrorCurrent = input;

        // Same null check as for analog output 1.
        if (ErrorCurrent == null) {
            throw new ParameterUnknownValueException(ErrorCurrent);
        }

        // ANERR2 uses the same codes as ANERR1: 1 for CURRENT_226, 0 for CURRENT_35.
        switch (ErrorCurrent) {

            case CURRENT_226:
                this.ramData.setANERR2(new HexString(1));
                break;
            case CURRENT_35:
                this.ramData.setANERR2(new HexString(0));
                break;
            default:
                throw new ParameterUnknownValueException(ErrorCurrent);
        }
    }

    @RawGetter(EnumParameters.MEDIUM)
    public final EnumHeatMedium getMedium() {
        // Starts as ERROR and becomes WATER only when WASSER is 1 or CKORRK0 reads 0 or 0x4000, so
        // no other medium is ever returned.
        EnumHeatMedium value = EnumHeatMedium.ERROR;

        final int isWater = this.ramData.getWASSER().getTypeC(false).intValue();
        final int glykolKoeff = this.ramData.getCKORRK0().getTypeC(false).intValue();

        if (isWater == 1 || glykolKoeff == 0 || glykolKoeff == 0x4000) {
            value = EnumHeatMedium.WATER;
        }
        return value;
    }


    @RawSetter(EnumParameters.MEDIUM)
    public final void setMedium(final EnumHeatMedium input) {
        final EnumHeatMedium medium = input;

        // Only WATER is accepted; null also fails this test and is thrown as an unknown value
        // before any register is written.
        if (medium != EnumHeatMedium.WATER) {
            throw new ParameterUnknownValueException(medium);
        }

        // WASSER set to 1 on its own makes getMedium report WATER; the following writes zero the
        // GLYKOL registers and load fixed constants into CKORRK0 to CKORRK4.
        this.ramData.setWASSER(new HexString(1));
        this.ramData.setGLYKOLEK0(new HexString(0));
        this.ramData.setGLYKOLEK1(new HexString(0));
        this.ramData.setGLYKOLEK2(new HexString(0));
        this.ramData.setGLYKOLDK0(new HexString(0));
        this.ramData.setGLYKOLDK1(new HexString(0));

        this.ramData.setGLYKOLREGULIER(new HexString(0));
        this.ramData.setGLYKOLDTNORM(new HexString(0));
        this.ramData.setGLYKOLTEXT1(new HexString(0));
        this.ramData.setGLYKOLTEXT2(new HexString(0));
        this.ramData.setCKORRK0(new HexString(new int[] {0x40, 0}));
        this.ramData.setCKORRK1(new HexString(new int[] {0x5D, 0x44}));
        this.ramData.setCKORRK2(new HexString(new int[] {8, 0x5E}));
        this.ramData.setCKORRK3(new HexString(new int[] {0x5C, (byte) 0xEA}));
        this.ramData.setCKORRK4(new HexString((byte) 0xA9, (byte) 0x83));

    }

    @RawGetter(EnumParameters.PRIMARY_ADDRESS_1)
    public final Long getPrimaryAddress1() {
        // Primary address 1 is read from UVOWNAD1 as type C.
        return this.ramData.getUVOWNAD1().getTypeC(false).longValue();
    }

    @RawSetter(EnumParameters.PRIMARY_ADDRESS_1)
    public final void setPrimaryAddress1(final Long input) {

        final Long value = input;

        // Accepts 0 to 250 inclusive; for example 251 or -1 raises HexStringException and leaves
        // UVOWNAD1 unchanged, and a null input fails on intValue with NullPointerException.
        if (value.intValue() >= 0 && value.intValue() <= 250) {
            this.ramData.setUVOWNAD1(new HexString(value.intValue()));
        } else {
            throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_VALUE);
        }
    }

    @RawGetter(EnumParameters.PRIMARY_ADDRESS_2)
    public final Long getPrimaryAddress2() {
        // Primary address 2 is read from UVOWNAD2 as type C.
        return this.ramData.getUVOWNAD2().getTypeC(false).longValue();
    }

    @RawSetter(EnumParameters.PRIMARY_ADDRESS_2)
    public final void setPrimaryAddress2(final Long input) {

        final Long value = input;

        // Same 0 to 250 range as primary address 1, checked against UVOWNAD2.
        if (value.intValue() >= 0 && value.intValue() <= 250) {
            this.ramData.setUVOWNAD2(new HexString(value.intValue()));
        } else {
            throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_VALUE);
        }
    }

    @RawGetter(EnumParameters.SECONDARY_ADDRESS)
    public final HexString getSecondaryAddress() {
        // NNUM is returned as a HexString, without being decoded.
        return this.ramData.getNNUM();
    }

    @RawSetter(EnumParameters.SECONDARY_ADDRESS)
    public final void setSecondaryAddress(final HexString input) {
        final HexString value = input;
        // read as type A to check the value
        value.getTypeA();
        // This line is reached only when the type A read above did not throw.
        this.ramData.setNNUM(value);
    }

    @RawGetter(EnumParameters.ATTACHED_MODULE_1)
    public final EnumHardwareVariant getAttachedModule1() {
        EnumHardwareVariant value;
        // MODUL1 is mapped case by case; codes that are not listed, such as 8, 11 to 15 or
        // anything above 0x12, become ERROR instead of throwing.
        final int rawValue = this.ramData.getMODUL1().getTypeC(false).intValue();

        switch (rawValue) {
            case 0:
                value = EnumHardwareVariant.NONE;
                break;
            case 1:
                value = EnumHardwareVariant.MBUS;
                break;
            case 2:
                value = EnumHardwareVariant.RS_232;
                break;
            case 3:
                value = EnumHardwareVariant.RS_485;
                break;
            case 4:
                value = EnumHardwareVariant.PULSE_INPUT;
                break;
            case 5:
                value = EnumHardwareVariant.PULSE_OUTPUT_1;
                break;
            case 6:
                value = EnumHardwareVariant.ANALOG_OUTPUT;
                break;
            case 7:
                value = EnumHardwareVariant.PULSE_INPUT_OUTPUT;
                break;
            case 9:
                value = EnumHardwareVariant.TEST_ENERGY;
                break;
            case 10:
                value = EnumHardwareVariant.TEST_VOLUME;
                break;
            case 0x10:
                value = EnumHardwareVariant.RADIO_INTERNAL_OFF;
                break;
            case 0x11:
                value = EnumHardwareVariant.RADIO_INTERNAL_ON;
                break;
            case 0x12:
                value = EnumHardwareVariant.LBUS;
                break;
            default:
                value = EnumHardwareVariant.ERROR;
        }
        return value;
    }

    @RawGetter(EnumParameters.ATTACHED_MODULE_2)
    public final EnumHardwareVariant getAttachedModule2() {
        EnumHardwareVariant value;
        // MODUL2 uses exactly the same code table as MODUL1.
        final int rawValue = this.ramData.getMODUL2().getTypeC(false).intValue();

        switch (rawValue) {
            case 0:
                value = EnumHardwareVariant.NONE;
                break;
            case 1:
                value = EnumHardwareVariant.MBUS;
                break;
            case 2:
                value = EnumHardwareVariant.RS_232;
                break;
            case 3:
                value = EnumHardwareVariant.RS_485;
                break;
            case 4:
                value = EnumHardwareVariant.PULSE_INPUT;
                break;
            case 5:
                value = EnumHardwareVariant.PULSE_OUTPUT_1;
                break;
            case 6:
                value = EnumHardwareVariant.ANALOG_OUTPUT;
                break;
            case 7:
                value = EnumHardwareVariant.PULSE_INPUT_OUTPUT;
                break;
            case 9:
                value = EnumHardwareVariant.TEST_ENERGY;
                break;
            case 10:
                value = EnumHardwareVariant.TEST_VOLUME;
                break;
            case 0x10:
                value = EnumHardwareVariant.RADIO_INTERNAL_OFF;
                break;
            case 0x11:
                value = EnumHardwareVariant.RADIO_INTERNAL_ON;
                break;
            case 0x12:
                value = EnumHardwareVariant.LBUS;
                break;
            default:
                value = EnumHardwareVariant.ERROR;
        }
        return value;
    }



    @RawGetter(EnumParameters.ENERGY_TOTAL)
    public final DmNumber getEnergyTotal() {

        double value;

        // ENAKCM selects the decimal-count register: codes 0 to 7 use KOMMAE, 12 and 14 use
        // KOMMAV, and any other code throws.
        final int rawValue = this.ramData.getENAKCM().getTypeC(false).intValue();
        int nks;

        switch (rawValue) {

            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                value = this.ramData.getZVENAKK().getTypeA(false).doubleValue();
                nks = this.ramData.getKOMMAE().getTypeB(false).intValue();
                value = value * Math.pow(10, -8d);
                value = Math.floor(value);
                // ZVENAKK is scaled by 10^-8 and floored before the decimal count is applied; e.g.
                // raw 12345678901234 gives 123456.78901234, floored to 123456, and with KOMMAE 3
                // the result is 123.456.
                value = value * Math.pow(10, -1d * nks);
                break;
            case 12:
            case 14:
                value = this.ramData.getZVENAKK().getTypeA(false).doubleValue();
                nks = this.ramData.getKOMMAV().getTypeB(false).intValue();
                value = value * Math.pow(10, -8d);
                value = Math.floor(value);
                // The 12 and 14 branch does the same arithmetic, using KOMMAV for the decimal
                // count.
                value = value * Math.pow(10, -1d * nks);
                break;
            default:
                throw new ParameterUnknownValueException(rawValue);

        }
        // Precision and scale are both nks, with HALF_UP rounding.
        return new DmNumber((Double.valueOf(value)), nks, nks, false, RoundingMode.HALF_UP);
    }

    @RawGetter(EnumParameters.ENERGY_TOTAL_HIGH_RESOLUTION)
    public final DmNumber getEnergyTotalHighResolution() {

        double value;

        // Selects KOMMAE or KOMMAV from the same ENAKCM codes as getEnergyTotal.
        final int rawValue = this.ramData.getENAKCM().getTypeC(false).intValue();
        int nks;

        switch (rawValue) {

            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                value = this.ramData.getZVENAKK().getTypeA(false).doubleValue();
                nks = this.ramData.getKOMMAE().getTypeB(false).intValue();
                value = value * Math.pow(10, -8d);
                // No floor step here, so the fraction below the displayed resolution stays; e.g.
                // raw 12345678901234 with KOMMAE 3 gives 123.45678901234.
                value = value * Math.pow(10, -1d * nks);
                break;
            case 12:
            case 14:
                value = this.ramData.getZVENAKK().getTypeA(false).doubleValue();
                nks = this.ramData.getKOMMAV().getTypeB(false).intValue();
                value = value * Math.pow(10, -8d);
                value = value * Math.pow(10, -1d * nks);
                break;
            default:
                throw new ParameterUnknownValueException(rawValue);

        }
        // Three digits beyond nks are kept, with FLOOR rounding.
        return new DmNumber(value, (nks + 3), (nks + 3), false, RoundingMode.FLOOR);
    }

    @RawSetter(EnumParameters.ENERGY_TOTAL_HIGH_RESOLUTION)
    public final void setEnergyTotalHighResolution(final DmNumber dmInput) {
        final DmNumber valueDm = dmInput;
        final Double value = valueDm.getValue();

        long temp;

        // ENAKCM must be 0 to 7, 12 or 14, matching the getters' choice of KOMMAE or KOMMAV; other
        // codes throw before ZVENAKK is touched.
        final int rawValue = this.ramData.getENAKCM().getTypeC(false).intValue();

        switch (rawValue) {

            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:

                double nks = this.ramData.getKOMMAE().getTypeB(false).intValue();
                // Reverses the high-resolution getter by multiplying by 10^8 and 10^nks, and the
                // long cast truncates toward zero; e.g. 123.456 with KOMMAE 3 becomes about
                // 12345600000000.
                temp = (long) (value * Math.pow(10, 8) * Math.pow(10, nks));
                break;
            case 12:
            case 14:
                nks = this.ramData.getKOMMAV().getTypeB(false).intValue();
                // The KOMMAV branch applies the same scaling.
                temp = (long) (value * Math.pow(10, 8) * Math.pow(10, nks));
                break;
            default:
                throw new ParameterUnknownValueException(rawValue);

        }
        // The counter is written through its decimal string form.
        this.ramData.setZVENAKK(new HexString(String.valueOf(temp)));
    }

    @RawGetter(EnumParameters.VOLUME_TOTAL)
    public final DmNumber getVolumeTotal() {

        double value = this.ramData.getVOLAK().getTypeA(false).doubleValue();
        final int nks = this.ramData.getKOMMAV().getTypeB(false).intValue();

        value = value * Math.pow(10, -8d);
        value = Math.floor(value);
        // Volume always scales by KOMMAV: VOLAK times 10^-8, floored, then 10^-nks; e.g. raw
        // 987654321000 with KOMMAV 2 gives 9876.54321, floored to 9876, then 98.76.
        value = value * Math.pow(10, -1d * nks);
        return new DmNumber((Double.valueOf(value)), nks, nks, false, RoundingMode.HALF_UP);
    }

    @RawGetter(EnumParameters.VOLUME_TOTAL_HIGH_RESOLUTION)
    public final DmNumber getVolumeTotalHighResolution() {

        double value = this.ramData.getVOLAK().getTypeA(false).doubleValue();
        final int nks = this.ramData.getKOMMAV().getTypeB(false).intValue();

        value = value * Math.pow(10, -8d);
        // Same as getVolumeTotal without the floor, and with three extra digits of precision.
        return new DmNumber((Double.valueOf(value)), (nks + 3), (nks + 3), false, RoundingMode.HALF_UP);
    }

    @RawSetter(EnumParameters.VOLUME_TOTAL_HIGH_RESOLUTION)
    public void setVolumeTotalHighResolution(final DmNumber dmTemp) {
        // Every call to this DmNumber overload throws; the Double overload below is the one that
        // writes VOLAK.
        throw new UnsupportedOperationException("Setter for Parameter MEASUREMENT.VOLUME_HIGH_RESOLUTION not implemented.");
    }

    @RawSetter(EnumParameters.VOLUME_TOTAL_HIGH_RESOLUTION)
    public final void setVolumeTotalHighResolution(final Double input) {

        final Double value = input;

        final double nks = this.ramData.getKOMMAV().getTypeB(false).intValue();
        // Uses the same scaling as setEnergyTotalHighResolution, with KOMMAV as the decimal count,
        // and truncates with the long cast.
        final long temp = (long) (value * Math.pow(10, 8) * Math.pow(10, nks));
        this.ramData.setVOLAK(new HexString(String.valueOf(temp)));
    }

    @RawGetter(EnumParameters.POWER)
    public final DmNumber getPower() {

        DmNumber value;

        final String tempString = this.ramData.getZVPOWER().toString();

        // When the text form of ZVPOWER equals this fixed marker string, the reading is reported
        // as -1 instead of being decoded.
        if (tempString.equals("DDDDEBBD")) {
            value = new DmNumber(-1);
        } else {
            double tempDouble = this.ramData.getZVPOWER().getTypeA(false).doubleValue();
            final int nks = this.ramData.getKOMMAP().getTypeB(false).intValue();

            // Otherwise the value is scaled by KOMMAP; e.g. raw 1234 with KOMMAP 1 gives 123.4,
            // with FLOOR rounding.
            tempDouble = tempDouble * Math.pow(10, -1d * nks);
            value = new DmNumber((Double.valueOf(tempDouble)), nks, nks, false, RoundingMode.FLOOR);
        }
        return value;
    }

    @RawGetter(EnumParameters.FLOW_RATE)
    public final DmNumber getFlowRate() {

        DmNumber value;

        final String tempString = this.ramData.getZVDUFLU().toString();

        // The flow rate has its own fixed marker string, which gives -1.
        if (tempString.equals("DDEBBD")) {
            value = new DmNumber(-1);
        } else {

            double tempDouble = this.ramData.getZVDUFLU().getTypeA(false).doubleValue();
            final int nks = this.ramData.getKOMMAQ().getTypeB(false).intValue();

            // Scaled by KOMMAQ with HALF_UP rounding; e.g. raw 2500 with KOMMAQ 3 gives 2.5.
            tempDouble = tempDouble * Math.pow(10, -1d * nks);
            value = new DmNumber((Double.valueOf(tempDouble)), nks, nks, false, RoundingMode.HALF_UP);
        }
        return value;
    }

    @RawGetter(EnumParameters.TEMPERATURE_FLOW)
    public final DmNumber getTemperatureFlow() {

        DmNumber value;

        final String tempString = this.ramData.getZVVORLT().toString();
        // Temperatures use a fixed single decimal instead of a register; a matching marker string
        // gives -1.
        if (tempString.equals("EBBD")) {
            value = new DmNumber(-1);
        } else {
            double tempDouble = this.ramData.getZVVORLT().getTypeA(false).doubleValue();
            final int nks = 1;

            // e.g. raw 653 becomes 65.3, with FLOOR rounding.
            tempDouble = tempDouble * Math.pow(10, -1d * nks);
            value = new DmNumber((Double.valueOf(tempDouble)), nks, nks, false, RoundingMode.FLOOR);
        }
        return value;
    }

    @RawGetter(EnumParameters.TEMPERATURE_RETURN)
    public final DmNumber getTemperatureReturn() {

        DmNumber value;

        final String tempString = this.ramData.getZVRUEKT().toString();
        // Return temperature follows the same marker check and one-decimal scaling as the flow
        // temperature.
        if (tempString.equals("EBBD")) {
            value = new DmNumber(-1);
        } else {
            double tempDouble = this.ramData.getZVRUEKT().getTypeA(false).doubleValue();
            final int nks = 1;

            tempDouble = tempDouble * Math.pow(10, -1d * nks);
            value = new DmNumber((Double.valueOf(tempDouble)), nks, nks, false, RoundingMode.FLOOR);
        }
        return value;
    }

    @RawGetter(EnumParameters.TEMPERATURE_DIFFERENCE)
    public final DmNumber getTemperatureDifference() {

        DmNumber value;

        final String tempString = this.ramData.getZVDIFFT().toString();
        // The difference temperature uses the same marker check and scaling as the other
        // temperatures.
        if (tempString.equals("EBBD")) {
            value = new DmNumber(-1);
        } else {
            double tempDouble = this.ramData.getZVDIFFT().getTypeA(false).doubleValue();
            final int nks = 1;

            tempDouble = tempDouble * Math.pow(10, -1d * nks);
            // CEILING rounding is used here, while the flow and return temperatures round with
            // FLOOR.
            value = new DmNumber((Double.valueOf(tempDouble)), nks, nks, false, RoundingMode.CEILING);
        }

        return value;
    }

    @RawGetter(EnumParameters.INSTALLATION)
    public final EnumInstallationPipe getInstallation() {

        EnumInstallationPipe value;
        // ZCEWARM 0 is COLD and 1 is HOT; other values throw. setInstallation writes these same
        // codes.
        final int rawValue = this.ramData.getZCEWARM().getTypeC(false).intValue();

        switch (rawValue) {
            case 0:
                value = EnumInstallationPipe.COLD;
                break;
            case 1:
                value = EnumInstallationPipe.HOT;
                break;
            default:
                throw new ParameterUnknownValueException(rawValue);
        }
        return value;
    }

    @RawSetter(EnumParameters.INSTALLATION)
    public final void setInstallation(final EnumInstallationPipe input) {

        final EnumInstallationPipe value = input;
        // SMED picks the register group: 4 and 0x0C form one group, 10 and 11 the other, and the
        // installation picks the member within the group; an SMED outside both groups matches no
        // branch, so nothing is written.
        final int temp = this.ramData.getSMED().getTypeC(false).intValue();

        if (value == EnumInstallationPipe.COLD) {
            if (temp == 4 || temp == 0x0C) {
                // COLD in the first group stores SMED 4, ZCEWARM 0 and EBKAELTE 0, so an SMED of
                // 0x0C is switched to 4.
                this.ramData.setSMED(new HexString(0x04));
                this.ramData.setZCEWARM(new HexString(0));
                this.ramData.setEBKAELTE(new HexString(0));
            } else if (temp == 10 || temp == 11) {
                // COLD in the second group stores SMED 0x0B together with EBKAELTE 1.
                this.ramData.setSMED(new HexString(0x0B));
                this.ramData.setZCEWARM(new HexString(0));
                this.ramData.setEBKAELTE(new HexString(1));

            }
        } else if (value == EnumInstallationPipe.HOT) {
            if (temp == 4 || temp == 0x0C) {
                // HOT in the first group stores SMED 0x0C and ZCEWARM 1.
                this.ramData.setSMED(new HexString(0x0C));
                this.ramData.setZCEWARM(new HexString(1));
                this.ramData.setEBKAELTE(new HexString(0));
            } else if (temp == 10 || temp == 11) {
                // HOT in the second group stores SMED 0x0A, keeping EBKAELTE at 1.
                this.ramData.setSMED(new HexString(0x0A));
                this.ramData.setZCEWARM(new HexString(1));
                this.ramData.setEBKAELTE(new HexString(1));
            }
        } else {
            // Null, or any other constant, reaches this branch.
            throw new ParameterUnknownValueException(value);
        }
    }


    @RawGetter(EnumParameters.TEMPERATURE_SENSOR_TYPE)
    public final EnumTemperatureSensorType getTemperatureSensorType() {
        final EnumTemperatureSensorType type;

        // PT100 0 means PT_500 and 1 means PT_100; any other value throws.
        final int rawValue = this.ramData.getPT100().getTypeC(false).intValue();

        switch (rawValue) {
            case 0:
                type = EnumTemperatureSensorType.PT_500;
                break;
            case 1:
                type = EnumTemperatureSensorType.PT_100;
                break;
            default:
                throw new ParameterUnknownValueException(rawValue);
        }
        return type;
    }

    @RawGetter(EnumParameters.QP)
    public final EnumQp getQp() {
        final int qp100 = this.ramData.getQP100L().getTypeC(false).intValue();


        // The enum constant is found from the raw QP100L value.
        return EnumQp.findByRamValue(qp100);
    }


    @RawSetter(EnumParameters.QP)
    public final void setQp(final EnumQp input) {
        final EnumQp qp = input;
        // The ram value is read before the WERKSVORGABE test; that branch does not use it.
        final int qp100 = qp.getRamValue();
        // Integer.toHexString gives lowercase hex digits, e.g. 250 becomes fa, and those digits
        // are wrapped in a HexString for QP100L.
        final HexString val = new HexString(Integer.toHexString(qp100));

        if (qp == EnumQp.QP_WERKSVORGABE) {
            // WERKSVORGABE clears QP100L to two zero bytes and fixes LDHPWERT at 0x0F and IMPIN1K
            // at 3.
            this.ramData.setQP100L(new HexString(new int[] {0, 0}));
            this.ramData.setLDHPWERT(new HexString(0X0F));
            this.ramData.setIMPIN1K(new HexString(3));
        } else if (qp100 < 60) {
            // Below 60, LDHPWERT gets qp100 itself, written as a decimal string, and IMPIN1K is 3.
            this.ramData.setQP100L(val);
            this.ramData.setLDHPWERT(new HexString(String.valueOf(qp100)));
            this.ramData.setIMPIN1K(new HexString(3));
        } else if (qp100 < 600) {
            this.ramData.setQP100L(val);
            // From 60 to 599, qp100 is divided by 10 and IMPIN1K is 2; e.g. 250 gives LDHPWERT 25.
            this.ramData.setLDHPWERT(new HexString(String.valueOf(qp100 / 10)));
            this.ramData.setIMPIN1K(new HexString(2));
        } else if (qp100 < 6000) {
            this.ramData.setQP100L(val);
            // From 600 to 5999, LDHPWERT is qp100 / 100 and IMPIN1K is 1; the integer division
            // drops the remainder, so 5999 gives 59.
            this.ramData.setLDHPWERT(new HexString(String.valueOf(qp100 / 100)));
            this.ramData.setIMPIN1K(new HexString(1));
        } else if (qp100 < 60000) {
            this.ramData.setQP100L(val);
            // From 6000 to 59999, LDHPWERT is qp100 / 1000 and IMPIN1K is 0.
            this.ramData.setLDHPWERT(new HexString(String.valueOf(qp100 / 1000)));
            this.ramData.setIMPIN1K(new HexString(0));
        } else {
            // 60000 or more throws before any register is written.
            throw new ParameterUnknownValueException(qp100);
        }
    }


    @RawGetter(EnumParameters.PROTECTION_LEVEL)
    public final Boolean getProtectionLevel() {

        // PLEV 0 maps to false and 1 to true; other values throw.
        final int rawValue = this.ramData.getPLEV().getTypeC(false).intValue();
        final Boolean value;

        switch (rawValue) {
            case 0:
                value = false;
                break;
            case 1:
                value = true;
                break;
            default:
                throw new ParameterUnknownValueException(rawValue);
        }
        return value;
    }

    @RawSetter(EnumParameters.PROTECTION_LEVEL)
    public final void setProtectionLevel(final Boolean input) {
        final Boolean value = input;

        // Switching protection on clears PLEVNDEF before setting PLEV, while switching it off
        // writes only PLEV; a null input throws NullPointerException on unboxing.
        if (value) {
            this.ramData.setPLEVNDEF(new HexString(0));
            this.ramData.setPLEV(new HexString(1));
        } else {
            this.ramData.setPLEV(new HexString(0));
        }
    }


    /**
     * Adjustment Value.
     */
    @RawGetter(EnumParameters.ADJUSTMENT_VALUE)
    public final DmNumber getAdjustmentValue() {

        final double valueTemp = this.ramData.getREGULIER().getTypeB(false).doubleValue();
        // REGULIER's signed byte divided by 10.24; e.g. raw 51 gives 4.98, held at one decimal as
        // 5.0 with HALF_UP.
        return new DmNumber(Double.valueOf(valueTemp / 10.24d), 1, 1, false, RoundingMode.HALF_UP);
    }

    /**
     * Set the Adjustment Value.
     *
     * @param input
     *            value
     */
    @RawSetter(EnumParameters.ADJUSTMENT_VALUE)
    public final void setAdjustmentValue(final DmNumber input) {
        final DmNumber value = input;

        // The allowed range is -12.5 to 12.5 inclusive; values outside it raise HexStringException
        // before any register is written.
        if ((value.doubleValue() < -12.5d) || (value.doubleValue() > 12.5d)) {
            throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_VALUE);
        }
        final double dtemp = value.doubleValue() * 10.24d;
        // Reverses the getter: 5.0 times 10.24 is 51.2, which rounds to 51 and is stored as a
        // signed one-byte type B.
        final int temp = (int) Math.round(dtemp);
        final HexString tempValue = new HexString(new byte[1]);
        tempValue.setTypeB((long) temp, true);
        // The target register depends on the medium already stored, so the medium must be set
        // before the adjustment; getAdjustmentValue reads only REGULIER.
        if (this.getMedium() == EnumHeatMedium.WATER) {
            this.ramData.setREGULIER(tempValue);
        } else {
            this.ramData.setGLYKOLREGULIER(tempValue);
        }
    }

    /** Display loop 6. */
    @RawGetter(EnumParameters.DISPLAY_LOOP_6)
    public final Boolean getDisplayLoop6() {
        final HexString rawValue;
        final Boolean value;

        rawValue = this.ramData.getNOLOOP6();
        // A set NOLOOP6 flag means loop 6 is not shown, so the parameter is the negated flag.
        value = !rawValue.getTypeD(false);

        return value;

    }

    /** Display loop 6. */
    @RawSetter(EnumParameters.DISPLAY_LOOP_6)
    public final void setDisplayLoop6(final Boolean input) {
        final Boolean value = input;
        final HexString hexvalue;
        // The negated input is written as a one-byte type D flag, so true stores a cleared
        // NOLOOP6; a null input fails on unboxing.
        final Boolean bvalue = !value;

        hexvalue = new HexString(new byte[1]);
        hexvalue.setTypeD(bvalue, false);

        this.ramData.setNOLOOP6(hexvalue);
    }

    /** Display monthlog energy. */
    @RawGetter(EnumParameters.DISPLAY_MONTHLOG_ENERGY)
    public final Boolean getDisplayMonthlogEnergy() {
        final HexString rawValue;
        final HexString mask;
        final Boolean value;

        // Bit 0x0002 of MSPMASK is the energy entry; the parameter is true when the masked value
        // equals 0000.
        mask = new HexString("0002");

        rawValue = HexString.getMasked(this.ramData.getMSPMASK(), new HexString(mask));

        value = rawValue.equals(new HexString("0000"));

        return value;
    }

    /** Display monthlog energy. */
    @RawSetter(EnumParameters.DISPLAY_MONTHLOG_ENERGY)
    public final void setDisplayMonthlogEnergy(final Boolean input) {
        final Boolean value = input;
        final HexString newValue;
        final HexString mask;
        final HexString otherbits;

        mask = new HexString("0002");

        newValue = this.ramData.getMSPMASK();
        // otherbits is MSPMASK masked with the inverted bit; true stores it as it is, and false
        // ORs the bit back on top, so the other bits carry over either way.
        otherbits = HexString.getMasked(newValue, HexString.getInverted(mask));

        if (value) {

            this.ramData.setMSPMASK(otherbits);

        } else {
            this.ramData.setMSPMASK(HexString.getORValue(otherbits, mask));
        }
    }

    /** Display monthlog tariff-counter 1. */
    @RawGetter(EnumParameters.DISPLAY_MONTHLOG_TARIFF_COUNTER_1)
    public final Boolean getDisplayMonthlogTariffCounter1() {
        final HexString rawValue;
        final HexString mask;
        final Boolean value;

        // Tariff counter 1 uses bit 0x0004, with the same rule that a clear bit reads true.
        mask = new HexString("0004");

        rawValue = HexString.getMasked(this.ramData.getMSPMASK(), new HexString(mask));

        value = rawValue.equals(new HexString("0000"));

        return value;
    }

    /** Display monthlog tariff-counter 1. */
    @RawSetter(EnumParameters.DISPLAY_MONTHLOG_TARIFF_COUNTER_1)
    public final void setDisplayMonthlogTariffCounter1(final Boolean input) {
        final Boolean value = input;
        final HexString newValue;
        final HexString mask;
        final HexString otherbits;

        mask = new HexString("0004");

        newValue = this.ramData.getMSPMASK();
        // The other MSPMASK bits are kept; only bit 0x0004 changes.
        otherbits = HexString.getMasked(newValue, HexString.getInverted(mask));

        if (value) {
            this.ramData.setMSPMASK(otherbits);
        } else {
            this.ramData.setMSPMASK(HexString.getORValue(otherbits, mask));
        }
    }

    /** Display monthlog tariff-counter 2. */
    @RawGetter(EnumParameters.DISPLAY_MONTHLOG_TARIFF_COUNTER_2)
    public final Boolean getDisplayMonthlogTariffCounter2() {
        final HexString rawValue;
        final HexString mask;
        final Boolean value;

        // Tariff counter 2 uses bit 0x0008.
        mask = new HexString("0008");

        rawValue = HexString.getMasked(this.ramData.getMSPMASK(), new HexString(mask));

        value = rawValue.equals(new HexString("0000"));

        return value;
    }

    /** Display monthlog tariff-counter 2. */
    @RawSetter(EnumParameters.DISPLAY_MONTHLOG_TARIFF_COUNTER_2)
    public final void setDisplayMonthlogTariffCounter2(final Boolean input) {
        final Boolean value = input;
        final HexString newValue;
        final HexString mask;
        final HexString otherbits;

        mask = new HexString("0008");

        newValue = this.ramData.getMSPMASK();
        // Only bit 0x0008 is cleared for true or set for false.
        otherbits = HexString.getMasked(newValue, HexString.getInverted(mask));

        if (value) {
            this.ramData.setMSPMASK(otherbits);
        } else {
            this.ramData.setMSPMASK(HexString.getORValue(otherbits, mask));
        }
    }

    /** Display monthlog volume. */
    @RawGetter(EnumParameters.DISPLAY_MONTHLOG_VOLUME)
    public final Boolean getDisplayMonthlogVolume() {
        final HexString rawValue;
        final HexString mask;
        final Boolean value;

        // Volume uses bit 0x0010.
        mask = new HexString("0010");

        rawValue = HexString.getMasked(this.ramData.getMSPMASK(), new HexString(mask));

        value = rawValue.equals(new HexString("0000"));

        return value;
    }

    /** Display monthlog volume. */
    @RawSetter(EnumParameters.DISPLAY_MONTHLOG_VOLUME)
    public final void setDisplayMonthlogVolume(final Boolean input) {
        final Boolean value = input;
        final HexString newValue;
        final HexString mask;
        final HexString otherbits;

        mask = new HexString("0010");

        newValue = this.ramData.getMSPMASK();
        // Rewrites only bit 0x0010 of MSPMASK.
        otherbits = HexString.getMasked(newValue, HexString.getInverted(mask));

        if (value) {
            this.ramData.setMSPMASK(otherbits);
        } else {
            this.ramData.setMSPMASK(HexString.getORValue(otherbits, mask));
        }
    }

    /** Display monthlog max flow-rate. */
    @RawGetter(EnumParameters.DISPLAY_MONTHLOG_MAX_FLOW_RATE)
    public final Boolean getDisplayMonthlogMaxFlowRate() {
        final HexString rawValue;
        final HexString mask;
        final Boolean value;

        // Maximum flow rate uses bit 0x0020.
        mask = new HexString("0020");

        rawValue = HexString.getMasked(this.ramData.getMSPMASK(), new HexString(mask));

        value = rawValue.equals(new HexString("0000"));

        return value;
    }

    /** Display monthlog max flow-rate. */
    @RawSetter(EnumParameters.DISPLAY_MONTHLOG_MAX_FLOW_RATE)
    public final void setDisplayMonthlogMaxFlowRate(final Boolean input) {
        final Boolean value = input;
        final HexString newValue;
        final HexString mask;
        final HexString otherbits;

        mask = new HexString("0020");

        newValue = this.ramData.getMSPMASK();
        // Rewrites only bit 0x0020 of MSPMASK.
        otherbits = HexString.getMasked(newValue, HexString.getInverted(mask));

        if (value) {
            this.ramData.setMSPMASK(otherbits);
        } else {
            this.ramData.setMSPMASK(HexString.getORValue(otherbits, mask));
        }
    }

    /** Display monthlog max power. */
    @RawGetter(EnumParameters.DISPLAY_MONTHLOG_MAX_POWER)
    public final Boolean getDisplayMonthlogMaxPower() {
        final HexString rawValue;
        final HexString mask;
        final Boolean value;

        // Maximum power uses bit 0x0040.
        mask = new HexString("0040");

        rawValue = HexString.getMasked(this.ramData.getMSPMASK(), new HexString(mask));

        value = rawValue.equals(new HexString("0000"));

        return value;
    }

    /** Display monthlog max power. */
    @RawSetter(EnumParameters.DISPLAY_MONTHLOG_MAX_POWER)
    public final void setDisplayMonthlogMaxPower(final Boolean input) {
        final Boolean value = input;
        final HexString newValue;
        final HexString mask;
        final HexString otherbits;

        mask = new HexString("0040");

        newValue = this.ramData.getMSPMASK();
        // Rewrites only bit 0x0040 of MSPMASK.
        otherbits = HexString.getMasked(newValue, HexString.getInverted(mask));

        if (value) {
            this.ramData.setMSPMASK(otherbits);
        } else {
            this.ramData.setMSPMASK(HexString.getORValue(otherbits, mask));
        }
    }

    /** Display monthlog IN 1. */
    @RawGetter(EnumParameters.DISPLAY_MONTHLOG_IN_1)
    public final Boolean getDisplayMonthlogIn1() {
        final HexString rawValue;
        final HexString mask;
        final Boolean value;

        // IN 1 uses bit 0x0080.
        mask = new HexString("0080");

        rawValue = HexString.getMasked(this.ramData.getMSPMASK(), new HexString(mask));

        value = rawValue.equals(new HexString("0000"));

        return value;
    }

    /** Display monthlog IN 1. */
    @RawSetter(EnumParameters.DISPLAY_MONTHLOG_IN_1)
    public final void setDisplayMonthlogIn1(final Boolean input) {
        final Boolean value = input;
        final HexString newValue;
        final HexString mask;
        final HexString otherbits;

        mask = new HexString("0080");

        newValue = this.ramData.getMSPMASK();
        // Rewrites only bit 0x0080 of MSPMASK.
        otherbits = HexString.getMasked(newValue, HexString.getInverted(mask));

        if (value) {
            this.ramData.setMSPMASK(otherbits);
        } else {
            this.ramData.setMSPMASK(HexString.getORValue(otherbits, mask));
        }
    }

    /** Display monthlog IN 2. */
    @RawGetter(EnumParameters.DISPLAY_MONTHLOG_IN_2)
    public final Boolean getDisplayMonthlogIn2() {
        final HexString rawValue;
        final HexString mask;
        final Boolean value;

        // IN 2 uses the lowest bit, 0x0001.
        mask = new HexString("0001");

        rawValue = HexString.getMasked(this.ramData.getMSPMASK(), new HexString(mask));

        value = rawValue.equals(new HexString("0000"));

        return value;
    }

    /** Display monthlog IN 2. */
    @RawSetter(EnumParameters.DISPLAY_MONTHLOG_IN_2)
    public final void setDisplayMonthlogIn2(final Boolean input) {
        final Boolean value = input;
        final HexString newValue;
        final HexString mask;
        final HexString otherbits;

        mask = new HexString("0001");

        newValue = this.ramData.getMSPMASK();
        // Rewrites only bit 0x0001 of MSPMASK.
        otherbits = HexString.getMasked(newValue, HexString.getInverted(mask));

        if (value) {
            this.ramData.setMSPMASK(otherbits);
        } else {
            this.ramData.setMSPMASK(HexString.getORValue(otherbits, mask));
        }
    }

    /** Display monthlog TR max. */
    @RawGetter(EnumParameters.DISPLAY_MONTHLOG_TR_MAX)
    public final Boolean getDisplayMonthlogTRMax() {
        final HexString rawValue;
        final HexString mask;
        final Boolean value;

        // TR max uses bit 0x0100.
        mask = new HexString("0100");

        rawValue = HexString.getMasked(this.ramData.getMSPMASK(), new HexString(mask));

        value = rawValue.equals(new HexString("0000"));

        return value;
    }

    /** Display monthlog TR max. */
    @RawSetter(EnumParameters.DISPLAY_MONTHLOG_TR_MAX)
    public final void setDisplayMonthlogTRMax(final Boolean input) {
        final Boolean value = input;
        final HexString newValue;
        final HexString mask;
        final HexString otherbits;

        mask = new HexString("0100");

        newValue = this.ramData.getMSPMASK();
        // Rewrites only bit 0x0100 of MSPMASK.
        otherbits = HexString.getMasked(newValue, HexString.getInverted(mask));

        if (value) {
            this.ramData.setMSPMASK(otherbits);
        } else {
            this.ramData.setMSPMASK(HexString.getORValue(otherbits, mask));
        }
    }

    /** Display monthlog TF max. */
    @RawGetter(EnumParameters.DISPLAY_MONTHLOG_TF_MAX)
    public final Boolean getDisplayMonthlogTFMax() {
        final HexString rawValue;
        final HexString mask;
        final Boolean value;

        // TF max uses bit 0x0200.
        mask = new HexString("0200");

        rawValue = HexString.getMasked(this.ramData.getMSPMASK(), new HexString(mask));

        value = rawValue.equals(new HexString("0000"));

        return value;
    }

    /** Display monthlog TF max. */
    @RawSetter(EnumParameters.DISPLAY_MONTHLOG_TF_MAX)
    public final void setDisplayMonthlogTFMax(final Boolean input) {
        final Boolean value = input;
        final HexString newValue;
        final HexString mask;
        final HexString otherbits;

        mask = new HexString("0200");

        newValue = this.ramData.getMSPMASK();
        // Rewrites only bit 0x0200 of MSPMASK.
        otherbits = HexString.getMasked(newValue, HexString.getInverted(mask));

        if (value) {
            this.ramData.setMSPMASK(otherbits);
        } else {
            this.ramData.setMSPMASK(HexString.getORValue(otherbits, mask));
        }
    }

    /** Display monthlog value depth. */
    @RawGetter(EnumParameters.DISPLAY_MONTHLOG_VALUE_DEPTH)
    public final Long getDisplayMonthlogValueDepth() {
        // MSPMAX is read as type C.
        return this.ramData.getMSPMAX().getTypeC(false).longValue();
    }

    /** Display monthlog value depth. */
    @RawSetter(EnumParameters.DISPLAY_MONTHLOG_VALUE_DEPTH)
    public final void setDisplayMonthlogValueDepth(final Long input) {
        final Long value = input;
        final HexString setvalue = new HexString(new byte[1]);
        // The depth is written into a one-byte HexString as type B without a sign, while the
        // getter reads it back as type C.
        setvalue.setTypeB(value, false);
        this.ramData.setMSPMAX(setvalue);
    }

    @RawGetter(EnumParameters.DISPLAY_DUE_DATE_ENERGY)
    public final Boolean getDisplayDueDateEnergy() {
        // A set NOSTEN flag hides the due-date energy, so the result is the negated flag.
        return !this.ramData.getNOSTEN().getTypeD();
    }

    @RawGetter(EnumParameters.DISPLAY_DUE_DATE_VOLUME)
    public final Boolean getDisplayDueDateVolume() {
        // NOSTVOL follows the same negated-flag rule for volume.
        return !this.ramData.getNOSTVOL().getTypeD();
    }

    @RawGetter(EnumParameters.DISPLAY_UNIT_KOMMA_ENERGY)
    public final SelectableDimensionUnit getDisplayUnitKommaEnergy() {

        final byte zceinh = this.ramData.getZCEINH().getTypeC(false).byteValue();
        final byte kommae = this.ramData.getKOMMAE().getTypeB(false).byteValue();

        // Unit and decimal count are looked up together from ZCEINH and KOMMAE; KOMMAE is also the
        // scale that the energy getters apply to ZVENAKK and the ST energy registers.
        final EnumDisplayUnitKommaEnergy energyUnit = EnumDisplayUnitKommaEnergy.searchByZceinhKomma(zceinh, kommae);

        // Throw Error if No Valid unit could be determined;
        if (energyUnit == null) {
            // A ZCEINH and KOMMAE pair with no enum entry is reported with both raw values.
            throw new ParameterUnknownValueException(zceinh, kommae);
        }

        return energyUnit.getDimension();
    }

    @RawSetter(EnumParameters.DISPLAY_UNIT_KOMMA_ENERGY)
    public final void setDisplayUnitKommaEnergy(final SelectableDimensionUnit input) {

        final SelectableDimensionUnit dimension = input;

        final EnumDisplayUnitKommaEnergy energyUnit =
                                                    EnumDisplayUnitKommaEnergy.searchByDimension(dimension);

        // Throw Error if No Valid unit could be determined;
        if (energyUnit == null) {
            throw new ParameterUnknownValueException(dimension);
        }

        // Both registers are written, so changing this parameter also changes how every
        // KOMMAE-scaled energy value reads.
        this.ramData.setZCEINH(new HexString(energyUnit.getZceinh()));
        this.ramData.setKOMMAE(new HexString(energyUnit.getKommae()));
    }

    @RawGetter(EnumParameters.DISPLAY_UNIT_KOMMA_POWER)
    public final SelectableDimensionUnit getDisplayUnitKommaPower() {

        final byte pumbtu = this.ramData.getPUMBTU().getTypeC(false).byteValue();
        final byte kommap = this.ramData.getKOMMAP().getTypeB(false).byteValue();

        // The power unit comes from PUMBTU and KOMMAP; KOMMAP also scales getPower and
        // getMaxValuePowerValue.
        final EnumDisplayUnitKommaPower powerUnit = EnumDisplayUnitKommaPower.searchByUnitKomma(pumbtu, kommap);

        // Throw Error if No Valid unit could be determined;
        if (powerUnit == null) {
            throw new ParameterUnknownValueException(pumbtu, kommap);
        }

        return powerUnit.getDimension();
    }

    @RawSetter(EnumParameters.DISPLAY_UNIT_KOMMA_POWER)
    public final void setDisplayUnitKommaPower(final SelectableDimensionUnit input) {

        final SelectableDimensionUnit dimension = input;

        final EnumDisplayUnitKommaPower powerUnit =
                                                  EnumDisplayUnitKommaPower.searchByDimension(dimension);

        // Throw Error if No Valid unit could be determined;
        if (powerUnit == null) {
            throw new ParameterUnknownValueException(dimension);
        }

        // Each value is written as a single byte.
        this.ramData.setPUMBTU(new HexString(new byte[] {powerUnit.getPumbtu()}));
        this.ramData.setKOMMAP(new HexString(new byte[] {powerUnit.getKommap()}));
    }


    @RawGetter(EnumParameters.DISPLAY_UNIT_KOMMA_TEMPERATURE)
    public final SelectableDimensionUnit getDisplayUnitKommaTemperature() {
        final SelectableDimensionUnit unit;

        // TEMPUF 0 gives Celsius and 1 gives Fahrenheit; other values throw.
        final int tempuf = this.ramData.getTEMPUF().getTypeC().intValue();

        if (tempuf == 0) {
            unit = new SelectableDimensionUnit(SemanticValueMBus.EnumDescription.FLOW_TEMPERATURE, Units.CELSIUS, 0, -1);
        } else if (tempuf == 1) {
            unit = new SelectableDimensionUnit(SemanticValueMBus.EnumDescription.FLOW_TEMPERATURE, AdvUnits.FAHRENHEIT, 0, -1);
        } else {
            throw new ParameterUnknownValueException(tempuf);
        }
        return unit;
    }

    @RawSetter(EnumParameters.DISPLAY_UNIT_KOMMA_TEMPERATURE)
    public final void setDisplayUnitKommaTemperature(final SelectableDimensionUnit input) {
        final byte tempuf;

        final SelectableDimensionUnit dimension;

        dimension = input;

        // Units are compared by reference with ==, so only the Units.CELSIUS and
        // AdvUnits.FAHRENHEIT instances themselves match; any other unit raises
        // HexStringException.
        if (dimension.getUnit() == Units.CELSIUS) {
            tempuf = 0;
        } else if (dimension.getUnit() == AdvUnits.FAHRENHEIT) {
            tempuf = 1;
        } else {
            throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_VALUE);
        }

        this.ramData.setTEMPUF(new HexString(new byte[] {tempuf}));
    }

    /** Leak detection heat on. */
    @RawGetter(EnumParameters.LEAK_DETECTION_HEAT_ON)
    public final Boolean getLeakDetectionHeatOn() {
        // A set LDHOFF flag means leak detection is off, so the parameter is the negated flag.
        return !this.ramData.getLDHOFF().getTypeD(false);
    }


    /** Leak detection heat on. */
    @RawSetter(EnumParameters.LEAK_DETECTION_HEAT_ON)
    public final void setLeakDetectionHeatOn(final Boolean input) {


        final Boolean value = input;

        // Switching on saves the current IMPIN1E and IMPIN1K first so that a later switch-off can
        // put them back; a second switch-on replaces the saved pair, and IMPIN1E is then already
        // 5.
        if (value) {
            // Temporary Save IMPIN1E & IMPIN1K
            this.lastImpin1eHex = this.ramData.getIMPIN1E();
            this.lastImpin1kHex = this.ramData.getIMPIN1K();

            // QP100L divided by 10 picks IMPIN1K by decade, matching setQp; e.g. QP100L 250 gives
            // 25, which is below 60, so IMPIN1K becomes 2.
            final int temp = this.ramData.getQP100L().getTypeC(false).intValue() / 10;
            // Derive IMPIN1K from QP100L
            final long newImpin1k;
            if (temp < 6) {
                newImpin1k = 3;
            } else if (temp < 60) {
                newImpin1k = 2;
            } else if (temp < 600) {
                newImpin1k = 1;
            } else if (temp < 6000) {
                newImpin1k = 0;
            } else {
                // At 60000 or more this throws, and by then the saved fields have already been
                // updated.
                throw new ParameterUnknownValueException(temp);
            }
            // Update Constant of IMPIN1K;
            final HexString impin1kHex = this.ramData.getIMPIN1K();
            // The new constant is set on the HexString returned by getIMPIN1K, and no setIMPIN1K
            // call follows.
            impin1kHex.setTypeC(newImpin1k, false);

            // IMPIN1E is set to 5 and LDHOFF is cleared, which makes getLeakDetectionHeatOn return
            // true.
            this.ramData.setIMPIN1E(new HexString(5));

            this.ramData.setLDHOFF(new HexString(0));

        } else {

            // Switch-off sets LDHOFF before the saved IMPIN values are restored.
            this.ramData.setLDHOFF(new HexString(1));

            if (this.lastImpin1eHex != null) {
                this.ramData.setIMPIN1E(this.lastImpin1eHex);
            }
            if (this.lastImpin1kHex != null) {
                this.ramData.setIMPIN1K(this.lastImpin1kHex);
            }

        }
    }

    /** Leak detection heat time period. */
    @RawGetter(EnumParameters.LEAK_DETECTION_HEAT_PERIOD)
    public final SelectableTimeInterval<Integer> getLeakDetectionHeatPeriod() {

        // LDHTIMEP holds a period in hours; 0x0C is 12 hours and 0x18 is reported as one day, with
        // 24 as its raw value.
        final int rawValue = this.ramData.getLDHTIMEP().getTypeC(false).intValue();

        final SelectableTimeInterval<Integer> value;

        switch (rawValue) {
            case 1:
                value = new SelectableTimeInterval<Integer>(1, Units.HOUR, 1);
                break;
            case 2:
                value = new SelectableTimeInterval<Integer>(2, Units.HOUR, 2);
                break;
            case 3:
                value = new SelectableTimeInterval<Integer>(3, Units.HOUR, 3);
                break;
            case 4:
                value = new SelectableTimeInterval<Integer>(4, Units.HOUR, 4);
                break;
            case 6:
                value = new SelectableTimeInterval<Integer>(6, Units.HOUR, 6);
                break;
            case 8:
                value = new SelectableTimeInterval<Integer>(8, Units.HOUR, 8);
                break;
            case 0x0C:
                value = new SelectableTimeInterval<Integer>(12, Units.HOUR, 12);
                break;
            case 0x18:
                value = new SelectableTimeInterval<Integer>(1, Units.DAY, 24);
                break;
            default:
                // Unlisted codes such as 0, 5 or 7 yield an ERROR interval instead of an
                // exception.
                value = new SelectableTimeInterval<Integer>(0, new String[] {"ERROR"});

        }

        return value;
    }

    /** Leak detection heat time period. */
    @RawSetter(EnumParameters.LEAK_DETECTION_HEAT_PERIOD)
    public final void setLeakDetectionHeatPeriod(final SelectableTimeInterval<Integer> input) {
        final SelectableTimeInterval<Integer> value = input;

        // The interval's byte value goes into LDHTIMEP without any check against the codes the
        // getter knows.
        this.ramData.setLDHTIMEP(new HexString(value.getByteValue()));
    }

    /** Leak detection heat threshold small quantities */
    @RawSetter(EnumParameters.LEAK_DETECTION_HEAT_THRESHOLD_SMALL_QUANTITIES)
    public final void setLeakDetectionHeatThresholdSmallQuantities(final SelectableThreshold<Long> input) {
        final SelectableThreshold<Long> value = input;
        final Long rawValue;

        rawValue = value.getRawValue();

        // The threshold's raw value is stored after narrowing to int.
        this.ramData.setLDHMODE1(new HexString(rawValue.intValue()));
    }

    /** Leak detection heat threshold pipe burst */
    @RawSetter(EnumParameters.LEAK_DETECTION_HEAT_THRESHOLD_PIPE_BURST)
    public final void setLeakDetectionHeatThresholdPipeBurst(final SelectableThreshold<Long> input) {
        final SelectableThreshold<Long> value = input;
        final Long rawValue;

        rawValue = value.getRawValue();

        // Same conversion as the small-quantities threshold, written to LDHMODE2.
        this.ramData.setLDHMODE2(new HexString(rawValue.intValue()));
    }

    /** Leak detection heat required vmt pulse input */
    @RawGetter(EnumParameters.LEAK_DETECTION_HEAT_REQUIRED_VMT_PULSEINPUT)
    public final DmNumber getLeakDetectionHeatRequiredVMTPulseInput() {
        final Double dValue =
                            this.ramData.getQP100L().getTypeC(false).doubleValue()
                                    * Math.pow(10d, -2d);
        // QP100L times 0.01; e.g. 250 gives 2.5.
        return new DmNumber(dValue, 3, 0, false, RoundingMode.FLOOR);
    }

    /** Leak detection water max. distance for rough notice of a leakage volume 1 */
    @RawSetter(EnumParameters.LEAK_DETECTION_WATER_MAX_DISTANCE_1)
    public final void setLeakDetectionWaterMaxDistance1(final SelectableTimeInterval<Integer> input) {
        final SelectableTimeInterval<Integer> value = input;

        // The byte value of the interval goes into LDV1ST.
        this.ramData.setLDV1ST(new HexString(value.getByteValue()));
    }

    /** Leak detection water max. distance for rough notice of a leakage volume 2 */
    @RawSetter(EnumParameters.LEAK_DETECTION_WATER_MAX_DISTANCE_2)
    public final void setLeakDetectionWaterMaxDistance2(final SelectableTimeInterval<Integer> input) {
        final SelectableTimeInterval<Integer> value = input;

        // The byte value of the interval goes into LDV2ST.
        this.ramData.setLDV2ST(new HexString(value.getByteValue()));
    }

    /** Leak detection alarm holdmode */
    @RawGetter(EnumParameters.LEAK_DETECTION_ALARM_HOLDMODE)
    public final Boolean getLeakDetectionAlarmHoldMode() {
        final int rawValue;
        final Boolean value;

        // LDALHOLD 0 is false and 1 is true; other values throw.
        rawValue = this.ramData.getLDALHOLD().getTypeC(false).intValue();

        switch (rawValue) {
            case 0:
                value = false;
                break;
            case 1:
                value = true;
                break;
            default:
                throw new ParameterUnknownValueException(rawValue);
        }
        return value;
    }



    /** Leak detection alarm holdmode */
    @RawSetter(EnumParameters.LEAK_DETECTION_ALARM_HOLDMODE)
    public final void setLeakDetectionAlarmHoldMode(final Boolean input) {
        final Boolean value = input;

        // Writes 1 for true and 0 for false; a null input fails on unboxing.
        if (value) {
            this.ramData.setLDALHOLD(new HexString(1));
        } else {
            this.ramData.setLDALHOLD(new HexString(0));
        }
    }

    /** Leak detection alarm pulse duration */
    @RawSetter(EnumParameters.LEAK_DETECTION_ALARM_PULSE_DURATION)
    public final void setLeakDetectionAlarmPulseDuration(final SelectableTimeInterval<Integer> input) {
        final SelectableTimeInterval<Integer> value = input;

        // The byte value of the interval goes into LDALPP.
        this.ramData.setLDALPP(new HexString(value.getByteValue()));
    }

    /** Leak detection alarm timeout */
    @RawSetter(EnumParameters.LEAK_DETECTION_ALARM_TIMEOUT)
    public final void setLeakDetectionAlarmTimeout(final SelectableTimeInterval<Integer> input) {
        final SelectableTimeInterval<Integer> value = input;

        // The byte value of the interval goes into LDALTP.
        this.ramData.setLDALTP(new HexString(value.getByteValue()));
    }


    @RawGetter(EnumParameters.COMMUNICATION_TELEGRAM_1_CONTENTS)
    public final List<SelectableDataRecord> getCommunicationTelegram1Contents() {
        final HexString uvramt0 = this.ramData.getUVRAMT0();

        final List<CommunicationTelegramContentsEnumeration> contents = new ArrayList<>();
        try {
            // If parsing throws, addAll never runs; the failure is logged and an empty list is
            // returned instead of an exception.
            contents.addAll(this.communicationTelegramContentsUtil.parseTelegramDefinitionR3(uvramt0));
        } catch (final HexStringException ex) {

            SimpleRawValues.LOG.error(ex.getMessage(), ex);
        }

        final List<SelectableDataRecord> selectableContents = new ArrayList<>(contents.size());

        for (final CommunicationTelegramContentsEnumeration next : contents) {
            // Each parsed entry contributes its data record, in parse order.
            selectableContents.add(next.getDataRecord());
        }

        return selectableContents;
    }

    @RawSetter(EnumParameters.COMMUNICATION_TELEGRAM_1_CONTENTS)
    public final void setCommunicationTelegram1Contents(final List<SelectableDataRecord> input) {
        final List<SelectableDataRecord> value = input;

        final List<CommunicationTelegramContentsEnumeration> inputList = new ArrayList<>(value.size());


        for (final SelectableDataRecord datarecord : value) {
            // Each record is mapped to its telegram entry in list order, and the whole list is
            // then encoded as one definition for UVRAMT0.
            inputList.add(this.communicationTelegramContentsUtil.searchByDataRecord(datarecord));
        }

        final HexString telegramdefinition =
                                           this.communicationTelegramContentsUtil.getTelegramDefinitionR3(inputList);

        this.ramData.setUVRAMT0(telegramdefinition);
    }


    @RawGetter(EnumParameters.COMMUNICATION_TELEGRAM_2_CONTENTS)
    public final List<SelectableDataRecord> getCommunicationTelegram2Contents() {
        final HexString uvramt1 = this.ramData.getUVRAMT1();

        final List<CommunicationTelegramContentsEnumeration> contents = new ArrayList<>();
        try {
            // Same parse-and-log handling as telegram 1, applied to UVRAMT1.
            contents.addAll(this.communicationTelegramContentsUtil.parseTelegramDefinitionR3(uvramt1));
        } catch (final HexStringException ex) {
            SimpleRawValues.LOG.error(ex.getMessage(), ex);
        }

        final List<SelectableDataRecord> selectableContents = new ArrayList<>(contents.size());

        for (final CommunicationTelegramContentsEnumeration next : contents) {
            selectableContents.add(next.getDataRecord());
        }

        return selectableContents;
    }

    @RawSetter(EnumParameters.COMMUNICATION_TELEGRAM_2_CONTENTS)
    public final void setCommunicationTelegram2Contents(final List<SelectableDataRecord> input) {
        final List<SelectableDataRecord> value = input;

        final List<CommunicationTelegramContentsEnumeration> inputList = new ArrayList<>(value.size());


        for (final SelectableDataRecord datarecord : value) {
            // Same mapping as telegram 1; the encoded definition goes to UVRAMT1.
            inputList.add(this.communicationTelegramContentsUtil.searchByDataRecord(datarecord));
        }

        final HexString telegramdefinition =
                                           this.communicationTelegramContentsUtil.getTelegramDefinitionR3(inputList);

        this.ramData.setUVRAMT1(telegramdefinition);
    }

    @RawGetter(EnumParameters.COMMUNICATION_RADIO_PROTOCOL)
    public final EnumRadioProtocol getCommunicationRadioProtocol() {
        final HexString radioom = this.ramData.getRADIOOM();
        // A set RADIOOM flag selects OPEN_METERING; a clear one selects REAL_DATA.
        return radioom.getTypeD(false) ? EnumRadioProtocol.OPEN_METERING : EnumRadioProtocol.REAL_DATA;
    }

    @RawGetter(EnumParameters.COMMUNICATION_RADIO_PERIOD)
    public final Long getCommunicationRadioPeriod() {
        final HexString hexhfperiod = this.ramData.getHFPERMIN();
        // HFPERMIN is read as type C.
        return hexhfperiod.getTypeC(false).longValue();
    }

    @RawSetter(EnumParameters.COMMUNICATION_RADIO_PERIOD)
    public final void setCommunicationRadioPeriod(final Long input) {
        final Long value = input;
        final HexString setvalue = new HexString(new byte[1]);

        // Only the low 8 bits of the Long are kept; e.g. 300 is 0x12C and is stored as the byte
        // 0x2C.
        setvalue.setByteArray(new byte[] {value.byteValue()});

        this.ramData.setHFPERMIN(setvalue);
    }


    @RawGetter(EnumParameters.COMMUNICATION_RADIO_FREQUENCY)
    public final String getCommunicationRadioFrequency() {
        final boolean hwohf434 = this.ramData.getHWOHF434().getTypeD(false);
        final boolean hwohf868 = this.ramData.getHWOHF868().getTypeD(false);

        // 868 is reported whenever its flag is set, even if the 434 flag is also set; with neither
        // flag set the result is ERROR.
        return hwohf868 ? "868" : hwohf434 ? "434" : "ERROR";
    }

    @RawGetter(EnumParameters.ACCOUNTING_DATE_1_DATE_CURRENT)
    public final DatePoint getAccountingDate1DateCurrent() {
        // ST1DATEA is decoded as a type G date.
        return this.ramData.getST1DATEA().getTypeG(false);
    }

    @RawGetter(EnumParameters.ACCOUNTING_DATE_1_ENERGY_CURRENT)
    public final Double getAccountingDate1EnergyCurrent() {

        double value;

        // ENAKCM selects KOMMAE or KOMMAV as in getEnergyTotal, but here there is no 10^-8 step;
        // e.g. raw 123456 with KOMMAE 3 gives 123.456.
        final int rawValue = this.ramData.getENAKCM().getTypeC(false).intValue();
        int nks;

        switch (rawValue) {

            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                value = this.ramData.getST1ENGYA().getTypeA(false).doubleValue();
                nks = this.ramData.getKOMMAE().getTypeB(false).intValue();
                value = value * Math.pow(10, -1d * nks);
                break;
            case 12:
            case 14:
                value = this.ramData.getST1ENGYA().getTypeA(false).doubleValue();
                nks = this.ramData.getKOMMAV().getTypeB(false).intValue();
                value = value * Math.pow(10, -1d * nks);
                break;
            default:
                throw new ParameterUnknownValueException(rawValue);

        }
        return value;

    }

    @RawGetter(EnumParameters.ACCOUNTING_DATE_1_VOLUME_CURRENT)
    public final Double getAccountingDate1VolumeCurrent() {
        // Accounting volumes always use KOMMAV; e.g. raw 4567 with KOMMAV 2 gives 45.67.
        final int nks = this.ramData.getKOMMAV().getTypeB(false).intValue();

        double value = this.ramData.getST1VOLA().getTypeA(false).doubleValue();

        value = value * Math.pow(10, -1d * nks);
        return value;
    }

    @RawGetter(EnumParameters.ACCOUNTING_DATE_1_TARIFF_1_CURRENT)
    public final Double getAccountingDate1Tariff1Current() {

        double value;

        // The tariff's own mode register chooses the scaling: 0 to 7 use KOMMAE, 12 and 14 use
        // KOMMAV, 8 returns the raw count, and anything else throws.
        final int rawValue = this.ramData.getST1TACM1A().getTypeC(false).intValue();
        int nks;

        switch (rawValue) {

            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                value = this.ramData.getST1TARIF1A().getTypeA(false).doubleValue();
                nks = this.ramData.getKOMMAE().getTypeB(false).intValue();
                value = value * Math.pow(10, -1d * nks);
                break;
            case 8:
                // Mode 8 returns the raw count without applying any decimal count.
                value = this.ramData.getST1TARIF1A().getTypeA(false).doubleValue();
                break;
            case 12:
            case 14:
                value = this.ramData.getST1TARIF1A().getTypeA(false).doubleValue();
                nks = this.ramData.getKOMMAV().getTypeB(false).intValue();
                value = value * Math.pow(10, -1d * nks);
                break;
            default:
                throw new ParameterUnknownValueException(rawValue);
        }
        return value;
    }

    @RawGetter(EnumParameters.ACCOUNTING_DATE_1_TARIFF_2_CURRENT)
    public final Double getAccountingDate1Tariff2Current() {

        double value;

        // Same mode-driven scaling, using ST1TACM2A for tariff 2.
        final int rawValue = this.ramData.getST1TACM2A().getTypeC(false).intValue();
        int nks;

        switch (rawValue) {

            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                value = this.ramData.getST1TARIF2A().getTypeA(false).doubleValue();
                nks = this.ramData.getKOMMAE().getTypeB(false).intValue();
                value = value * Math.pow(10, -1d * nks);
                break;
            case 8:
                value = this.ramData.getST1TARIF2A().getTypeA(false).doubleValue();
                break;
            case 12:
            case 14:
                value = this.ramData.getST1TARIF2A().getTypeA(false).doubleValue();
                nks = this.ramData.getKOMMAV().getTypeB(false).intValue();
                value = value * Math.pow(10, -1d * nks);
                break;
            default:
                throw new ParameterUnknownValueException(rawValue);
        }
        return value;
    }

    @RawGetter(EnumParameters.ACCOUNTING_DATE_1_PULS_INPUT_1_CURRENT)
    public final Double getAccountingDate1PulsInput1Current() {

        final double valueTemp = this.ramData.getST1IMP1A().getTypeA(false).doubleValue();
        // Pulse counts are scaled by the constant stored next to them; e.g. raw 1234 with
        // ST1IMPIN1KA 2 gives 12.34.
        final int nks = this.ramData.getST1IMPIN1KA().getTypeC(false).intValue();

        return valueTemp * Math.pow(10, -1d * nks);
    }

    @RawGetter(EnumParameters.ACCOUNTING_DATE_1_PULS_INPUT_2_CURRENT)
    public final Double getAccountingDate1PulsInput2Current() {

        final double valueTemp = this.ramData.getST1IMP2A().getTypeA(false).doubleValue();
        // Pulse input 2 uses its own constant, ST1IMPIN2KA.
        final int nks = this.ramData.getST1IMPIN2KA().getTypeC(false).intValue();

        return valueTemp * Math.pow(10, -1d * nks);
    }

    @RawGetter(EnumParameters.ACCOUNTING_DATE_1_DATE_LAST)
    public final DatePoint getAccountingDate1DateLast() {
        // Date of the previous accounting period, from ST1DATEL.
        return this.ramData.getST1DATEL().getTypeG(false);
    }

    @RawGetter(EnumParameters.ACCOUNTING_DATE_1_ENERGY_LAST)
    public final Double getAccountingDate1EnergyLast() {

        double value;

        // Previous-period energy uses the same ENAKCM choice as the current value.
        final int rawValue = this.ramData.getENAKCM().getTypeC(false).intValue();
        int nks;

        switch (rawValue) {

            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                value = this.ramData.getST1ENGYL().getTypeA(false).doubleValue();
                nks = this.ramData.getKOMMAE().getTypeB(false).intValue();
                value = value * Math.pow(10, -1d * nks);
                break;
            case 12:
            case 14:
                value = this.ramData.getST1ENGYL().getTypeA(false).doubleValue();
                nks = this.ramData.getKOMMAV().getTypeB(false).intValue();
                value = value * Math.pow(10, -1d * nks);
                break;
            default:
                throw new ParameterUnknownValueException(rawValue);

        }
        return value;

    }

    @RawGetter(EnumParameters.ACCOUNTING_DATE_1_VOLUME_LAST)
    public final Double getAccountingDate1VolumeLast() {
        // Previous-period volume uses KOMMAV.
        final int nks = this.ramData.getKOMMAV().getTypeB(false).intValue();

        double temp = this.ramData.getST1VOLL().getTypeA(false).doubleValue();

        temp = temp * Math.pow(10, -1d * nks);
        return temp;
    }

    @RawGetter(EnumParameters.ACCOUNTING_DATE_1_TARIFF_1_LAST)
    public final Double getAccountingDate1Tariff1Last() {

        double temp;

        // ST1TACM1L selects the scaling for the previous tariff 1 value, with mode 8 left
        // unscaled.
        final int rawValue = this.ramData.getST1TACM1L().getTypeC(false).intValue();
        int nks;

        switch (rawValue) {

            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                temp = this.ramData.getST1TARIF1L().getTypeA(false).doubleValue();
                nks = this.ramData.getKOMMAE().getTypeB(false).intValue();
                temp = temp * Math.pow(10, -1d * nks);
                break;
            case 8:
                temp = this.ramData.getST1TARIF1L().getTypeA(false).doubleValue();
                break;
            case 12:
            case 14:
                temp = this.ramData.getST1TARIF1L().getTypeA(false).doubleValue();
                nks = this.ramData.getKOMMAV().getTypeB(false).intValue();
                temp = temp * Math.pow(10, -1d * nks);
                break;
            default:
                throw new ParameterUnknownValueException(rawValue);
        }
        return temp;
    }

    @RawGetter(EnumParameters.ACCOUNTING_DATE_1_TARIFF_2_LAST)
    public final Double getAccountingDate1Tariff2Last() {

        double value;

        // ST1TACM2L selects the scaling for the previous tariff 2 value.
        final int rawValue = this.ramData.getST1TACM2L().getTypeC(false).intValue();
        int nks;

        switch (rawValue) {

            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                value = this.ramData.getST1TARIF2L().getTypeA(false).doubleValue();
                nks = this.ramData.getKOMMAE().getTypeB(false).intValue();
                value = value * Math.pow(10, -1d * nks);
                break;
            case 8:
                value = this.ramData.getST1TARIF2L().getTypeA(false).doubleValue();
                break;
            case 12:
            case 14:
                value = this.ramData.getST1TARIF2L().getTypeA(false).doubleValue();
                nks = this.ramData.getKOMMAV().getTypeB(false).intValue();
                value = value * Math.pow(10, -1d * nks);
                break;
            default:
                throw new ParameterUnknownValueException(rawValue);
        }
        return value;
    }

    @RawGetter(EnumParameters.ACCOUNTING_DATE_1_PULS_INPUT_1_LAST)
    public final Double getAccountingDate1PulsInput1Last() {

        final double valueTemp = this.ramData.getST1IMP1L().getTypeA(false).doubleValue();
        // Previous pulse input 1 is scaled by ST1IMPIN1KL.
        final int nks = this.ramData.getST1IMPIN1KL().getTypeC(false).intValue();

        return valueTemp * Math.pow(10, -1d * nks);
    }

    @RawGetter(EnumParameters.ACCOUNTING_DATE_1_PULS_INPUT_2_LAST)
    public final Double getAccountingDate1PulsInput2Last() {

        final double valueTemp = this.ramData.getST1IMP2L().getTypeA(false).doubleValue();
        // Previous pulse input 2 is scaled by ST1IMPIN2KL.
        final int nks = this.ramData.getST1IMPIN2KL().getTypeC(false).intValue();

        return valueTemp * Math.pow(10, -1d * nks);
    }

    @RawGetter(EnumParameters.ACCOUNTING_DATE_2_DATE_CURRENT)
    public final DatePoint getAccountingDate2DateCurrent() {
        // Accounting date 2 mirrors date 1, reading the ST2 registers.
        return this.ramData.getST2DATEA().getTypeG(false);
    }

    @RawGetter(EnumParameters.ACCOUNTING_DATE_2_ENERGY_CURRENT)
    public final Double getAccountingDate2EnergyCurrent() {

        double value;

        // Same ENAKCM choice between KOMMAE and KOMMAV.
        final int rawValue = this.ramData.getENAKCM().getTypeC(false).intValue();
        int nks;

        switch (rawValue) {

            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                value = this.ramData.getST2ENGYA().getTypeA(false).doubleValue();
                nks = this.ramData.getKOMMAE().getTypeB(false).intValue();
                value = value * Math.pow(10, -1d * nks);
                break;
            case 12:
            case 14:
                value = this.ramData.getST2ENGYA().getTypeA(false).doubleValue();
                nks = this.ramData.getKOMMAV().getTypeB(false).intValue();
                value = value * Math.pow(10, -1d * nks);
                break;
            default:
                throw new ParameterUnknownValueException(rawValue);

        }
        return value;

    }

    @RawGetter(EnumParameters.ACCOUNTING_DATE_2_VOLUME_CURRENT)
    public final Double getAccountingDate2VolumeCurrent() {
        // Volume scaled by KOMMAV.
        final int nks = this.ramData.getKOMMAV().getTypeB(false).intValue();

        double temp = this.ramData.getST2VOLA().getTypeA(false).doubleValue();

        temp = temp * Math.pow(10, -1d * nks);
        return temp;
    }

    @RawGetter(EnumParameters.ACCOUNTING_DATE_2_TARIFF_1_CURRENT)
    public final Double getAccountingDate2Tariff1Current() {

        double value;

        // Mode register ST2TACM1A drives the scaling, with mode 8 left unscaled.
        final int rawValue = this.ramData.getST2TACM1A().getTypeC(false).intValue();
        int nks;

        switch (rawValue) {

            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                value = this.ramData.getST2TARIF1A().getTypeA(false).doubleValue();
                nks = this.ramData.getKOMMAE().getTypeB(false).intValue();
                value = value * Math.pow(10, -1d * nks);
                break;
            case 8:
                value = this.ramData.getST2TARIF1A().getTypeA(false).doubleValue();
                break;
            case 12:
            case 14:
                value = this.ramData.getST2TARIF1A().getTypeA(false).doubleValue();
                nks = this.ramData.getKOMMAV().getTypeB(false).intValue();
                value = value * Math.pow(10, -1d * nks);
                break;
            default:
                throw new ParameterUnknownValueException(rawValue);
        }
        return value;
    }

    @RawGetter(EnumParameters.ACCOUNTING_DATE_2_TARIFF_2_CURRENT)
    public final Double getAccountingDate2Tariff2Current() {

        double value;

        // Mode register ST2TACM2A drives the scaling.
        final int rawValue = this.ramData.getST2TACM2A().getTypeC(false).intValue();
        int nks;

        switch (rawValue) {

            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                value = this.ramData.getST2TARIF2A().getTypeA(false).doubleValue();
                nks = this.ramData.getKOMMAE().getTypeB(false).intValue();
                value = value * Math.pow(10, -1d * nks);
                break;
            case 8:
                value = this.ramData.getST2TARIF2A().getTypeA(false).doubleValue();
                break;
            case 12:
            case 14:
                value = this.ramData.getST2TARIF2A().getTypeA(false).doubleValue();
                nks = this.ramData.getKOMMAV().getTypeB(false).intValue();
                value = value * Math.pow(10, -1d * nks);
                break;
            default:
                throw new ParameterUnknownValueException(rawValue);
        }
        return value;
    }

    @RawGetter(EnumParameters.ACCOUNTING_DATE_2_PULS_INPUT_1_CURRENT)
    public final Double getAccountingDate2PulsInput1Current() {

        final double valueTemp = this.ramData.getST2IMP1A().getTypeA(false).doubleValue();
        // Scaled by ST2IMPIN1KA.
        final int nks = this.ramData.getST2IMPIN1KA().getTypeC(false).intValue();

        return valueTemp * Math.pow(10, -1d * nks);
    }

    @RawGetter(EnumParameters.ACCOUNTING_DATE_2_PULS_INPUT_2_CURRENT)
    public final Double getAccountingDate2PulsInput2Current() {

        final double valueTemp = this.ramData.getST2IMP2A().getTypeA(false).doubleValue();
        // Scaled by ST2IMPIN2KA.
        final int nks = this.ramData.getST2IMPIN2KA().getTypeC(false).intValue();

        return valueTemp * Math.pow(10, -1d * nks);
    }

    @RawGetter(EnumParameters.ACCOUNTING_DATE_2_DATE_LAST)
    public final DatePoint getAccountingDate2DateLast() {
        // Previous-period date from ST2DATEL.
        return this.ramData.getST2DATEL().getTypeG(false);
    }

    @RawGetter(EnumParameters.ACCOUNTING_DATE_2_ENERGY_LAST)
    public final Double getAccountingDate2EnergyLast() {

        double value;

        // Previous-period energy with the ENAKCM choice.
        final int rawValue = this.ramData.getENAKCM().getTypeC(false).intValue();
        int nks;

        switch (rawValue) {

            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                value = this.ramData.getST2ENGYL().getTypeA(false).doubleValue();
                nks = this.ramData.getKOMMAE().getTypeB(false).intValue();
                value = value * Math.pow(10, -1d * nks);
                break;
            case 12:
            case 14:
                value = this.ramData.getST2ENGYL().getTypeA(false).doubleValue();
                nks = this.ramData.getKOMMAV().getTypeB(false).intValue();
                value = value * Math.pow(10, -1d * nks);
                break;
            default:
                throw new ParameterUnknownValueException(rawValue);

        }
        return value;

    }

    @RawGetter(EnumParameters.ACCOUNTING_DATE_2_VOLUME_LAST)
    public final Double getAccountingDate2VolumeLast() {
        // Previous-period volume scaled by KOMMAV.
        final int nks = this.ramData.getKOMMAV().getTypeB(false).intValue();

        double temp = this.ramData.getST2VOLL().getTypeA(false).doubleValue();

        temp = temp * Math.pow(10, -1d * nks);
        return temp;
    }

    @RawGetter(EnumParameters.ACCOUNTING_DATE_2_TARIFF_1_LAST)
    public final Double getAccountingDate2Tariff1Last() {

        double value;

        // ST2TACM1L selects the scaling for previous tariff 1.
        final int rawValue = this.ramData.getST2TACM1L().getTypeC(false).intValue();
        int nks;

        switch (rawValue) {

            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                value = this.ramData.getST2TARIF1L().getTypeA(false).doubleValue();
                nks = this.ramData.getKOMMAE().getTypeB(false).intValue();
                value = value * Math.pow(10, -1d * nks);
                break;
            case 8:
                value = this.ramData.getST2TARIF1L().getTypeA(false).doubleValue();
                break;
            case 12:
            case 14:
                value = this.ramData.getST2TARIF1L().getTypeA(false).doubleValue();
                nks = this.ramData.getKOMMAV().getTypeB(false).intValue();
                value = value * Math.pow(10, -1d * nks);
                break;
            default:
                throw new ParameterUnknownValueException(rawValue);
        }
        return value;
    }

    @RawGetter(EnumParameters.ACCOUNTING_DATE_2_TARIFF_2_LAST)
    public final Double getAccountingDate2Tariff2Last() {

        double value;

        // ST2TACM2L selects the scaling for previous tariff 2.
        final int rawValue = this.ramData.getST2TACM2L().getTypeC(false).intValue();
        int nks;

        switch (rawValue) {

            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                value = this.ramData.getST2TARIF2L().getTypeA(false).doubleValue();
                nks = this.ramData.getKOMMAE().getTypeB(false).intValue();
                value = value * Math.pow(10, -1d * nks);
                break;
            case 8:
                value = this.ramData.getST2TARIF2L().getTypeA(false).doubleValue();
                break;
            case 12:
            case 14:
                value = this.ramData.getST2TARIF2L().getTypeA(false).doubleValue();
                nks = this.ramData.getKOMMAV().getTypeB(false).intValue();
                value = value * Math.pow(10, -1d * nks);
                break;
            default:
                throw new ParameterUnknownValueException(rawValue);
        }
        return value;
    }

    @RawGetter(EnumParameters.ACCOUNTING_DATE_2_PULS_INPUT_1_LAST)
    public final Double getAccountingDate2PulsInput1Last() {

        final double valueTemp = this.ramData.getST2IMP1L().getTypeA(false).doubleValue();
        // Scaled by ST2IMPIN1KL.
        final int nks = this.ramData.getST2IMPIN1KL().getTypeC(false).intValue();

        return valueTemp * Math.pow(10, -1d * nks);
    }

    @RawGetter(EnumParameters.ACCOUNTING_DATE_2_PULS_INPUT_2_LAST)
    public final Double getAccountingDate2PulsInput2Last() {

        final double valueTemp = this.ramData.getST2IMP2L().getTypeA(false).doubleValue();
        // Scaled by ST2IMPIN2KL.
        final int nks = this.ramData.getST2IMPIN2KL().getTypeC(false).intValue();

        return valueTemp * Math.pow(10, -1d * nks);
    }


    /**
     * Reports whether DTFZEIT counts as modified; setDate and setTime write it through the helper.
     */
    public final Boolean getWriteDate() {
        return (this.ramData.isModified(EnumRamVariables.DTFZEIT));
    }

    public final Boolean getWritePrimaryAddress1() {
        // UVOWNAD1 is written by setPrimaryAddress1.
        return (this.ramData.isModified(EnumRamVariables.UVOWNAD1));
    }

    public final Boolean getWritePrimaryAddress2() {
        // UVOWNAD2 is written by setPrimaryAddress2.
        return this.ramData.isModified(EnumRamVariables.UVOWNAD2);
    }

    public final Boolean getWriteSecondaryAddress() {
        // NNUM is written by setSecondaryAddress.
        return this.ramData.isModified(EnumRamVariables.NNUM);
    }

    public final Boolean getWritePulseInputValue1() {
        // No method in this class writes IMPCNT1.
        return this.ramData.isModified(EnumRamVariables.IMPCNT1);
    }

    public final Boolean getWritePulseInputValue2() {
        // No method in this class writes IMPCNT2.
        return this.ramData.isModified(EnumRamVariables.IMPCNT2);
    }

    public final Boolean getWriteAccountingDate1() {
        // No method in this class writes ST1DATEN.
        return this.ramData.isModified(EnumRamVariables.ST1DATEN);
    }

    public final Boolean getWriteAccountingDate2() {
        // No method in this class writes ST2DATEN.
        return this.ramData.isModified(EnumRamVariables.ST2DATEN);
    }

    public final Boolean getWriteBattery() {
        // No method in this class writes REMABATL.
        return this.ramData.isModified(EnumRamVariables.REMABATL);
    }

    public final Boolean getResetHistoryLog1() {
        // EEH1PTR is zeroed by setHistoryLog1ContentConfiguration, so changing the log 1 content
        // is reported as a reset.
        return this.ramData.isModified(EnumRamVariables.EEH1PTR);
    }

    public final Boolean getResetHistoryLog2() {
        // EEH2PTR is zeroed by setHistoryLog2ContentConfiguration.
        return this.ramData.isModified(EnumRamVariables.EEH2PTR);
    }

}
