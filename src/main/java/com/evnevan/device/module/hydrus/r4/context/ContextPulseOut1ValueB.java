/*
 * Binds PULSEOUT_1_VALUE_B to the shared pulse-output-1 logic in AbstractContextPulseout1ValueB.
 * The overrides of the raw getter, raw setter and parameter getter only call super, so that these
 * methods carry this device's annotations. The protected hooks hand the base class the injected
 * RAM image, the identifiers of the registers it reads and writes, and the placement mask.
 */
package com.evnevan.device.module.hydrus.r4.context;

import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.common.hydrus.AbstractContextPulseout1ValueB;
import com.evnevan.device.module.hydrus.r4.Annotations;
import com.evnevan.device.module.hydrus.r4.EnumParameters;
import com.evnevan.device.module.hydrus.r4.EnumRamVariables;
import com.evnevan.device.module.hydrus.r4.IRamData;

public final class ContextPulseOut1ValueB extends AbstractContextPulseout1ValueB<EnumRamVariables> {
	/**
	 * Injected RAM image that getRamData exposes to the base class.
	 */
	@Annotations.DeviceInject
	private IRamData ramData;
	
	/**
	 * Re-declared only so that the RawGetter annotation binds the inherited behaviour to this
	 * parameter.
	 */
	@Override
	@Annotations.RawGetter(EnumParameters.PULSEOUT_1_VALUE_B)
	public Long getRawValue() {
		return super.getRawValue();
	}
	
	@Override
	@Annotations.RawSetter(EnumParameters.PULSEOUT_1_VALUE_B)
	public void setRawValue(Long v){
		super.setRawValue(v);
	}
	

	@Override
	@Annotations.ParameterGetter(EnumParameters.PULSEOUT_1_VALUE_B)
	public final IPrimitiveParameterValue getValue(IPrimitiveParameterValue parameter) {
		return super.getValue(parameter);
	}

	@Override
	protected IGenericRamData<EnumRamVariables> getRamData() {
		return ramData;
	}

	/**
	 * Each hook names the register of this device's RAM layout that the base class should use for
	 * that role.
	 */
	@Override
	protected EnumRamVariables getVolunitVariable() {
		return EnumRamVariables.VOLUNIT;
	}

	@Override
	protected EnumRamVariables getMetertypeVariable() {
		return EnumRamVariables.METERTYPE;
	}

	@Override
	protected EnumRamVariables getKommakfVariable() {
		return EnumRamVariables.KOMMAKF;
	}

	@Override
	protected EnumRamVariables getPuwertVariable() {
		return EnumRamVariables.PUWERT;
	}

	@Override
	protected EnumRamVariables getPlevVariable() {
		return EnumRamVariables.PLEV;
	}

	@Override
	protected EnumRamVariables getPuls1defVariable() {
		return EnumRamVariables.PULS1DEF;
	}

	/**
	 * 16 is the METERTYPE bit 0x10 that ContextPulseOut1Value also tests for pulse output 1.
	 */
	@Override
	protected int getPlacementMaskPulseout1() {
		return 16;
	}
}
