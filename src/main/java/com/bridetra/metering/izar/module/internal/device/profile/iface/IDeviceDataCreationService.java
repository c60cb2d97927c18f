package com.bridetra.metering.izar.module.internal.device.profile.iface;

import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.IDeviceModelInternal;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api.IDeviceProfile;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api.IDeviceSnapshot;

import java.util.Map;

/**
 * Creates profiles and snapshots from device models.
 */
public interface IDeviceDataCreationService {

    /**
     * @param deviceModel device model
     * @return profile of the parameters changed in the model
     */
    IDeviceProfile createChangeProfile(IDeviceModelInternal deviceModel);

    /**
     * @param deviceModel device model
     * @return profile of all parameters of the model
     */
    IDeviceProfile createFullProfile(IDeviceModelInternal deviceModel);

    /**
     * @param deviceModel device model
     * @return snapshot of the model
     */
    IDeviceSnapshot createSnapshot(IDeviceModelInternal deviceModel);

    /**
     * @param profile1 first profile
     * @param profile2 second profile, its values win
     * @return the merged profile
     */
    IDeviceProfile mergeProfiles(IDeviceProfile profile1, IDeviceProfile profile2);

    /**
     * @param keySet  values of the profile
     * @param rdcType type of the data concentrator
     * @return full profile of a data concentrator
     */
    IDeviceProfile createFullProfileRDC(Map<String, String> keySet, String rdcType);
}
