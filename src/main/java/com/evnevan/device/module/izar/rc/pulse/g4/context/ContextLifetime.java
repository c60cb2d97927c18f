/*
 * Keeps the device lifetime as a day count in RAM and reports it in years, rescaling the stored
 * days whenever the radio frame configuration or the radio on/off bit changes. getRawValue
 * converts days to years bounded by 0 and a variant-dependent maximum. On its first call it also
 * records the current frame type, frame gap, lifetime and radio state as the "former" values. The
 * two RamChange handlers compare current RAM settings with those former values, scale the days by
 * factors from LifetimeUtil, write the result back and then store the new settings as former
 * values. Both handlers therefore rely on getRawValue having seeded those fields first.
 */
package com.evnevan.device.module.izar.rc.pulse.g4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.evnevan.device.module.common.g4.IRciG4Variant;
import com.evnevan.device.module.izar.rc.pulse.g4.Annotations;
import com.evnevan.device.module.izar.rc.pulse.g4.EnumParameters;
import com.evnevan.device.module.izar.rc.pulse.g4.EnumRamVariables;
import com.evnevan.device.module.izar.rc.pulse.g4.IRamData;
import com.evnevan.device.module.izar.rc.pulse.g4.util.LifetimeUtil;
import com.evnevan.device.module.util.internal.LifetimeCalculator;

/**
 * ContextLifetime.
 */
public final class ContextLifetime
{

    /**
     * izar framework lifetime calculator util.
     */
    @Annotations.DeviceInject
    private LifetimeUtil lifetimeUtil;

    /**
     * the device ram data.
     */
    @Annotations.DeviceInject
    private IRamData ramData;

    /**
     * The former EnhancedFrameType.
     */
    private Long formerEnhancedFrameType;

    /**
     * The former AmountOfShort.
     */
    private Long formerAmountOfShort;

    /**
     * the former lifetime.
     */
    private Long formerLifetime;

    /**
     * the device model.
     */
    @Annotations.DeviceInject
    private IDeviceModel deviceModel;

    /**
     * the device variant.
     */
    @Annotations.DeviceInject
    private IRciG4Variant variant;

    /**
     * the former radio state.
     */
    private Boolean formerRadioEnabled;

    /**
     * create a new instance of this context lifetime.
     */
    public ContextLifetime()
    {
        super();
    }

    /**
     * get the lifetime days from ram.
     * 
     * @return the value
     */
    private Long getLifeDaysFromRam()
    {
        // The day count is read from RAM on every call rather than cached, so it always reflects
        // the last write made by setRawValue.
        final Long lifeDays = this.ramData.getLifetime().getTypeC(false).longValue();
        return lifeDays;
    }

    /**
     * get radio enabled.
     * 
     * @return true, if radio enabled
     */
    private Boolean getRadioEnabled()
    {
        final HexString hexRfStatus = this.ramData.getRFControl();
        // Only bit 0 of the RF control value decides the radio state; for example 0x03 counts as
        // enabled and 0x02 as disabled.
        return (hexRfStatus.getTypeC().intValue() & 1) == 1;
    }

    /**
     * get the raw value.
     * 
     * @return the value as raw
     */
    @Annotations.RawGetter(value = EnumParameters.LIFETIME)
    public Double getRawValue()
    {
        // initialize the former values on first access
        if (this.formerEnhancedFrameType == null)
        {
            // Only the first byte of the frame type is used; masking with 0xFF makes it unsigned,
            // so a byte of -1 is stored as 255.
            this.formerEnhancedFrameType = Long.valueOf(this.ramData.getRFMobileFrameConfigurationFrameType()
                    .getByteArray()[0] & 0xFF);
        }
        if (this.formerAmountOfShort == null)
        {
            this.formerAmountOfShort = this.ramData.getRFMobileFrameConfigurationFrameGap().getTypeC(false).longValue();
        }

        if (this.formerLifetime == null)
        {
            this.formerLifetime = this.getLifeDaysFromRam();
        }

        if (this.formerRadioEnabled == null)
        {
            this.formerRadioEnabled = this.getRadioEnabled();
        }

        final Long days = this.getLifeDaysFromRam();
        final double maxLifetime;
        // The light variant allows a maximum of 16 years, and every other variant allows 15.
        if (this.variant.isLight())
        {
            maxLifetime = 16.0;
        }
        else
        {
            maxLifetime = 15.0;
        }

        // The same bounds, 0 and maxLifetime, go into both the semester rounding and the following
        // checkRange call.
        final Double semesterYears = LifetimeCalculator.roundDaysToSemester(days.doubleValue(), 0.0d, maxLifetime);

        final Double lifetimeYears = LifetimeCalculator.checkRange(semesterYears.doubleValue(), 0.0d, maxLifetime);

        return lifetimeYears;
    }

