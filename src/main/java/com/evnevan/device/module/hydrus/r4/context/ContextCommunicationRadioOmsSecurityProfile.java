/*
 * Presents the OMS security profile as a single selection between Profile A and Profile B, and
 * writes the choice back to HFMOMSPROFB. The getter shows the parameter only for radio meter types
 * with HFMCH0OMF set and the profile parameter injected. It remembers the profile seen on the
 * first active call and uses it, with the user group ordinal, to choose the offered values and the
 * read-only state. resetInitialOmsSecurityProfile clears that memory so the next call captures the
 * profile again.
 */
package com.evnevan.device.module.hydrus.r4.context;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.UserGroup;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.EnumOmsSecurityProfile;
import com.evnevan.device.module.hydrus.r4.Annotations;
import com.evnevan.device.module.hydrus.r4.EnumParameters;
import com.evnevan.device.module.hydrus.r4.IRamData;

public final class ContextCommunicationRadioOmsSecurityProfile {

    //#--------------------------------------------------
    //# variables
    //#--------------------------------------------------

    @Annotations.DeviceInject
    private IDeviceModel deviceModel;

    @Annotations.DeviceInject
    private IRamData ramData;

    /**
     * When this injection is absent, the getter deactivates the parameter and never captures an
     * initial profile.
     */
    @Annotations.ParamInject(EnumParameters.COMMUNICATION_RADIO_OMS_SECURITY_PROFILE)
    private ISingleSelectionParameterValue<EnumOmsSecurityProfile> omsSecurityProfileParameter;


    /**
     * The profile read on the first call of {@code getCommunicationRadioOmsSecurityProfile}; together with the current user group it decides which
     * profiles are offered and whether the selection is read-only. It stays until {@code resetInitialOmsSecurityProfile} is called.
     */
    private EnumOmsSecurityProfile initialOmsSecurityProfile;


    /**
     * @return either null (not yet read) or the profile read on the first call
     */
    public EnumOmsSecurityProfile retrieveInitialOmsSecurityProfile() {
        // Returns null until the getter has passed its activity checks once, and again after a
        // reset.
        return this.initialOmsSecurityProfile;
    }


    /**
     * The next active getter call stores the then-current RAM profile as the new initial one.
     */
    public void resetInitialOmsSecurityProfile() {
        this.initialOmsSecurityProfile = null;
    }


    @Annotations.RawGetter(EnumParameters.COMMUNICATION_RADIO_OMS_SECURITY_PROFILE)
    public EnumOmsSecurityProfile getRawValue() {
        // Only 0 maps to Profile A; any other value in HFMOMSPROFB reads as Profile B.
        return this.ramData.getHFMOMSPROFB().getTypeC(false).intValue() == 0 ? EnumOmsSecurityProfile.PROFILE_A : EnumOmsSecurityProfile.PROFILE_B;
    }


    @Annotations.ParameterGetter(EnumParameters.COMMUNICATION_RADIO_OMS_SECURITY_PROFILE)
    public ISingleSelectionParameterValue<EnumOmsSecurityProfile> getCommunicationRadioOmsSecurityProfile(final ISingleSelectionParameterValue<EnumOmsSecurityProfile> val) {
        final ISingleSelectionParameterValue<EnumOmsSecurityProfile> value = val;

        // Inactive and read-only when neither bit 0x01 nor bit 0x02 of METERTYPE is set.
        if ((this.ramData.getMETERTYPE().getTypeC(false).intValue() & 0x01) <= 0 && (this.ramData.getMETERTYPE().getTypeC(false).intValue() & 0x02) <= 0) {
            value.setActive(false);
            value.setReadOnly(true);
        }
        else if (this.omsSecurityProfileParameter == null || !this.ramData.getHFMCH0OMF().getTypeD(false)) {
            // Also inactive when OMF is off or the injected parameter is null.
            value.setActive(false);
            value.setReadOnly(true);
        }
        else {
            value.setActive(true);
            value.setReadOnly(false);

            final UserGroup currentUserGroup = this.deviceModel.getDeviceRuntimeData().getAvailableUserGroup();
            final EnumOmsSecurityProfile currentValue = this.getRawValue();

            // Captured only once, so later writes through setRawValue do not change which branch
            // below is taken until a reset.
            if (this.initialOmsSecurityProfile == null) {
                this.initialOmsSecurityProfile = currentValue;
            }

            // The option list is rebuilt on every call; with any initial value other than A or B
            // it stays empty.
            value.getPossibleValues().clear();
            if (this.initialOmsSecurityProfile == EnumOmsSecurityProfile.PROFILE_A) {
                // Starting from Profile A, both options are listed, but user group ordinal 0 may
                // not change them.
                if (currentUserGroup.ordinal() < 1)
                {
                    value.setReadOnly(true);
                }
                else {
                    value.setReadOnly(false);
                }
                value.getPossibleValues().add(EnumOmsSecurityProfile.PROFILE_A);
                value.getPossibleValues().add(EnumOmsSecurityProfile.PROFILE_B);
            }
            else if (this.initialOmsSecurityProfile == EnumOmsSecurityProfile.PROFILE_B) {
                // Starting from Profile B, ordinal 0 sees both options as read-only, ordinals 1
                // and 2 are offered only Profile B, and ordinals 3 and above may choose either.
                if (currentUserGroup.ordinal() < 1)
                {
                    value.getPossibleValues().add(EnumOmsSecurityProfile.PROFILE_A);
                    value.getPossibleValues().add(EnumOmsSecurityProfile.PROFILE_B);

                    value.setReadOnly(true);
                }
                else if (currentUserGroup.ordinal() < 3)
                {
                    value.getPossibleValues().add(EnumOmsSecurityProfile.PROFILE_B);
                    value.setReadOnly(false);
                }
                else {
                    value.getPossibleValues().add(EnumOmsSecurityProfile.PROFILE_A);
                    value.getPossibleValues().add(EnumOmsSecurityProfile.PROFILE_B);
                    value.setReadOnly(false);
                }
            }

            // The selection always shows the live RAM profile, not the initial one.
            value.setSelection(currentValue);
        }

        return value;
    }


    @Annotations.RawSetter(EnumParameters.COMMUNICATION_RADIO_OMS_SECURITY_PROFILE)
    public void setRawValue(final EnumOmsSecurityProfile pValue) {
        final EnumOmsSecurityProfile value = pValue;
        // Profile A writes 0x00; anything else, including null, writes 0x01.
        if (EnumOmsSecurityProfile.PROFILE_A == value) {
            this.ramData.setHFMOMSPROFB(new HexString(new int[] { 0x00 })); // 0x00: AES128; 0x01: AES 160
        }
        else {
            this.ramData.setHFMOMSPROFB(new HexString(new int[] { 0x01 }));
        }
    }
}
