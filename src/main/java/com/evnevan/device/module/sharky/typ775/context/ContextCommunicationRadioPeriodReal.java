package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

import tec.uom.se.unit.Units;

/**
 * Derives the radio period actually used. The selected interval is stretched when needed so that
 * transmit time stays within a 0.1% duty cycle.
 */
public final class ContextCommunicationRadioPeriodReal {

    /** IRamData . */
    @Annotations.DeviceInject
    private IRamData ramData;
    @Annotations.ParamInject(EnumParameters.COMMUNICATION_RADIO_PERIOD)
    private ISingleSelectionParameterValue<Long> radioPeriodParameter;
    @Annotations.ParamInject(EnumParameters.COMMUNICATION_TELEGRAM_2_LENGTH)
    private IPrimitiveParameterValue telegram2LengthParameter;

    /**
     * getRawValue.
     *
     * @return the real radio period in seconds
     */
    @Annotations.RawGetter(EnumParameters.COMMUNICATION_RADIO_PERIOD_REAL)
    private Double getRawValue() {
        /*
        * If the duty cycle is lower than 0.1% the radio period will be set to the selected interval.
        * If the duty cylce is higher than 0.1% the radio period will be extended that the duty cycle is not exceeded.
        */

        int telegramlength = ((Long)telegram2LengthParameter.getValue()).intValue(); //telegram length in bytes
        // A zero interval makes the duty cycle below infinite, so it takes the extended branch.
        int radiointerval = radioPeriodParameter.getSelection().intValue(); //radiointerval in seconds



            final int BITTIME = 12;
            final int PAUSETIME = 50;
            final double DUTYCYCLE = 0.1; // in %

            // Worked example with 100 bytes: (100*12+50)*10 = 12500. At a 10 s interval the duty
            // cycle is 12500/1e7 = 0.00125, which exceeds 0.001.
            int LONGWAY = ((telegramlength*BITTIME)+ PAUSETIME)*10; //transmit time
            double shortDUTYCYCLE = (double)LONGWAY/(radiointerval*1000000d); //duty cycle at the selected interval
            double radioperiodreal = 0;

            if(shortDUTYCYCLE <= (DUTYCYCLE/100)) {
                //no need to change the interval
                radioperiodreal =(double) radiointerval;
             } else {
                 // Continuing the example, 12500/0.001/1e6 = 12.5 s, which replaces the 10 s
                 // interval.
                 radioperiodreal = (double)LONGWAY / (DUTYCYCLE/100);
                 radioperiodreal = radioperiodreal/1000000;
                 radioperiodreal = radioperiodreal*1000d;
                 // Rounds the period to three decimals.
                 radioperiodreal = Math.round(radioperiodreal);
                 radioperiodreal = radioperiodreal/1000d;
             }
            return radioperiodreal;
    }

    /**
     * getValue.
     *
     * @param parameterValue the parameter value to update
     * @return the updated parameter value
     */
    @Annotations.ParameterGetter(EnumParameters.COMMUNICATION_RADIO_PERIOD_REAL)
    public IPrimitiveParameterValue getValue(final IPrimitiveParameterValue parameterValue) {

        boolean internalradio = ramData.getHWOHF434().getTypeD()||ramData.getHWOHF868().getTypeD();
        boolean externalradio = (ramData.getMODUL1().getTypeC().intValue() == 18)||(ramData.getMODUL2().getTypeC().intValue() == 18);
        boolean active = ((internalradio)&&(!externalradio));
        parameterValue.setActive(active);

        // The period is computed only under the same radio condition as the radio-on parameter.
        if(active) {

            parameterValue.setValue(getRawValue());
        }
        parameterValue.setUnit(Units.SECOND);

        return parameterValue;
    }


}
