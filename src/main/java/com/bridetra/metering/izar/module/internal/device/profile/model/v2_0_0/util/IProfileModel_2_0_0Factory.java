/*
 * Declares the typed creation methods of the profile model 2.0.0 factory. INSTANCE is the
 * implementation's eINSTANCE, so both names reach the one object resolved by init() when the
 * implementation class loads.
 */
package com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.util;

import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api.IDeviceProfile;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api.IDeviceProfileValue;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api.IDeviceSnapshot;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.impl.ProfileModel_2_0_0FactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * Factory of the profile model 2.0.0.
 */
public interface IProfileModel_2_0_0Factory extends EFactory {

    /** The singleton instance of the factory. */
    IProfileModel_2_0_0Factory INSTANCE = ProfileModel_2_0_0FactoryImpl.eINSTANCE;

    /**
     * Each call returns a new object; the generic create(EClass) maps classifier IDs onto these
     * three methods.
     */
    IDeviceProfile createDeviceProfile();

    IDeviceSnapshot createDeviceSnapshot();

    IDeviceProfileValue createDeviceProfileValue();
}
