package com.evnevan.device.module.izar.radio.extend.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.izar.radio.extend.Annotations;
import com.evnevan.device.module.izar.radio.extend.EnumParameters;
import com.evnevan.device.module.izar.radio.extend.IRamData;
import com.evnevan.device.module.izar.radio.extend.SimpleParameterValues;
import com.evnevan.device.module.izar.radio.extend.SimpleRawValues;

/**
 * Custom PPP implementation for the generation string of the 1st repeat meter 
 * to be used in the repeat meter scenario.
 */
public final class ContextRepeatMeterListGeneration0 {
    /**
     * Ram data injected at runtime.
     */
    @Annotations.DeviceInject
    private IRamData ramData;
    /**
     * Parameter values injected at runtime.
     */
    @Annotations.DeviceInject
    private SimpleParameterValues simpleParameterValues;
    /**
     * Low level values injected at runtime.
     */
    @Annotations.DeviceInject
    private SimpleRawValues simpleRawValues;

    /**
     * Gets the value of the 1st repeat meter generation.
     * @return The currently active value of the 1st repeat meter generation.
     */
    @Annotations.RawGetter(EnumParameters.REPEAT_METER_LIST_GENERATION_0)
    private HexString getRawValue() {
        // The HexString is returned as held by ramData, with no check against the generation list.
        return this.ramData.getRepeatMeterListGeneration0();
    }

    /**
     * Sets the value of the 1st repeat meter generation.
     * @param value The value of the 1st repeat meter generation to set.
     */
    @SuppressWarnings("unused")
	@Annotations.RawSetter(EnumParameters.REPEAT_METER_LIST_GENERATION_0)
    private void setRawValue(final HexString value) {
        // The value goes to RAM as given, with no length check or check against the generation
        // list.
        this.ramData.setRepeatMeterListGeneration0(value);
    }

    /**
     * Gets the parameter value for the selected 1st repeat meter generation.
     * @param parameterValue The default parameter value.
     * @return The display value for the 1st repeat meter generation.
     */
    @Annotations.ParameterGetter(EnumParameters.REPEAT_METER_LIST_GENERATION_0)
    public final ISingleSelectionParameterValue<HexString> getValue(final ISingleSelectionParameterValue<HexString> parameterValue) {
        // The manufacturer is read even when entry 0 is inactive. Its code is compared as an int
        // only when the entry is active.
        final HexString manufacturer = this.ramData.getRepeatMeterListManufacturer0();
        // no generation is offered for manufacturer code 12364
        if (this.simpleRawValues.getRepeatMeterListActive0() && manufacturer.getTypeC().intValue() != 12364) {
            parameterValue.getPossibleValues().addAll(this.simpleParameterValues.getGenerationList());
            parameterValue.setActive(true);
            // The selection comes from RAM and need not be one of the offered generations.
            parameterValue.setSelection(getRawValue());
        } else {
            // Only the active flag changes here, and possible values and selection stay as passed
            // in.
            parameterValue.setActive(false);
        }
        return parameterValue;
    }
}
