/*
 * Maps the OMS security profile onto bit 0x10 of the first RF control byte in RAM: a clear bit
 * means profile A and a set bit means profile B. The raw setter clears the bit and sets it again
 * only for B; choosing A on Fw2ff variants also zeroes the mobile frame type. The parameter getter
 * decides the offered values and read-only state from the lifetime calculation flag, a dummy RAM
 * value, the frame type, the profile seen on the first call, and the user group rank. That
 * first-seen profile is kept in instance state across calls.
 */
package com.evnevan.device.module.hydrus.v2.context;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.UserGroup;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.hydrus.HydrusVariantUtil;
import com.evnevan.device.module.common.hydrus.IHydrusVariant;
import com.evnevan.device.module.common.types.EnumHardwareVariant;
import com.evnevan.device.module.common.types.EnumOmsSecurityProfile;
import com.evnevan.device.module.hydrus.v2.Annotations;
import com.evnevan.device.module.hydrus.v2.EnumParameters;
import com.evnevan.device.module.hydrus.v2.EnumRamVariables;
import com.evnevan.device.module.hydrus.v2.IRamData;

import java.util.List;

public final class ContextRadioTransmissionOmsSecurityProfile {
    /**
     * Only this bit of the control byte belongs to the profile; the setter keeps all other bits as
     * read.
     */
    public static final int BITMASK = 0x10;

    @Annotations.DeviceInject
    private IDeviceModel deviceModel;

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.DeviceInject
    private IHydrusVariant variant;

    @Annotations.DeviceInject
    private HydrusVariantUtil variantUtil;

    /**
     * Captured on the first getValue call with a radio present and never reset in this class, so
     * later profile changes do not alter which branch applies.
     */
    private EnumOmsSecurityProfile initialOmsSecurityProfile;

    @Annotations.RawGetter(EnumParameters.RADIO__TRANSMISSION_OMS_SECURITY_PROFILE)
    private EnumOmsSecurityProfile getRawValue() {
        // Only the first byte is used; masking with 0xff turns the signed byte into 0 to 255
        // before testing the bit.
        final int rfControl = ramData.getRadioConfigU8RfControlNl().getByteArray()[0] & 0xff;
        return (rfControl & BITMASK) == 0 ? EnumOmsSecurityProfile.PROFILE_A : EnumOmsSecurityProfile.PROFILE_B;
    }

    @Annotations.RawSetter(EnumParameters.RADIO__TRANSMISSION_OMS_SECURITY_PROFILE)
    public void setRawValue(final EnumOmsSecurityProfile value) {
        int rfControl = ramData.getRadioConfigU8RfControlNl().getByteArray()[0] & 0xff;
        // The bit is cleared first so that choosing A actually turns it off: for example 0x13
        // becomes 0x03 for A and stays 0x13 for B.
        rfControl &= ~BITMASK; // disable bit
        // getValue treats a nonzero frame type on Fw2ff as allowing only B, so writing frame type
        // 0 when A is chosen keeps the two settings consistent.
        if (value == EnumOmsSecurityProfile.PROFILE_B) {
            rfControl |= BITMASK;
        }
        else if (variant.isHydrus2Fw2ff()) {
        	// update RF_MOB_FrameType_nl
        	ramData.setRadioConfigU8RfMobFrameTypeNl(new HexString(new int[] { 0 }));
        }
        ramData.setRadioConfigU8RfControlNl(new HexString(new int[] { rfControl }));
    }

