/*
 * Maps the device's OMS security profile parameter between a RAM flag and a single-selection
 * value. getRawValue reads the HFOMSPROFA flag, and setRawValue writes it together with RMBQRADIO.
 * getValue builds the selectable profiles from the current user group and from the profile it
 * first saw in this context. That first profile stays in initialOmsSecurityProfile across getValue
 * calls until resetInitialOmsSecurityProfile clears it, so the choices follow the starting profile
 * rather than the latest selection. The parameter is active only when there is an internal radio
 * and no external radio module.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.UserGroup;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.EnumOmsSecurityProfile;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

public final class ContextCommunicationRadioOmsSecurityProfile {

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.DeviceInject
    private IDeviceModel deviceModel;

    /**
     * Stays null until getValue first runs with the parameter active. After that getValue never
     * overwrites it, and only resetInitialOmsSecurityProfile sets it back to null.
     */
    private EnumOmsSecurityProfile initialOmsSecurityProfile;

    public EnumOmsSecurityProfile retrieveInitialOmsSecurityProfile() {
        return this.initialOmsSecurityProfile;
    }

    public void resetInitialOmsSecurityProfile() {
        this.initialOmsSecurityProfile = null;
    }

    @Annotations.RawGetter(EnumParameters.COMMUNICATION_RADIO_OMS_SECURITY_PROFILE)
    public EnumOmsSecurityProfile getRawValue() {
        // Only the value 1 yields PROFILE_A, and 0 or any other number yields PROFILE_B, so the
        // result is never null.
        return (this.ramData.getHFOMSPROFA().getTypeC(false).intValue() == 1 ? EnumOmsSecurityProfile.PROFILE_A : EnumOmsSecurityProfile.PROFILE_B);
    }
    
    @Annotations.ParameterGetter(EnumParameters.COMMUNICATION_RADIO_OMS_SECURITY_PROFILE)
    public ISingleSelectionParameterValue<EnumOmsSecurityProfile> getValue(final ISingleSelectionParameterValue<EnumOmsSecurityProfile> parameterValue) {
        // The radio counts as internal when either the 434 or the 868 hardware flag is set, and as
        // external when either module slot reports type 18.
        final boolean internalradio = this.ramData.getHWOHF434().getTypeD() || this.ramData.getHWOHF868().getTypeD();
        final boolean externalradio = (this.ramData.getMODUL1().getTypeC().intValue() == 18) || (this.ramData.getMODUL2().getTypeC().intValue() == 18);
        if (internalradio && !externalradio) {
            parameterValue.setActive(true);
            parameterValue.setReadOnly(false);
            final UserGroup currentUserGroup = this.deviceModel.getDeviceRuntimeData().getAvailableUserGroup();
            final EnumOmsSecurityProfile currentValue = getRawValue();
            // It is captured only once, so after the selection changes, the offered choices still
            // follow the starting profile until reset.
            if (this.initialOmsSecurityProfile == null) {
                this.initialOmsSecurityProfile = currentValue;
            }

            // Mögliche Auswahl werte initial setzen in Abhängigkeit des User Rechten
            parameterValue.getPossibleValues().clear();
            // When the starting profile is PROFILE_A, both profiles are offered and only user
            // group ordinal 0 gets read-only.
            if (this.initialOmsSecurityProfile == EnumOmsSecurityProfile.PROFILE_A) {
                parameterValue.setReadOnly(currentUserGroup.ordinal() < 1);
                parameterValue.getPossibleValues().add(EnumOmsSecurityProfile.PROFILE_A);
                parameterValue.getPossibleValues().add(EnumOmsSecurityProfile.PROFILE_B);
            } else if (this.initialOmsSecurityProfile == EnumOmsSecurityProfile.PROFILE_B) {
                // When the starting profile is PROFILE_B, ordinal 0 sees both profiles as
                // read-only, ordinals 1 and 2 are offered only PROFILE_B, and ordinal 3 or higher
                // may choose either.
                if (currentUserGroup.ordinal() < 1) {
                    // User Rechte reichen nicht aus --> sperren
                    parameterValue.getPossibleValues().add(EnumOmsSecurityProfile.PROFILE_A);
                    parameterValue.getPossibleValues().add(EnumOmsSecurityProfile.PROFILE_B);
                    parameterValue.setReadOnly(true);
                } else if (currentUserGroup.ordinal() < 3) {
                    // ein Wechsel von PROFILE_B auf PROFILE_A ist nicht möglich
                    parameterValue.getPossibleValues().add(EnumOmsSecurityProfile.PROFILE_B);
                    parameterValue.setReadOnly(false);
                } else {
                    // Wechsel zwischen PROFILE_A und PROFILE_B erlaubt
                    parameterValue.getPossibleValues().add(EnumOmsSecurityProfile.PROFILE_A);
                    parameterValue.getPossibleValues().add(EnumOmsSecurityProfile.PROFILE_B);
                    parameterValue.setReadOnly(false);
                }
            }

            // Auswahl setzen
            parameterValue.setSelection(currentValue);

        } else {
            parameterValue.setActive(false);
            parameterValue.setReadOnly(true);
        }
        return parameterValue;

    }
    
    @Annotations.RawSetter(EnumParameters.COMMUNICATION_RADIO_OMS_SECURITY_PROFILE)
    public void setRawValue(final EnumOmsSecurityProfile value) {
        // Any value other than PROFILE_A, null included, writes the PROFILE_B pair of bytes. Both
        // registers are written in the same call, so they change together.
        if (EnumOmsSecurityProfile.PROFILE_A == value) {
            this.ramData.setHFOMSPROFA(new HexString(new int[] { 1 }));
            this.ramData.setRMBQRADIO(new HexString(new int[] { 0x15 }));
        } else {
            this.ramData.setHFOMSPROFA(new HexString(new int[] { 0 }));
            this.ramData.setRMBQRADIO(new HexString(new int[] { 0x18 }));
        }
    }

}
