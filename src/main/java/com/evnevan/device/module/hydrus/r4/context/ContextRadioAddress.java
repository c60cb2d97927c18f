/*
 * Supplies the radio address parameter. getValue shows and activates it only when the meter type
 * reports a radio and the manufacturer code is not "SAP", and only then fills in the address from
 * getRawValue. Both methods read the injected ramData.
 */
package com.evnevan.device.module.hydrus.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.Manufacturer;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.hydrus.r4.Annotations;
import com.evnevan.device.module.hydrus.r4.EnumParameters;
import com.evnevan.device.module.hydrus.r4.IRamData;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class ContextRadioAddress {
    @Annotations.DeviceInject
    @SuppressWarnings("unused")
    private IRamData ramData;

    @Annotations.RawGetter(EnumParameters.RADIO_ADDRESS)
    private String getRawValue() {
        String value;
        // radio address in WNUM or NNUM
        if (ramData.getHFMCH0OMF().getTypeC(false).intValue() == 1) {
            value = ramData.getWNUM().toString();
        } else {
            value = ramData.getNNUM().toString();
        }
        return value;
    }

    @Annotations.ParameterGetter(EnumParameters.RADIO_ADDRESS)
    public final IPrimitiveParameterValue getValue(IPrimitiveParameterValue theValue) {

        // property is only visible for meters with internal or external
        // radio
        int metertype = ramData.getMETERTYPE().getTypeC(false).intValue();
        // Bit 0 or bit 1 marks a radio, e.g. metertype 2 gives true, 4 gives false.
        boolean radioAvailable = ((metertype & 1) > 0) || ((metertype & 2) > 0);

        // property is only visible if the manufacturer code is not "SAP"
        HexString hfMField = HexString.getReverted(ramData.getHFMFIELD());
        // The manufacturer code is taken from the reverted HFMFIELD bytes.
        byte[] hfmFieldBytes = hfMField.getByteArray();
        String manufacturerCode = Manufacturer.extractManufacturer(hfmFieldBytes);
        boolean sappelMode = StringUtils.equals(manufacturerCode, "SAP");

        boolean available = !sappelMode && radioAvailable;

        theValue.setActive(available);
        theValue.setVisible(available);
        // Cleared first so a hidden parameter carries an empty string rather than an earlier
        // address.
        theValue.setValue("");

        if (available) {
            String radioAddress = getRawValue();
            theValue.setValue(radioAddress);
        }

        return theValue;
    }
}
