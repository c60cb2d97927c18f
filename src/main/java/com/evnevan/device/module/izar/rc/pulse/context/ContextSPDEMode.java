/*
 * Exposes a boolean SPDE mode that is stored only as the meter manufacturer RAM field. True means
 * the manufacturer equals the SAP constant. The other context classes compare against that same
 * constant to choose unit lists and address visibility.
 */
package com.evnevan.device.module.izar.rc.pulse.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.izar.rc.pulse.Annotations;
import com.evnevan.device.module.izar.rc.pulse.EnumParameters;
import com.evnevan.device.module.izar.rc.pulse.IRamData;

public final class ContextSPDEMode
{

    public static final HexString SAP = new HexString("4C30");
    public static final HexString HYD = new HexString("2324");

    @Annotations.DeviceInject
    private IRamData ramdata;


    @Annotations.RawGetter(EnumParameters.SPDEMODE)
    public Boolean getRawValue()
    {

        final HexString manufacturer = ramdata.getMeterManufacturer();
        Boolean isSAP = Boolean.valueOf(manufacturer.equals(SAP));
        return isSAP;
    }


    @Annotations.RawSetter(EnumParameters.SPDEMODE)
    public void setRawValue(Boolean value)
    {
        // Writing false stores the HYD constant. Any other manufacturer also reads as false, and
        // it is replaced by HYD once false is written.
        final HexString manufacturer = value.booleanValue() ? SAP : HYD;
        ramdata.setMeterManufacturer(manufacturer);
    }


    @Annotations.ParameterGetter(EnumParameters.SPDEMODE)
    public IPrimitiveParameterValue getValue(IPrimitiveParameterValue parameterValue)
    {
        final HexString manu = ramdata.getMeterManufacturer();
        final boolean manufsappel = manu.equals(SAP);
        parameterValue.setValue(manufsappel);
        return parameterValue;
    }

}
