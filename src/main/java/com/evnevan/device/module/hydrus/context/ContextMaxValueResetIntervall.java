/*
 * Binds the shared max-value reset interval logic of AbstractContextMaxValueResetIntervall to this
 * device by giving it the QMINPERIOD and FLLOGMODE variables and the injected RAM data. The
 * overrides only call the base versions, adding this device's RawSetter and ParameterGetter
 * annotations to them.
 */
package com.evnevan.device.module.hydrus.context;

import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.hydrus.AbstractContextMaxValueResetIntervall;
import com.evnevan.device.module.common.types.SelectableTimeInterval;
import com.evnevan.device.module.hydrus.Annotations;
import com.evnevan.device.module.hydrus.EnumParameters;
import com.evnevan.device.module.hydrus.EnumRamVariables;
import com.evnevan.device.module.hydrus.IRamData;

public final class ContextMaxValueResetIntervall extends AbstractContextMaxValueResetIntervall<EnumRamVariables> {

	@Annotations.DeviceInject
	private IRamData ramData;

	/**
	 * Constructor of ContextMaxValueResetIntervall
	 */
	public ContextMaxValueResetIntervall() {
		// The base receives the two variable ids in this order. FLLOGMODE is the same byte that
		// ContextLoggingMode and the day contexts read and rewrite.
		super(EnumRamVariables.QMINPERIOD, EnumRamVariables.FLLOGMODE);
	}

	/**
	 * @see RawSetter annotation
	 */
	@Override
	@Annotations.RawSetter(EnumParameters.MAXVALUE_RESET_INTERVALL)
	public void setRawValue(SelectableTimeInterval<Integer> valueParam) {
		super.setRawValue(valueParam);
	}

	/**
	 * @see ParameterGetter annotation
	 */
	@Override
	@Annotations.ParameterGetter(EnumParameters.MAXVALUE_RESET_INTERVALL)
	public ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> getValue(
			ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> parameterValue) {
		return super.getValue(parameterValue);
	}

	@Override
	protected IGenericRamData<EnumRamVariables> getRamData() {
		// The base reads and writes through this hook, so it sees the same injected instance as
		// the other contexts; before injection the field is null.
		return this.ramData;
	}
}
