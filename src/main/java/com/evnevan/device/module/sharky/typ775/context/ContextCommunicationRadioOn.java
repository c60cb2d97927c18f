package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

/**
 * Exposes whether the radio is enabled. Only getValue and setValue do any work; both raw accessors
 * always throw.
 */
public final class ContextCommunicationRadioOn {

    /** IRamData . */
    @Annotations.DeviceInject
    private IRamData ramData;

    /**
     * Radio on getRawValue, not supported.
     *
     * @return never returns.
     */
    @Annotations.RawGetter(EnumParameters.COMMUNICATION_RADIO_ON)
    public Boolean getRawValue() {
        throw new UnsupportedOperationException("Getter for Parameter RADIO.ENABLED not implemented.");
    }

    /**
     * Radio on setRawValue, not supported.
     *
     * @param on Parameter to write to Device.
     */
    @Annotations.RawSetter(EnumParameters.COMMUNICATION_RADIO_ON)
    public void setRawValue(final Boolean on) {
        throw new UnsupportedOperationException("Setter for Parameter RADIO.ENABLED not implemented.");
    }

    /**
     * Radio on getValue.
     *
     * @param parameterValue IPrimitiveParameterValue parameterValue Parameter to Update Parameter from Device.
     * @return IPrimitiveParameterValue parameterValue
     */
    @Annotations.ParameterGetter(EnumParameters.COMMUNICATION_RADIO_ON)
    public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue parameterValue) {
        boolean value = true;
        boolean readOnly = false;
        boolean active = true;

        // The parameter applies only when an internal radio is fitted and neither module slot
        // reports type code 18.
        boolean internalradio = ramData.getHWOHF434().getTypeD()||ramData.getHWOHF868().getTypeD();
        boolean externalradio = (ramData.getMODUL1().getTypeC().intValue() == 18)||(ramData.getMODUL2().getTypeC().intValue() == 18);

        boolean RadioEnabled = !ramData.getRADIODIS().getTypeD(false);
        boolean RadioNotFix = ramData.getRADIONF().getTypeD(false);
        boolean LagermediumFlag = ramData.getLAGMEN().getTypeD(false);
     
        if((internalradio)&&(!externalradio)) {// in this case radio can be enabled or disabled
            if(RadioEnabled) {
                value = true;
                // Read-only is possible only while the radio is enabled and both storage flags are
                // set. A disabled radio always stays writable.
                if((RadioNotFix)&&(LagermediumFlag)) { //storage medium active => readonly
                    readOnly = true;
                } else {
                    readOnly = false;
                }
            } else {
                value = false;
            }
        } else {
            active = false;
        }

        parameterValue.setActive(active);
        // An inactive parameter is left holding whatever value it had before.
        if(active) {
            parameterValue.setValue(value);
        }
        parameterValue.setReadOnly(readOnly);

        return parameterValue;
    }

    /**
     * Radio on setValue.
     *
     * @param parameterValue IPrimitiveParameterValue parameterValue Parameter to Update.
     * @param on             whether the radio is enabled.
     */
    @Annotations.ParameterSetter(EnumParameters.COMMUNICATION_RADIO_ON)
    public void setValue(final IPrimitiveParameterValue parameterValue, final Boolean on) {
        Boolean value = on;

        HexString setvalue = new HexString(new byte[1]);

        // RADIODIS is inverted, so on=true writes false. A null argument fails when it is unboxed
        // here.
        setvalue.setTypeD(new Boolean(!value),false);
        ramData.setRADIODIS(setvalue);
        // Any write of the radio state also clears both storage flags, which ends standby and
        // lifts the read-only lock that getValue reports.
        setvalue.setTypeD(new Boolean(false),false); //clear radio not fix and storage flag
        ramData.setRADIONF(setvalue);
        ramData.setLAGMEN(setvalue);

        parameterValue.setValue(new Boolean(value));
    }


}
