/*
 * Switches the radio mobile frame between a normal mode and two enhanced due-date modes: 31 daily
 * values or 29 hourly values. Reading first checks whether the frame-type register has both low
 * bits set, and only then classifies the ICP due-date spacing unit and entry count. On its first
 * enhanced read it also caches a start date-time, which it gets by rolling the stored ICP due date
 * forward past the device's current time. Writing sets the frame type, frame gap and mobile
 * period, and for the enhanced modes it also sets the ICP SC, SV and value-count registers. The
 * other due-date contexts compare against OFF to decide whether they are shown.
 */
package com.evnevan.device.module.izar.rc.pulse.g4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.g4.IRciG4Variant;
import com.evnevan.device.module.common.types.EnumDueDateReadingInterval;
import com.evnevan.device.module.common.types.SelectableTimeInterval;
import com.evnevan.device.module.izar.rc.pulse.g4.Annotations;
import com.evnevan.device.module.izar.rc.pulse.g4.EnumParameters;
import com.evnevan.device.module.izar.rc.pulse.g4.IRamData;
import com.evnevan.device.module.izar.rc.pulse.g4.SimpleRawValues;
import com.evnevan.device.module.izar.rc.pulse.g4.util.DueDateCalculationHelper;
import com.evnevan.device.module.izar.rc.pulse.g4.util.LifetimeUtil;

import java.util.Arrays;
import java.util.List;

import tec.uom.se.unit.Units;

public final class ContextEnhancedDueDateFrameMode {

    public static final SelectableTimeInterval<Integer> DAYS_31 = new SelectableTimeInterval<>(31, Units.DAY);
    public static final SelectableTimeInterval<Integer> HOURS_29 = new SelectableTimeInterval<>(29, Units.HOUR);
    /**
     * OFF and ERROR carry the sentinel values -1 and -2, and they are matched by reference
     * everywhere, so callers must use these exact instances.
     */
    public static final SelectableTimeInterval<Integer> OFF = new SelectableTimeInterval<>(-1, "OFF");
    public static final SelectableTimeInterval<Integer> ERROR = new SelectableTimeInterval<>(-2, "ERROR");
    /**
     * ERROR is never offered for selection; it only comes back from getRawValue when the ICP
     * registers fit neither enhanced pattern.
     */
    private static final List<SelectableTimeInterval<Integer>> POSSIBLE_VALUES = Arrays.asList(OFF, DAYS_31, HOURS_29);
    /**
     * This is filled in at most once per instance, on the first raw read that finds enhanced mode
     * on.
     */
    private DateTimePoint initialDateTime;
    @Annotations.DeviceInject
    private IRamData ramData;
    @Annotations.DeviceInject
    private IRciG4Variant variant;
    @Annotations.DeviceInject
    private SimpleRawValues simpleRawValues;
    @Annotations.DeviceInject
    private DueDateCalculationHelper dueDateHelper;
    @Annotations.DeviceInject
    private LifetimeUtil lifetimeUtil;

    @Annotations.RawGetter(EnumParameters.ENHANCED_DUE_DATE_FRAME_MODE)
    private SelectableTimeInterval<Integer> getRawValue() {
        SelectableTimeInterval<Integer> result;
        int enhancedFrameType = ramData.getRFMobileFrameConfigurationFrameType().getTypeC().intValue();
        // Enhanced mode needs bits 0 and 1 both set. For example, frame type 3 or 7 passes, while
        // type 2 reads as OFF without the ICP registers being read at all.
        if ((enhancedFrameType & 3) != 3) {
            result = OFF;
        } else {
            result = getResult();
            // The first enhanced read rolls the stored ICP due date forward by DAY or HOUR steps
            // relative to the device's current date and time. An ERROR result leaves the interval
            // null, and a null result from the helper keeps the stored date.
            if (initialDateTime == null) {
                DateTimePoint oldDueDate = ofOldIcpDueDate();
                EnumDueDateReadingInterval interval = null;
                if (result == DAYS_31) {
                    interval = EnumDueDateReadingInterval.DAY;
                } else if (result == HOURS_29) {
                    interval = EnumDueDateReadingInterval.HOUR;
                }

                DateTimePoint currentDateTime = new DateTimePoint(simpleRawValues.getCurrentDate(), simpleRawValues.getCurrentTime());
                DateTimePoint newDueDate = dueDateHelper.rollOldDueDateToNext(oldDueDate, currentDateTime, interval);
                initialDateTime = newDueDate == null ? oldDueDate : newDueDate;
            }

        }
        return result;
    }

