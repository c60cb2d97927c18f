/*
 * Exposes the leak detection heat switch as a boolean derived from the LDHOFF flag, forced off
 * when QP100L type C is 6000 or more, and the validator refuses switching it on in that range.
 * Switching on also picks LDHQPVMT and IMPIN1K from a fixed table keyed by QP100L, after
 * remembering the previous pair; switching off restores that remembered pair if one exists. The
 * remembered pair lives only in this object, so restoring works only after an earlier switch-on
 * through the same instance.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

public final class ContextLeakDetectionHeatOn {
    /**
     * IMPIN1K and LDHQPVMT as read just before the last switch-on; null until then.
     */
    private HexString lastImpin1k;
    private HexString lastLdhqpvmt;

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.RawGetter( EnumParameters.LEAK_DETECTION_HEAT_ON )
    public Boolean getRawValue() {
        @SuppressWarnings ( "boxing" )
        Boolean leakDetectionHeatOnOff = !ramData.getLDHOFF().getTypeD( false );
        final int qpL100 = ramData.getQP100L().getTypeC( false ).intValue();
        // E.g. QP100L 6000 reports off even when LDHOFF is clear, matching the check in validate.
        if ( qpL100 >= 6000 ) {
            leakDetectionHeatOnOff = false;
        }
        return leakDetectionHeatOnOff;
    }

    @Annotations.RawSetter( EnumParameters.LEAK_DETECTION_HEAT_ON )
    public void setRawValue(final Boolean newValue ) {
        HexString impin1k;
        HexString ldhqpvmt;

        final HexString ldhoff = ramData.getLDHOFF();
        // LDHOFF is written first in both directions, so it changes even if the table values below
        // are rejected.
        ldhoff.setTypeD( !newValue.booleanValue(), false );
        ramData.setLDHOFF( ldhoff );

        ldhqpvmt = ramData.getLDHQPVMT();
        impin1k = ramData.getIMPIN1K();

        if ( newValue ) {

            // Captured before the table values are written so the switch-off branch can put them
            // back.
            lastImpin1k = ramData.getIMPIN1K();
            lastLdhqpvmt = ramData.getLDHQPVMT();

            final int qp = ramData.getQP100L().getTypeC( false ).intValue();
            int helpLdhqpvmt;
            int helpImpin1k;
            // Each QP100L code maps to a base LDHQPVMT and an IMPIN1K exponent; the base repeats
            // 6, 16, 21, 37, 53 in each decade while IMPIN1K drops by one per decade, e.g. 150
            // gives 21 and 2, 1500 gives 21 and 1. 400 alone gives 64 and 2, and unlisted codes
            // fall back to 21 and 3.
            switch ( qp ) {
                case 6:
                    helpLdhqpvmt = 6;
                    helpImpin1k = 3;
                    break;
                case 10:
                    helpLdhqpvmt = 16;
                    helpImpin1k = 3;
                    break;
                case 15:
                    helpLdhqpvmt = 21;
                    helpImpin1k = 3;
                    break;
                case 25:
                    helpLdhqpvmt = 37;
                    helpImpin1k = 3;
                    break;
                case 35:
                    helpLdhqpvmt = 53;
                    helpImpin1k = 3;
                    break;
                case 60:
                    helpLdhqpvmt = 6;
                    helpImpin1k = 2;
                    break;
                case 100:
                    helpLdhqpvmt = 16;
                    helpImpin1k = 2;
                    break;
                case 150:
                    helpLdhqpvmt = 21;
                    helpImpin1k = 2;
                    break;
                case 250:
                    helpLdhqpvmt = 37;
                    helpImpin1k = 2;
                    break;
                case 350:
                    helpLdhqpvmt = 53;
                    helpImpin1k = 2;
                    break;
                case 400:
                    helpLdhqpvmt = 64;
                    helpImpin1k = 2;
                    break;
                case 600:
                    helpLdhqpvmt = 6;
                    helpImpin1k = 1;
                    break;
                case 1000:
                    helpLdhqpvmt = 16;
                    helpImpin1k = 1;
                    break;
                case 1500:
                    helpLdhqpvmt = 21;
                    helpImpin1k = 1;
                    break;
                case 2500:
                    helpLdhqpvmt = 37;
                    helpImpin1k = 1;
                    break;
                case 3500:
                    helpLdhqpvmt = 53;
                    helpImpin1k = 1;
                    break;
                case 6000:
                    helpLdhqpvmt = 6;
                    helpImpin1k = 0;
                    break;
                case 10000:
                    helpLdhqpvmt = 16;
                    helpImpin1k = 0;
                    break;
                case 15000:
                    helpLdhqpvmt = 21;
                    helpImpin1k = 0;
                    break;
                case 25000:
                    helpLdhqpvmt = 37;
                    helpImpin1k = 0;
                    break;
                case 35000:
                    helpLdhqpvmt = 53;
                    helpImpin1k = 0;
                    break;
                default:
                    helpLdhqpvmt = 21;
                    helpImpin1k = 3;
                    break;
            }
            // An exception from either setter is swallowed, so the fetched HexString is still
            // written back below; if the LDHQPVMT setter throws, IMPIN1K is not set at all.
            try {
                ldhqpvmt.setTypeC( Long.valueOf( helpLdhqpvmt ), false );
                impin1k.setTypeC( Long.valueOf( helpImpin1k ) );
            }
            catch ( final Exception e ) {
                /* set only valid values */
            }
        }
        else {
            /*
             * if present, restore the previous values
             */
            if ( lastImpin1k != null ) {
                impin1k = lastImpin1k;
            }
            if ( lastLdhqpvmt != null ) {
                ldhqpvmt = lastLdhqpvmt;
            }
        }

        // Both registers are written back in either branch; switching off without a remembered
        // pair stores the values read above again unchanged.
        ramData.setLDHQPVMT( ldhqpvmt );
        ramData.setIMPIN1K( impin1k );

    }

    @Annotations.RawValidator( EnumParameters.LEAK_DETECTION_HEAT_ON )
    public EnumParameterErrorMessage validate(final Boolean newValue ) {
        // Only switching on is checked; false is always accepted, and a null return reports no
        // error.
        if ( newValue ) {
            final int qpL100 = ramData.getQP100L().getTypeC( false ).intValue();
            if ( qpL100 >= 6000 ) {
                return EnumParameterErrorMessage.VALUE_OUT_OF_RANGE;
            }
        }
        return null;
    }
}
