/*
 * Derives a flow value in cubic metres per hour from the LDHQPVMT base and IMPIN1K exponent, the
 * same pair used for the leak detection pulse value, and exposes it as an always active parameter.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

import tec.uom.se.unit.Units;

public final class ContextLeakDetectionHeatQpVMT {

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.RawGetter( EnumParameters.LEAK_DETECTION_HEAT_QP_VMT )
    private Float getRawValue() {
        final int ldhqpvmt = ramData.getLDHQPVMT().getTypeA( false ).intValue();
        final int impin1k = ramData.getIMPIN1K().getTypeC( false ).intValue();
        Float vmt;

        // Base times ten to the power of two minus IMPIN1K, e.g. base 15 with IMPIN1K 2 gives 15.0
        // and with IMPIN1K 3 gives 1.5.
        final double qp = ldhqpvmt * Math.pow( 10.0, 2.0 - impin1k );

        vmt = new Float( qp );

        return vmt;
    }

    @Annotations.ParameterGetter( EnumParameters.LEAK_DETECTION_HEAT_QP_VMT )
    public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value ) {
        value.setActive( true );

        value.setValue( getRawValue() );
        value.setUnit( Units.CUBIC_METRE.divide( Units.HOUR ) );

        return value;
    }
}
