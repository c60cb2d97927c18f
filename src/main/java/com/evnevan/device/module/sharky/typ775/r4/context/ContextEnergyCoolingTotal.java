/*
 * Presents the total cooling energy as a mirror of the tariff 1 value parameter, shown only when
 * the device's runtime medium equals 13. The raw getter hands back the injected tariff parameter's
 * value. The parameter getter copies that value along with its active, valid and error state, then
 * sets the unit from the TACM1 mode through UnitFinder.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;
import com.evnevan.device.module.sharky.typ775.r4.util.UnitFinder;

public final class ContextEnergyCoolingTotal {

    @Annotations.DeviceInject
    private IRamData ramData;
    @Annotations.DeviceInject
    private IDeviceModel deviceModel;

    @Annotations.ParamInject(EnumParameters.TARIFF_1_VALUE)
    private IPrimitiveParameterValue tariff1ValueParameter;

    @Annotations.RawGetter(EnumParameters.ENERGY_COOLING_TOTAL)
    public Double getRawValue() {

        // A null value passes through the cast, while a value of any type other than Double fails
        // with a ClassCastException.
        return (Double) tariff1ValueParameter.getValue();
    }

    @Annotations.ParameterGetter(EnumParameters.ENERGY_COOLING_TOTAL)
    public IPrimitiveParameterValue getValue(final IPrimitiveParameterValue energy) {
        if (deviceModel.getDeviceRuntimeData().getDeviceMedium().intValue() == 13) {
            energy.setVisible(true);
            energy.setActive(tariff1ValueParameter.isActive());
            energy.setValue(getRawValue());
            energy.setValid(tariff1ValueParameter.isValid());
            // Only an invalid result receives the tariff parameter's error message.
            if (!energy.isValid()) {
                energy.setErrorMessage(tariff1ValueParameter.getErrorMessage());
            }
            // The unit is chosen from the TACM1 mode byte rather than from the tariff parameter
            // itself.
            final int mode = ramData.getTACM1().getTypeC(false).intValue();
            UnitFinder.setUnitTariff(ramData, mode, energy);
        } else {
            // For any other medium the parameter is only hidden, and its value, state and unit are
            // left as they were.
            energy.setVisible(false);
        }
        return energy;
    }
}