    @Annotations.ParameterGetter(EnumParameters.RADIO__TRANSMISSION_OMS_SECURITY_PROFILE)
    public ISingleSelectionParameterValue<EnumOmsSecurityProfile> getValue(
            final ISingleSelectionParameterValue<EnumOmsSecurityProfile> parameterValue) {

        final List<EnumHardwareVariant> selection = variantUtil.parseMeterType(ramData, EnumRamVariables.HARDWARECONFIGMETERTYPE_NL);
        if (selection.contains(EnumHardwareVariant.RADIO_434) || selection.contains(EnumHardwareVariant.RADIO_868)) {
            parameterValue.setSelection(getRawValue());
            parameterValue.setActive(true);

            final EnumOmsSecurityProfile currentValue = getRawValue();

            // Only the first value seen is kept, so later calls compare against the profile the
            // device had when this context was first read.
            if (initialOmsSecurityProfile == null) {
                initialOmsSecurityProfile = currentValue;
            }

            final boolean restrictedByLifetimeCalculation = variant.isHydrus2Fw2ff() && 
            		(!ramData.getLifetimeCalculationEnableDynamicCalculationL().getTypeD(false));

            final boolean restrictedByFs2ModeC = variant.isHydrus2Fw2ff() && 
            		(ramData.getRadioConfigU8RfMobFrameTypeNl().getTypeC(false).intValue() != 0);
            
            // This restriction applies only to variants other than Fw2ff, and only when the dummy
            // RAM value is zero.
            final boolean restrictedByDummy = !variant.isHydrus2Fw2ff() && 
            		(ramData.getDummy2Nl().getTypeC(false).intValue() == 0);
                       
            // The user group ordinal is used as a rank: 0 is the lowest, 1 and 2 form a middle
            // band, and 3 or above is the highest.
            final UserGroup currentUserGroup = deviceModel.getDeviceRuntimeData().getAvailableUserGroup();

            //
            // choose possible values
            //
            parameterValue.getPossibleValues().clear();
            
            // Restrictions take precedence in this order: lifetime calculation, dummy value, frame
            // type, then the first-seen profile.
            if (restrictedByLifetimeCalculation) {
            	parameterValue.getPossibleValues().add(EnumOmsSecurityProfile.PROFILE_A);
            	parameterValue.getPossibleValues().add(EnumOmsSecurityProfile.PROFILE_B);
                parameterValue.setReadOnly(true);
            }
            else if (restrictedByDummy) {
            	parameterValue.getPossibleValues().add(EnumOmsSecurityProfile.PROFILE_A);
                parameterValue.setReadOnly(true);
            }
            else if (restrictedByFs2ModeC) {
            	parameterValue.getPossibleValues().add(EnumOmsSecurityProfile.PROFILE_B);
                parameterValue.setReadOnly(true);
            }
            else if (initialOmsSecurityProfile == EnumOmsSecurityProfile.PROFILE_A) {
                // When the device started on A, both profiles are offered, and only rank 0 sees
                // them read-only.
                parameterValue.setReadOnly(currentUserGroup.ordinal() < 1);
                parameterValue.getPossibleValues().add(EnumOmsSecurityProfile.PROFILE_A);
                parameterValue.getPossibleValues().add(EnumOmsSecurityProfile.PROFILE_B);
            }
            else if (initialOmsSecurityProfile == EnumOmsSecurityProfile.PROFILE_B) {
                // When the device started on B, rank 0 sees both read-only, ranks 1 and 2 can only
                // keep B, and rank 3 or above may switch back to A.
                if (currentUserGroup.ordinal() < 1) {
                	parameterValue.getPossibleValues().add(EnumOmsSecurityProfile.PROFILE_A);
                	parameterValue.getPossibleValues().add(EnumOmsSecurityProfile.PROFILE_B);
                    parameterValue.setReadOnly(true);
                } else if (currentUserGroup.ordinal() < 3) {
                	parameterValue.getPossibleValues().add(EnumOmsSecurityProfile.PROFILE_B);
                    parameterValue.setReadOnly(false);
                } else {
                	parameterValue.getPossibleValues().add(EnumOmsSecurityProfile.PROFILE_A);
                	parameterValue.getPossibleValues().add(EnumOmsSecurityProfile.PROFILE_B);
                    parameterValue.setReadOnly(false);
                }
            }

            // The current value is always added if missing; for example, when restricted by the
            // dummy value with B stored, the list becomes A and B, read-only.
            if (!parameterValue.getPossibleValues().contains(currentValue)) {
            	parameterValue.getPossibleValues().add(currentValue);
            }
            parameterValue.setSelection(currentValue);
        } else {
            // hide parameter because radio is not present
            parameterValue.setActive(false);
        }
        return parameterValue;
    }
}