    /**
     * set the raw value.
     * 
     * @param newValue
     *            the new value to set
     */
    private void setRawValue(final Long newValue)
    {
        // Reads the lifetime HexString, stores the new day count in it with setTypeB and passes it
        // back through setLifetime.
        final HexString h = this.ramData.getLifetime();
        h.setTypeB(newValue, false);
        this.ramData.setLifetime(h);
    }

    /**
     * onChange Parameter {@link EnumRamVariables#RF_MOBILE_FRAME_CONFIGURATION_FRAME_TYPE} and
     * {@link EnumRamVariables#RF_MOBILE_FRAME_CONFIGURATION_FRAME_GAP} and {@link EnumParameters#LIFETIME}.
     */
    @Annotations.RamChange(ramVariables = { EnumRamVariables.RF_MOBILE_FRAME_CONFIGURATION_FRAME_TYPE,
            EnumRamVariables.RF_MOBILE_FRAME_CONFIGURATION_FRAME_GAP }, value = EnumParameters.LIFETIME)
    public void onChangeParameter()
    {
        final long enhancedFrameType = this.ramData.getRFMobileFrameConfigurationFrameType().getByteArray()[0] & 0xFF;
        
        final long amountOfShort = this.ramData.getRFMobileFrameConfigurationFrameGap().getTypeC(false).intValue();
        final Double newFactor = this.lifetimeUtil.getFactor(enhancedFrameType, amountOfShort);
        // Compares against the settings recorded at the previous change, or at the first
        // getRawValue call, to get the factor that applied to the current day count.
        final Double oldFactor = this.lifetimeUtil.getFactor(this.formerEnhancedFrameType.intValue(),
                this.formerAmountOfShort.intValue());

        Long days = this.getLifeDaysFromRam();

        // If either combination has no factor, RAM keeps its day count, but the former values are
        // still moved to the current settings below.
        if (newFactor != null && oldFactor != null)
        {

            // The days are scaled by the ratio of the new factor to the old one; for example, 1000
            // days with an old factor of 1.0 and a new factor of 2.0 become 2000.
            days = Math.round(days.doubleValue() * (newFactor.doubleValue() / oldFactor.doubleValue()));

            this.setRawValue(days);
        }

        // These values are updated only after rescaling, so that the next change is measured
        // against this configuration.
        this.formerAmountOfShort = amountOfShort;
        this.formerEnhancedFrameType = enhancedFrameType;
        this.formerLifetime = days;
    }

    /**
     * onChangeOnOff.
     */
    @Annotations.RamChange(ramVariables = { EnumRamVariables.RF_CONTROL }, value = EnumParameters.LIFETIME)
    public void onChangeOnOff()
    {
        final int enhancedFrameType = this.ramData.getRFMobileFrameConfigurationFrameType().getByteArray()[0] & 0xFF;
        final int amountOfShort = this.ramData.getRFMobileFrameConfigurationFrameGap().getTypeC(false).intValue();

        final boolean radioEnabled = getRadioEnabled();

        final Double factor = this.lifetimeUtil.getFactor(enhancedFrameType, amountOfShort);
        Long days = this.getLifeDaysFromRam();

        double rawResult = days.doubleValue();
        // Days are multiplied only on a switch from off to on, and divided only on a switch from
        // on to off; for example, 3000 days with factor 0.5 become 1500 when the radio is turned
        // on and 3000 again when it is turned off.
        if (factor != null && radioEnabled && !this.formerRadioEnabled)
        {
            rawResult = days.doubleValue() * factor.doubleValue();
        }
        else if (factor != null && !radioEnabled && this.formerRadioEnabled)
        {
            rawResult = days.doubleValue() / factor.doubleValue();
        }

        // When the state did not change or no factor exists, rawResult is still the stored day
        // count, so the value written back is unchanged.
        days = Math.round(rawResult);

        this.setRawValue(days);
        this.formerRadioEnabled = radioEnabled;
        this.formerLifetime = days;
    }
}
