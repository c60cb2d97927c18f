/*
 * Registers one new OSNMenu and one new AsciiHelper as injection objects, keyed by their classes,
 * each time the device model finishes loading, so fields of those types can be filled from them.
 */
package com.evnevan.device.module.izar.re.acm.eco;

import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.AbstractBootstrap;
import com.evnevan.device.module.common.utils.AsciiHelper;
import com.evnevan.device.module.izar.re.acm.eco.util.OSNMenu;

public class Bootstrap extends AbstractBootstrap{

    /**
     * Registers the objects available for injection.
     * @param __model the loaded model
     */
    @Override
    public void onModelLoaded(IDeviceModel __model) {
        OSNMenu menu = new OSNMenu();
        registerInjectionObjects(OSNMenu.class, menu);
        AsciiHelper ascii = new AsciiHelper();
        super.registerInjectionObjects(AsciiHelper.class, ascii);
    }

}
