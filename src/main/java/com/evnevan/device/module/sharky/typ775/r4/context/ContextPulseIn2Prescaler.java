/*
 * Exposes the second pulse input's prescaler as a numeric parameter stored in the IMPCNT2PR field
 * of the injected IRamData. The raw getter reads the field as a long, the raw setter checks the
 * range and writes the value as hex text, and the parameter getter fills in the value and whether
 * it may be edited.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.EnumHexStringErr;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

public final class ContextPulseIn2Prescaler {

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.RawGetter( EnumParameters.PULSEIN_2_PRESCALER )
	private Long getRawValue() {
		return ramData.getIMPCNT2PR().getTypeC( false ).longValue();

	}

	@Annotations.RawSetter( EnumParameters.PULSEIN_2_PRESCALER )
	private void setRawValue( Long rawValue ) {
		Long value = rawValue;
		// Accepts 0 to 0xffff (65535); anything outside that range throws before the field is
		// touched.
		if( ( value.intValue() < 0 ) || ( value.intValue() > 0xffff ) ) {
			throw new HexStringException( EnumHexStringErr.CANNOT_PARSE_VALUE );
		}
		// The value is written as lowercase hex text without leading zeros, for example 300
		// becomes "12c".
		ramData.setIMPCNT2PR( new HexString( Integer.toHexString( value.intValue() ) ) );
	}

	@Annotations.ParameterGetter( EnumParameters.PULSEIN_2_PRESCALER )
	public final IPrimitiveParameterValue getValue(
	        IPrimitiveParameterValue value ) {

		IPrimitiveParameterValue parameterValue = value;
		parameterValue.setActive( true );
		parameterValue.setValue( getRawValue() );
		parameterValue.setReadOnly( false );
		// Same lock rule as the mode parameter: read-only only when PLEV and IMPIN2PL both read 1.
		if( ( ramData.getPLEV().getTypeC( false ).intValue() == 1 )
		        && ( ramData.getIMPIN2PL().getTypeC( false ).intValue() == 1 ) ) {
			parameterValue.setReadOnly( true );

		}
		return parameterValue;
	}

}
