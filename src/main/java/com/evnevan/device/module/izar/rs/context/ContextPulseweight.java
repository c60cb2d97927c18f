/*
 * Presents the pulse weight, made of a numerator and a denominator read from RAM, as a
 * single-choice parameter.
 */
package com.evnevan.device.module.izar.rs.context;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.PulseWeight;
import com.evnevan.device.module.izar.rs.Annotations;
import com.evnevan.device.module.izar.rs.EnumParameters;
import com.evnevan.device.module.izar.rs.IRamData;

public final class ContextPulseweight {

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.RawGetter(EnumParameters.PULSEWEIGHT)
	public PulseWeight getRawValue() {
		final long numerator = this.ramData.getNumerator().getTypeB(false);
		final long denominator = this.ramData.getDenominator().getTypeB(false);
		// Both parts are decoded with getTypeB and passed on unchanged; no reduction or zero check
		// happens here.
		return new PulseWeight(numerator, denominator);
	}

	@Annotations.ParameterGetter(EnumParameters.PULSEWEIGHT)
	public ISingleSelectionParameterValue<PulseWeight> getValue(
			final ISingleSelectionParameterValue<PulseWeight> pParameterValue) {
		final PulseWeight pulseweight = getRawValue();
		// The possible values are replaced by just the current weight, so the selection offered
		// has exactly one option.
		pParameterValue.getPossibleValues().clear();
		pParameterValue.getPossibleValues().add(pulseweight);
		pParameterValue.setSelection(pulseweight);
		return pParameterValue;
	}
}
