package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.widget;

import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.sappel.SappelDeviceProfile;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.IDeviceProfileHandle;
import com.bridetra.metering.izar.module.config.dminternal.impl.bean.DeviceProfileHandle;
import com.bridetra.metering.izar.obfuscation.Keep;
import com.bridetra.metering.izar.obfuscation.KeepPublicGettersSetters;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>Class</b> ProfileWrapper..<br>
 */
@Keep
@KeepPublicGettersSetters
public class ProfileWrapper {

    /**
     * Derived from sappelProfile being non-null, so a wrapper given both a handle and a sappel
     * profile counts as sappel.
     */
    private final boolean sappel;
    private final IDeviceProfileHandle profileHandle;
    private final SappelDeviceProfile sappelProfile;

    /**
     * GETTER for attribute 'sappel'.
     * 
     * @return the sappel
     */
    public boolean isSappel() {
        return this.sappel;
    }

    /**
     * GETTER for attribute 'profileHandle'.
     * 
     * @return the profileHandle
     */
    public IDeviceProfileHandle getProfileHandle() {
        return this.profileHandle;
    }

    /**
     * GETTER for attribute 'sappelProfile'.
     * 
     * @return the sappelProfile
     */
    public SappelDeviceProfile getSappelProfile() {
        return this.sappelProfile;
    }

    /**
     * Creates a ProfileWrapper object.
     * 
     * @param profileHandle
     *            the profile handle
     * @param sappelProfile
     *            the sappel profile instance
     */
    public ProfileWrapper(final IDeviceProfileHandle profileHandle, final SappelDeviceProfile sappelProfile) {
        this.sappel = sappelProfile != null;
        this.profileHandle = profileHandle;
        this.sappelProfile = sappelProfile;
    }

    /**
     * Convert instantiation of list to ProfileWrapper.
     * 
     * @param profileHandles
     *            the profileHandles
     * @return the list of profile wrappers
     */
    public static List<ProfileWrapper> convertToProfileWrapper(final List<? extends IDeviceProfileHandle> profileHandles) {
        // Each handle is wrapped as a non-sappel entry in the same order; an empty input gives an
        // empty list.
        final List<ProfileWrapper> profiles = new ArrayList<>();

        for (final IDeviceProfileHandle profileHandle : profileHandles) {
            profiles.add(new ProfileWrapper(profileHandle, null));
        }
        return profiles;
    }

    /**
     * Get back the list of profile handles from the list of ProfileWrapper.
     * 
     * @param profiles
     *            the list of profile wrappers
     * @return the profileHandles
     */
    public static List<IDeviceProfileHandle> getRelatedProfileHanlde(final List<ProfileWrapper> profiles) {
        final List<IDeviceProfileHandle> profileHandles = new ArrayList<>();
        // Wrappers without a handle, such as pure sappel entries, are skipped, so the result can
        // be shorter than the input. Order is preserved.
        for (final ProfileWrapper profileWrapper : profiles) {
            final IDeviceProfileHandle profileHandle = profileWrapper.getProfileHandle();
            if (profileHandle != null) {
                profileHandles.add(profileHandle);
            }
        }
        return profileHandles;
    }

    @Override
    public String toString() {
        final StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("ProfileWrapper: Sappel=");
        stringBuilder.append(this.sappel);

        // Non-sappel wrappers must hold a handle here; sappel wrappers print only the flag.
        if (!this.sappel) {
            stringBuilder.append(", Name=");
            stringBuilder.append(this.profileHandle.getName());
            stringBuilder.append(", CreationTime=");
            stringBuilder.append(this.profileHandle.getCreationTimeInMillis());
        }

        return stringBuilder.toString();
    }

    public boolean isSystemProvided() {
        // && binds tighter than ||: sappel is always system provided, snapshots never are, and
        // other types ask the raw profile. That path requires the handle to be a
        // DeviceProfileHandle, otherwise the cast throws ClassCastException.
        return isSappel() || this.profileHandle.getType() != IDeviceProfileHandle.EnumProfileType.SNAPSHOT
                && ((DeviceProfileHandle) this.profileHandle).getRawProfile().isSystemProvided();
    }
}
