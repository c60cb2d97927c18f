/*
 * Handles the flow-rate unit of the virtual device, which is active only on Hydrus2 Fw124ff
 * devices, the reverse of the plain flow-rate context. The raw getter decodes the virtual unit and
 * decimal-place registers through EnumDisplayUnitKommaFlow. The raw setter writes the unit and the
 * same decimal place to both the output register and the data-record register. The parameter
 * getter reads the meter types from RAM to choose which units are offered. It also decides
 * read-only from the legal log, the lifetime mode, the storage lock and the user role. A write
 * marks the meter for reset only when the user has the laboratory role.
 */
package com.evnevan.device.module.hydrus.v2.context;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumUserRole;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.hydrus.HydrusVariantUtil;
import com.evnevan.device.module.common.hydrus.IHydrusVariant;
import com.evnevan.device.module.common.types.EnumHardwareVariant;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;
import com.evnevan.device.module.hydrus.v2.Annotations;
import com.evnevan.device.module.hydrus.v2.EnumParameters;
import com.evnevan.device.module.hydrus.v2.EnumRamVariables;
import com.evnevan.device.module.hydrus.v2.IRamData;
import com.evnevan.device.module.hydrus.v2.SimpleParameterValues;
import com.evnevan.device.module.hydrus.v2.util.EnumDisplayUnitKommaFlow;

import java.util.List;

public final class ContextMeasurementFlowRateUnitVirtual {

    @Annotations.DeviceInject
    private IDeviceModel deviceModel;

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.DeviceInject
    private IHydrusVariant variant;

    @Annotations.DeviceInject
    private HydrusVariantUtil variantUtil;

    @Annotations.DeviceInject
    private SimpleParameterValues simpleParameterValues;

    @Annotations.RawGetter(EnumParameters.MEASUREMENT__FLOW_RATE_UNIT_VIRTUAL)
    private SelectableDimensionUnit getRawValue() {
        int unit = ramData.getVirtualDeviceFlowCalculationUnitNl().getTypeC(false).intValue();
        int kommaQ = ramData.getVirtualDeviceOutputVolumeFlowDecimalPlaceNl().getTypeC(false).intValue();
        EnumDisplayUnitKommaFlow ret = EnumDisplayUnitKommaFlow.searchByUnitKomma(unit, kommaQ);
        if (ret == null) {
            throw new ParameterUnknownValueException(unit, kommaQ);
        }
        return ret.getDimension();
    }

    @Annotations.RawSetter(EnumParameters.MEASUREMENT__FLOW_RATE_UNIT_VIRTUAL)
    private void setRawValue(SelectableDimensionUnit value) {
        EnumDisplayUnitKommaFlow temp = EnumDisplayUnitKommaFlow.searchByDimension(value);
        // Unlike the non-virtual context, the unit register is written too, taken from the entry's
        // rate definition, so entries with different units can be selected.
        ramData.setVirtualDeviceFlowCalculationUnitNl(new HexString(new byte[] { (byte) (temp.getRateDef()) }));
        ramData.setVirtualDeviceOutputVolumeFlowDecimalPlaceNl(new HexString(new byte[] { (byte) (temp.getKommaQ()) }));
        // The data-record decimal place gets exactly the output decimal place, with no offset.
        ramData.setVirtualDeviceDataRecordOutputVolumeFlowDecimalPlaceNl(new HexString(new byte[] { (byte) (temp.getKommaQ()) }));
    }

    @Annotations.ParameterGetter(EnumParameters.MEASUREMENT__FLOW_RATE_UNIT_VIRTUAL)
    public ISingleSelectionParameterValue<SelectableDimensionUnit> getValue(ISingleSelectionParameterValue<SelectableDimensionUnit> parameterValue) {

        // The parsed meter-type list decides both whether the meter is USA-compiled and which
        // size-based choices apply.
        List<EnumHardwareVariant> meterTypes = variantUtil.parseMeterType(ramData, EnumRamVariables.HARDWARECONFIGMETERTYPE_NL);

        if (variant.isHydrus2Fw124ff()) {

            boolean isStorageLocked = isStorageLocked(ramData);
            boolean isLogFull = isLogFull(simpleParameterValues);
            boolean isLifeTimeFix = isFixedLifetime(variant, ramData);
            boolean isUsaCompiled = meterTypes.contains(EnumHardwareVariant.HYDRAULICS_USA);
            EnumUserRole userRole = deviceModel.getDeviceRuntimeData().getUserRole();
            // A USA-compiled meter lets the utility role edit, but only while the virtual device's
            // storage is unlocked.
            boolean isUsaActive = isUsaCompiled && !isStorageLocked && userRole == EnumUserRole.UTILITY;
            // For example, a UTILITY user on a USA-compiled meter with unlocked storage is
            // allowed, while the same user with locked storage or on a non-USA meter is not. A
            // LABORATORY user is allowed whatever the lock, and any other role is never allowed.
            boolean allowedByUserRole = userRole == EnumUserRole.LABORATORY || isUsaActive;

            // Even an allowed role gets a read-only value when the legal log is full or the
            // lifetime is fixed.
            parameterValue.setReadOnly(isLogFull || isLifeTimeFix || !allowedByUserRole);

            parameterValue.getPossibleValues().clear();
            // The choices come from the entries permitted for the self-disclosed Q3 flow-rate
            // register and the meter types, and each entry is converted to its dimension unit.
            List<EnumDisplayUnitKommaFlow> possibleValues = EnumDisplayUnitKommaFlow.getPossibleSelectionsByMeterSize(ramData,
                    EnumRamVariables.SELFDISCLOSURE_FLOWRATEQ3_L, meterTypes);
            for (EnumDisplayUnitKommaFlow possibleValue : possibleValues) {
                parameterValue.getPossibleValues().add(possibleValue.getDimension());
            }

            // The selection is decoded from the virtual registers, and an unmatched unit/place
            // pair throws ParameterUnknownValueException.
            parameterValue.setSelection(getRawValue());

        } else {
            parameterValue.setActive(false);
            parameterValue.setVisible(false);
        }

        return parameterValue;
    }

    /**
     * True when RAM flags the virtual device's operating storage as locked.
     */
    private static boolean isStorageLocked(IRamData internalRamData) {
        return internalRamData.getVirtualDeviceMeterOperationStorageIsLockedL().getTypeD(false);
    }

    private static boolean isLogFull(SimpleParameterValues internalSimpleParameterValues) {
        return internalSimpleParameterValues.retrieveLegalLogFull();
    }

    /**
     * The lifetime counts as fixed only on Fw2ff devices whose dynamic lifetime calculation is
     * switched off; on other firmware this always returns false.
     */
    private static boolean isFixedLifetime(IHydrusVariant internalVariant, IRamData internalRamData) {
        return internalVariant.isHydrus2Fw2ff() && internalRamData.getLifetimeCalculationEnableDynamicCalculationL().getTypeD(false) == false;
    }

    @Annotations.ParameterSetter(EnumParameters.MEASUREMENT__FLOW_RATE_UNIT_VIRTUAL)
    public void setValue(ISingleSelectionParameterValue<SelectableDimensionUnit> parameterValue, SelectableDimensionUnit value) {
        // Only a LABORATORY user raises the reset-meter-on-write flag, so a UTILITY write changes
        // the unit without requesting a reset. A flag that is already set is left as it is.
        if (simpleParameterValues.retrieveResetMeterOnWrite() == false && deviceModel.getDeviceRuntimeData().getUserRole() == EnumUserRole.LABORATORY) {
            simpleParameterValues.storeResetMeterOnWrite(true);
        }
        setRawValue(value);
    }

}
