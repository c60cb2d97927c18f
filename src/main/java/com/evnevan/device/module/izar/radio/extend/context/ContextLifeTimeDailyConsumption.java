/*
 * Presents the lifetime daily consumption RAM value as a parameter in micro-ampere hours and
 * writes it back as a four-byte value. On firmware before 1.5.7, written values are clamped to
 * 65535. A RAM change triggers DailyConsumptionCalculator to recompute the day cap from the RAM
 * data and runtime data. The public setters let both dependencies be assigned directly as well as
 * by injection.
 */
package com.evnevan.device.module.izar.radio.extend.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.izar.radio.extend.Annotations;
import com.evnevan.device.module.izar.radio.extend.EnumParameters;
import com.evnevan.device.module.izar.radio.extend.IRamData;
import com.evnevan.device.module.izar.radio.extend.util.DailyConsumptionCalculator;

import java.math.BigInteger;

import tec.uom.se.unit.Units;

public final class ContextLifeTimeDailyConsumption {

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.DeviceInject
    private IDeviceModel deviceModel;

    public void setRamData(final IRamData ramData) {
        this.ramData = ramData;
    }

    public void setDeviceModel(final IDeviceModel deviceModel) {
        this.deviceModel = deviceModel;
    }

    @Annotations.RawGetter(EnumParameters.LIFETIME_DAILY_CONSUMPTION)
    public Long getRawValue() {
        return ramData.getLifeTimeDailyConsumption().getTypeC(false).longValue();
    }

    @Annotations.RawSetter(EnumParameters.LIFETIME_DAILY_CONSUMPTION)
    public void setRawValue(final Long value) {
        // The value is always written as four bytes, whatever its size.
        HexString daycapHex = new HexString(new byte[4]);

        // This is a Work Around to limit the value of Day Cap to 65535 on older firmware
        int firmwareVersionMain = deviceModel.getDeviceRuntimeData().getDeviceFirmwareVersionMain();
        int firmwareVersionSub = deviceModel.getDeviceRuntimeData().getDeviceFirmwareVersionSub();
        int firmwareVersionPatch = deviceModel.getDeviceRuntimeData().getDeviceFirmwareVersionPatch();
        // Versions before 1.5.7 are capped, compared part by part from the main version down. For
        // example, 1.4.8 and 1.5.6 are capped and 1.5.7 is not. Values of 65535 or less are never altered.
        if ((firmwareVersionMain < 1 || firmwareVersionMain == 1 && (firmwareVersionSub < 5
                || firmwareVersionSub == 5 && firmwareVersionPatch < 7)) && value > 65535) {
            // 0x00FFFF is 65535. For example, 70000 on firmware 1.5.6 is stored as 65535; firmware
            // with main version 2 or higher is never capped, whatever its sub and patch.
            daycapHex.setTypeC(new BigInteger("00FFFF",16), false);
        } else {
            daycapHex.setTypeC(value,false);
        }

        ramData.setLifeTimeDailyConsumption(daycapHex);
    }

    @Annotations.ParameterGetter(EnumParameters.LIFETIME_DAILY_CONSUMPTION)
    public IPrimitiveParameterValue getValue(final IPrimitiveParameterValue parameter) {
        parameter.setValid(true);
        // Ampere divided by 1e6 times hour, i.e. micro-ampere hours; the parameter is always
        // marked valid.
        parameter.setUnit(Units.AMPERE.divide(1e6).multiply(Units.HOUR));
        parameter.setValue(getRawValue());
        return parameter;
    }

    @Annotations.RamChange(EnumParameters.LIFETIME_DAILY_CONSUMPTION)
    public void onRamChange() {
        // Recomputes the day cap from the current RAM data and the device runtime data whenever
        // this value changes in RAM.
        DailyConsumptionCalculator.INSTANCE.calculateAndSetDayCap(ramData, deviceModel.getDeviceRuntimeData());
    }
}
