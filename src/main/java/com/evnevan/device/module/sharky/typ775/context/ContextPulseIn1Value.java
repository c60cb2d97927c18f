package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.EnumHexStringErr;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.ParameterRuntimeException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.common.sharky.SharkyUnitFinder;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

/**
 * Raw getter/setter and parameter getter for PULSEIN_1_VALUE
 */
public final class ContextPulseIn1Value {

    @Annotations.DeviceInject
    private IRamData ramData;

    /**
     * get raw value
     * 
     * @return count * 10^(-decimal places)
     */
    @Annotations.RawGetter(EnumParameters.PULSEIN_1_VALUE)
    private Double getRawValue() {

        final double count = this.ramData.getIMPCNT1().getTypeA(false).doubleValue();
        final int nks = this.ramData.getIMPIN1K().getTypeC(false).intValue();
        // nks counts decimal places, so the exponent is negative; e.g. count 12345 with nks 2
        // gives 123.45.
        return count * Math.pow(10, (-1) * nks);
    }

    /**
     * set raw value
     * 
     * @param impCntValue
     *            pulse input counter value
     */
    @Annotations.RawSetter(EnumParameters.PULSEIN_1_VALUE)
    private void setRawValue(final Double impCntValue) {
        final int nks = this.ramData.getIMPIN1K().getTypeC(false).intValue();
        // Rounds to the nearest count, so digits beyond the configured decimal places are dropped;
        // e.g. 1.234 with 2 places gives 123.
        long temp = Math.round(impCntValue * Math.pow(10, nks));

        // the scaled count must fit into 8 decimal digits
        if (temp < 0 || temp > 99999999) {
            // The check runs before any write, so the stored counter stays unchanged when the
            // value is rejected.
            throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_VALUE);
        }

        // The decimal digits of the scaled count become the text of the hex string.
        this.ramData.setIMPCNT1(new HexString(String.valueOf(temp)));
    }

    /**
     * <p>
     * ParameterValue
     * </p>
     * 
     * @param value
     *            initially empty IParameterValue
     * @return complete IParameterValue
     * @throws ParameterRuntimeException
     */
    @Annotations.ParameterGetter(EnumParameters.PULSEIN_1_VALUE)
    public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) throws HexStringException,
            ParameterRuntimeException {

        // ParameterValue must be active
        value.setActive(true);

        // write rawValue
        value.setValue(getRawValue());

        // must a unit set?
        if (this.ramData.getLDHOFF().equals(new HexString(new int[] { 0x01 }))) {
            // set unit
            final int temp = this.ramData.getIMPIN1E().getTypeC(false).intValue();
            // A unit is only set when LDHOFF is the single byte 0x01.
            SharkyUnitFinder.setUnitPulsIn(temp, value);
        }
        else {
            // ParameterValue is not active
            value.setActive(false);
        }
        
        /*
         * Handle ReadOnly
         * 
         * if PLEV = 1 AND IMPIN1PL = 1 then
         * parameter is not writable
         */
        value.setReadOnly(false);
        // Write protection needs both PLEV and IMPIN1PL equal to 1.
        if (this.ramData.getPLEV().getTypeC(false).intValue() == 1
                && this.ramData.getIMPIN1PL().getTypeC(false).intValue() == 1) {
            value.setReadOnly(true);
        }

        return value;

    }

}
