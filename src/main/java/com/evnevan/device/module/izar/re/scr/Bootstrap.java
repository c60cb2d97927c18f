/*
 * When the device model loads, creates one VtCalculator and registers it under the
 * VtCalculator.class key, which is the type SimpleParameterValues declares for its @DeviceInject
 * calculator field.
 */
package com.evnevan.device.module.izar.re.scr;

import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.AbstractBootstrap;
import com.evnevan.device.module.common.rc.pulse.VtCalculator;

public class Bootstrap extends AbstractBootstrap {

	@Override
	public void onModelLoaded(final IDeviceModel pModel) {
		@SuppressWarnings({"unchecked", "rawtypes"})
		VtCalculator<EnumRamVariables> vtCalculator = new VtCalculator();
		registerInjectionObjects(VtCalculator.class, vtCalculator);
	}
}
