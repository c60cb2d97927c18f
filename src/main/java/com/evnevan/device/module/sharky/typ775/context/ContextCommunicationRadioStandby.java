package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

/**
 * Standby means the radio is enabled and both RADIONF and LAGMEN are set. This matches the
 * condition that makes the radio-on parameter read-only.
 */
public final class ContextCommunicationRadioStandby {

    /** IRamData . */
    @Annotations.DeviceInject
    private IRamData ramData;

    /**
     * Radio standby getRawValue, not supported.
     *
     * @return never returns.
     */
    @Annotations.RawGetter(EnumParameters.COMMUNICATION_RADIO_STANDBY)
    public Boolean getRawValue() {
        throw new UnsupportedOperationException("Getter for Parameter RADIO.STANDBY_MODE not implemented.");
    }

    /**
     * Radio standby setRawValue, not supported.
     *
     * @param on Parameter to write to Device.
     */
    @Annotations.RawSetter(EnumParameters.COMMUNICATION_RADIO_STANDBY)
    public void setRawValue(final Boolean on) {
        throw new UnsupportedOperationException("Setter for Parameter RADIO.STANDBY_MODE not implemented.");
    }

    /**
     * Radio standby getValue.
     *
     * @param parameterValue IPrimitiveParameterValue parameterValue Parameter to Update Parameter from Device.
     * @return IPrimitiveParameterValue parameterValue
     */
    @Annotations.ParameterGetter(EnumParameters.COMMUNICATION_RADIO_STANDBY)
    public IPrimitiveParameterValue getValue(final IPrimitiveParameterValue parameterValue) {
        Boolean setvalue = Boolean.FALSE;
         boolean active = false;

        boolean internalradio = ramData.getHWOHF434().getTypeD()||ramData.getHWOHF868().getTypeD();
        boolean externalradio = (ramData.getMODUL1().getTypeC().intValue() == 18)||(ramData.getMODUL2().getTypeC().intValue() == 18);

        // If there is no internal radio, or a module reports type code 18, the parameter stays
        // inactive with value false.
        if((internalradio)&&(!externalradio)) {// in this case radio can be enabled or disabled
            boolean radioEnabled = !ramData.getRADIODIS().getTypeD(false);
            if(radioEnabled) {//storage flags only count while the radio is enabled
                boolean RadioNotFix = ramData.getRADIONF().getTypeD(false);
                boolean LagermediumFlag = ramData.getLAGMEN().getTypeD(false);

                if(RadioNotFix && LagermediumFlag) {

                setvalue = Boolean.TRUE;
                // The parameter is active only while in standby. Outside standby it is hidden
                // rather than shown as false.
                active = true;

                } else {

                    setvalue = Boolean.FALSE;
                    active = false;
                }
            } else {

                setvalue = Boolean.FALSE;
                active = false;
            }
        }

        parameterValue.setActive(active);
        if(active) {

            parameterValue.setValue(setvalue);
        }

        return parameterValue;
    }

    /**
     * Radio standby setValue.
     *
     * @param parameterValue IPrimitiveParameterValue parameterValue Parameter to Update.
     * @param on             whether standby mode is set.
     */
    @Annotations.ParameterSetter(EnumParameters.COMMUNICATION_RADIO_STANDBY)
    public void setValue(final IPrimitiveParameterValue parameterValue, final Boolean on) {

        final Boolean setvalue = on;

        HexString writevalues = new HexString(new byte[1]);

        // Both flags get the same value, because getValue reports standby only when both are set.
        writevalues.setTypeD(setvalue);
        ramData.setRADIONF(writevalues);
        ramData.setLAGMEN(writevalues);//Set Radio Storage Flag to Proper Value

        parameterValue.setValue(setvalue);
        // The parameter is always marked inactive after a write, whatever value was written.
        parameterValue.setActive(false);

    }


}
