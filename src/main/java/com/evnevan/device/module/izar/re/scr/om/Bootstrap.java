/*
 * Once the device model is loaded, creates one VtCalculator over the RAM variables and registers
 * it for injection under the VtCalculator class.
 */
package com.evnevan.device.module.izar.re.scr.om;

import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.AbstractBootstrap;
import com.evnevan.device.module.common.rc.pulse.VtCalculator;

public class Bootstrap extends AbstractBootstrap {

    @Override
    public void onModelLoaded(final IDeviceModel model) {
        {
            // Just register a vtcalculator class and nothing more
            final VtCalculator<EnumRamVariables> vt = new VtCalculator<EnumRamVariables>();
            // The key is the raw class, so the type argument plays no part in it.
            registerInjectionObjects(VtCalculator.class, vt);
        }
    }
}
