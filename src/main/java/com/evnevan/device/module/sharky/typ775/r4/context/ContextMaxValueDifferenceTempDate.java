/*
 * Reports the date stored in DTFTDMAX with a century correction, and shows it only while TMVOLUME
 * type C is zero and DTFTDMAX type C is non-zero; otherwise the parameter is marked inactive and
 * no value is set.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

public final class ContextMaxValueDifferenceTempDate {
    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.RawGetter( EnumParameters.MAXVALUE_DIFFERENCE_TEMP_DATE )
    private DatePoint getRawValue() {
        final DatePoint value = ramData.getDTFTDMAX().getTypeF( false ).getDate();
        // Years below 2000 are moved forward by 100, so any year in the 1900s is reported as the
        // matching year in the 2000s.
        if ( value.getYear() < 2000 ) {
            value.setYear( value.getYear() + 100 );
        }
        return value;
    }

    @Annotations.ParameterGetter( EnumParameters.MAXVALUE_DIFFERENCE_TEMP_DATE )
    public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value ) {
        value.setActive( true );
        // Active is set first and then withdrawn if either condition holds, so the date is read
        // only when it will be shown.
        if ( ramData.getTMVOLUME().getTypeC( false ).intValue() != 0
                || ramData.getDTFTDMAX().getTypeC( false ).intValue() == 0 ) {
            value.setActive( false );
        }
        else {
            value.setValue( getRawValue() );
        }
        return value;
    }

}
