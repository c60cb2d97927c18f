package com.evnevan.device.module.izar.rec.mbus.ev2;

import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;

/**
 * Parameters of the izar.rec.mbus.ev2 device model. The annotations of SimpleRawValues, SimpleParameterValues
 * and the context classes bind their methods to these constants; the model initialisation finds a
 * constant by its unique id, the "group.parameter" name of the device model: the parameters sit in
 * the model's default group PARAMETER under the constant's name.
 */
public enum EnumParameters implements IEnumParameters {

    ACTIVATE0X01,
    ACTIVATE0X02,
    ACTIVATE0X03,
    ACTIVATE0X04,
    GENERATION0X01,
    GENERATION0X02,
    GENERATION0X03,
    GENERATION0X04,
    LEDS,
    LIFETIMEINMINUTES,
    MANID0X01,
    MANID0X02,
    MANID0X03,
    MANID0X04,
    MBRFIRMWAREVERSION,
    MEDIUM0X01,
    MEDIUM0X02,
    MEDIUM0X03,
    MEDIUM0X04,
    RECEIVED0X01,
    RECEIVED0X02,
    RECEIVED0X03,
    RECEIVED0X04,
    SERIALNR0X01,
    SERIALNR0X02,
    SERIALNR0X03,
    SERIALNR0X04;

    @Override
    public String getUniqueId() {
        return "PARAMETER." + name();
    }
}
