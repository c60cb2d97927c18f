/*
 * Holds the nominal flow rate Q3 that pulse output timing is derived from. On isHydrus2Fw124ff
 * variants Q3 is read from RAM, and the parameter is read-only with an empty choice list.
 * Otherwise Q3 lives only in this object's lastValue, set through setValue, and the parameter
 * offers a fixed list of rates. Setting Q3 recomputes the minimum half period of each present
 * output whose mode is time-correct, using that output's current pulse weight. A null getRawValue
 * makes the output-2 pulse weight read-only.
 */
package com.evnevan.device.module.hydrus.v2.context;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.hydrus.HydrusVariantUtil;
import com.evnevan.device.module.common.hydrus.IHydrusVariant;
import com.evnevan.device.module.common.types.EnumHardwareVariant;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.hydrus.v2.Annotations;
import com.evnevan.device.module.hydrus.v2.EnumParameters;
import com.evnevan.device.module.hydrus.v2.EnumRamVariables;
import com.evnevan.device.module.hydrus.v2.IRamData;
import com.evnevan.device.module.hydrus.v2.util.PulseHelper;

import java.util.List;

import tec.uom.se.unit.Units;

public final class ContextPulseQ3 {

	@Annotations.DeviceInject
	private HydrusVariantUtil variantUtil;
	@Annotations.DeviceInject
	private IHydrusVariant variant;
	@Annotations.DeviceInject
	private ContextPulseOutput1Pulseweight contextPulseweight1;
	@Annotations.DeviceInject
	private ContextPulseOutput2Pulseweight contextPulseWeight2;
	@Annotations.DeviceInject
	private ContextPulseOutput1Mode contextMode1;
	@Annotations.DeviceInject
	private ContextPulseOutput2Mode contextMode2;
	@Annotations.DeviceInject
	private IRamData ramData;

	/**
	 * This is the only source of Q3 on non-isHydrus2Fw124ff variants. It is null until setValue is
	 * first called, and this class never writes it to RAM.
	 */
	private DmNumber lastValue;

	@Annotations.ParameterGetter(EnumParameters.PULSE__Q3)
	public ISingleSelectionParameterValue<DmNumber> getValue(final ISingleSelectionParameterValue<DmNumber> param) {

		final List<DmNumber> possibleValues = param.getPossibleValues();
		// The list owned by param is cleared in place, so the rates below replace earlier ones. On
		// isHydrus2Fw124ff variants the list stays empty.
		possibleValues.clear();

		if (variant.isHydrus2Fw124ff()) {
			param.setReadOnly(true);
		} else {

			possibleValues.add(new DmNumber("1.6"));
			possibleValues.add(new DmNumber("2.5"));
			possibleValues.add(new DmNumber("4.0"));
			possibleValues.add(new DmNumber("6.0"));
			possibleValues.add(new DmNumber("10"));
			possibleValues.add(new DmNumber("16"));
			possibleValues.add(new DmNumber("25"));
			possibleValues.add(new DmNumber("40"));
			possibleValues.add(new DmNumber("63"));
			possibleValues.add(new DmNumber("100"));
			possibleValues.add(new DmNumber("160"));

			// Bulk variants add the two largest rates, 250 and 400.
			if (variant.isBulkVariant()) {
				possibleValues.add(new DmNumber("250"));
				possibleValues.add(new DmNumber("400"));
			}
		}

		final DmNumber q3 = getRawValue();
		param.setSelection(q3);

		final List<EnumHardwareVariant> selection = variantUtil.parseMeterType(ramData,
				EnumRamVariables.HARDWARECONFIGMETERTYPE_NL);

		boolean active = false;
		// Q3 matters when either pulse output exists.
		if (selection.contains(EnumHardwareVariant.PULSE_OUTPUT_1)
				|| selection.contains(EnumHardwareVariant.PULSE_OUTPUT_2))
			active = true;
		param.setActive(active);
		param.setUnit(Units.CUBIC_METRE.divide(Units.HOUR));
		return param;
	}

	@Annotations.ParameterSetter(EnumParameters.PULSE__Q3)
	public void setValue(final ISingleSelectionParameterValue<DmNumber> param, final DmNumber value) {

		// The value is stored before the outputs are updated because setMinHalfPeriod is passed
		// lastValue. On isHydrus2Fw124ff variants the value is stored but getRawValue ignores it.
		lastValue = value;

		final List<EnumHardwareVariant> features = variantUtil.parseMeterType(ramData,
				EnumRamVariables.HARDWARECONFIGMETERTYPE_NL);
		if (features.contains(EnumHardwareVariant.PULSE_OUTPUT_1)) {
			final SelectableDataRecord selection = contextMode1.getRawValue();
			// Only time-correct modes receive a new half period, computed from the new Q3 and the
			// weight already stored for output 1.
			if (PulseHelper.INSTANCE.isTimeCorrect(selection)) {
				PulseHelper.INSTANCE.setMinHalfPeriod(lastValue, ramData,
						EnumRamVariables.VIRTUAL_PULSEOUTPUT_MINHALFPERIODE_INTICKS_1_L,
						contextPulseweight1.getRawValue());
			}
		}

		if (features.contains(EnumHardwareVariant.PULSE_OUTPUT_2)) {
			final SelectableDataRecord selection = contextMode2.getRawValue();
			if (PulseHelper.INSTANCE.isTimeCorrect(selection)) {
				PulseHelper.INSTANCE.setMinHalfPeriod(lastValue, ramData,
						EnumRamVariables.VIRTUAL_PULSEOUTPUT_MINHALFPERIODE_INTICKS_2_L,
						contextPulseWeight2.getRawValue());
			}
		}
	}

	@Annotations.RawGetter(EnumParameters.PULSE__Q3)
	public DmNumber getRawValue() {
		final DmNumber q3;
		if (variant.isHydrus2Fw124ff()) {
			// The RAM value is divided by 10, so a stored 25 becomes a Q3 of 2.5.
			final int q3In100Litre = ramData.getSelfDisclosureFlowRateQ3L().getTypeC(false).intValue();

			q3 = new DmNumber(Double.valueOf(q3In100Litre / 10.0), 1);
		} else {
			q3 = lastValue;
		}
		return q3;

	}

}
