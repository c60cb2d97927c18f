/*
 * Binds PULSEOUT_2_MODE to the shared mode logic in AbstractContextPulseout2Mode. The raw setter
 * and parameter getter only call super, so that these methods carry this device's annotations. The
 * protected hooks supply the injected RAM image and the identifiers of the PULS1DEF, PULS2DEF,
 * BCRITLIM and METERTYPE registers. They also supply the placement masks 16 and 32, which equal
 * the METERTYPE bits 0x10 and 0x20 that the other contexts test for pulse outputs 1 and 2.
 */
package com.evnevan.device.module.hydrus.r4.context;

import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.hydrus.AbstractContextPulseout2Mode;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.hydrus.r4.Annotations;
import com.evnevan.device.module.hydrus.r4.EnumParameters;
import com.evnevan.device.module.hydrus.r4.EnumRamVariables;
import com.evnevan.device.module.hydrus.r4.IRamData;

public final class ContextPulseOut2Mode extends AbstractContextPulseout2Mode<EnumRamVariables> {

	/**
	 * Injected RAM image handed to the base class through getRamData.
	 */
	@Annotations.DeviceInject
	private IRamData ramData;
	
	/**
	 * Re-declared only so that the RawSetter annotation binds the inherited behaviour to this
	 * parameter.
	 */
	@Override
	@Annotations.RawSetter(EnumParameters.PULSEOUT_2_MODE)
	public void setRawValue(SelectableDataRecord v) {
		super.setRawValue(v);
	}
	
	
	@Override
	@Annotations.ParameterGetter(EnumParameters.PULSEOUT_2_MODE)
	public final ISingleSelectionParameterValue<SelectableDataRecord> getValue(
			ISingleSelectionParameterValue<SelectableDataRecord> parameter) {
				return super.getValue(parameter);
	}


	/**
	 * The hooks name the registers of this device's RAM layout that the base class reads and
	 * writes.
	 */
	@Override
	protected IGenericRamData<EnumRamVariables> getRamData() {
		return ramData;
	}
	@Override
	protected EnumRamVariables getPuls1defVariable() {
		return EnumRamVariables.PULS1DEF;
	}
	@Override
	protected EnumRamVariables getPuls2DefVariable() {
		return EnumRamVariables.PULS2DEF;
	}
	@Override
	protected EnumRamVariables getBcritlimVariable() {
		return EnumRamVariables.BCRITLIM;
	}
	@Override
	protected EnumRamVariables getMetertypeVariable() {
		return EnumRamVariables.METERTYPE;
	}


	/**
	 * 16 and 32 are single METERTYPE bits, one for each pulse output.
	 */
	@Override
	protected int getPlacementMaskPulseout1() {
		return 16;
	}


	@Override
	protected int getPlacementMaskPulseout2() {
		return 32;
	}

}