    private SelectableTimeInterval<Integer> getResult() {
        int spacingUnit = ramData.getICPDueDateSCSpacingUnit().getTypeC().intValue();
        int numberOfEntries = ramData.getICPDueDateNumberOfProfileValues().getTypeC().intValue();

        // For example, spacing unit 3 with 31 entries gives DAYS_31, unit 2 with 29 entries gives
        // HOURS_29, and unit 2 with 31 entries fits neither pattern and gives ERROR.
        return spacingUnit == 3 && numberOfEntries == 31 ? DAYS_31
                : spacingUnit == 2 && numberOfEntries == 29 ? HOURS_29 : ERROR;
    }

    private DateTimePoint ofOldIcpDueDate() {
        HexString[] parts = {
                ramData.getICPDueDateTime(),
                ramData.getICPDueDate()
        };
        // The ICP time bytes come before the date bytes, and the joined bytes are decoded as one
        // type F date-time.
        final HexString hsOldIcpDueDate = HexString.concatenate(parts);
        return hsOldIcpDueDate.getTypeF(false);
    }

    @Annotations.RawSetter(EnumParameters.ENHANCED_DUE_DATE_FRAME_MODE)
    public void setRawValue(SelectableTimeInterval<Integer> enhancedFrameModeDueDate) {

        // ERROR cannot be written, so selecting it leaves every register in RAM unchanged.
        if (enhancedFrameModeDueDate == ERROR) {
            // do nothing
            return;
        }

        HexString periodMobile = ramData.getPERIODMOBILE();
        HexString rfMobileFrameConfigurationFrameType = ramData.getRFMobileFrameConfigurationFrameType();
        HexString rfMobileFrameConfigurationFrameGap = ramData.getRFMobileFrameConfigurationFrameGap();

        if (enhancedFrameModeDueDate == OFF) {
            // Frame type 2 has bit 0 clear, so getRawValue reports OFF after this write. The ICP
            // due-date registers keep whatever values they already held.
            rfMobileFrameConfigurationFrameType.setTypeC(2L);
            rfMobileFrameConfigurationFrameGap.setTypeC(5L);
            periodMobile.setTypeC(12L);
        } else {
            // Frame type 3 sets both low bits, so the next raw read goes on to classify the ICP
            // registers written below.
            rfMobileFrameConfigurationFrameType.setTypeC(3L);
            rfMobileFrameConfigurationFrameGap.setTypeC(0L);
            periodMobile.setTypeC(30L);

            HexString icpDueDateNumberOfProfileValues = ramData.getICPDueDateNumberOfProfileValues();

            HexString icpDueDateSC = ramData.getICPDueDateSC();
            // The 29 or 31 written here matches the entry count that getResult expects for
            // HOURS_29 or DAYS_31.
            if (enhancedFrameModeDueDate == HOURS_29) {
                icpDueDateSC.setTypeC(226L);// 226( 11100010 ) 3600 s ,29 Values
                icpDueDateNumberOfProfileValues.setTypeC(29L);
            } else if (enhancedFrameModeDueDate == DAYS_31) {
                icpDueDateSC.setTypeC(0xf2L);// 1d 31 units
                icpDueDateNumberOfProfileValues.setTypeC(31L);
            }
            ramData.setICPDueDateSC(icpDueDateSC);

            ramData.setICPDueDateSV(new HexString(new int[]{0x01}));

            ramData.setICPDueDateNumberOfProfileValues(icpDueDateNumberOfProfileValues);
        }

        // All three mobile configuration registers are written back in both branches, after they
        // have been modified in place.
        ramData.setPERIODMOBILE(periodMobile);
        ramData.setRFMobileFrameConfigurationFrameGap(rfMobileFrameConfigurationFrameGap);
        ramData.setRFMobileFrameConfigurationFrameType(rfMobileFrameConfigurationFrameType);
    }

    @Annotations.ParameterGetter(EnumParameters.ENHANCED_DUE_DATE_FRAME_MODE)
    public ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> getValue(ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> parameterValue) {
        // Without inverse compact profile support, the parameter is hidden and offers only OFF,
        // and getRawValue is never called, so the start date-time stays unset.
        if (variant.isInverseCompactProfileAvailable()) {
            parameterValue.setVisible(true);
            parameterValue.setActive(true);
            parameterValue.getPossibleValues().addAll(POSSIBLE_VALUES);
            parameterValue.setSelection(getRawValue());
        } else {
            parameterValue.setVisible(false);
            parameterValue.setActive(false);
            parameterValue.getPossibleValues().clear();
            parameterValue.getPossibleValues().add(OFF);
        }
        return parameterValue;
    }
}
