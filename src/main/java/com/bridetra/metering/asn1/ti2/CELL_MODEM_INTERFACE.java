/*
 * Models the ASN.1 SEQUENCE CELL_MODEM_INTERFACE with two optional elements, a SIM PIN string
 * under context tag 0 and a CELL_ACCESS_POINT under tag 1. Since both are optional, an instance
 * with nothing set is still a complete value that holds neither element.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.annotations.ASN1String;
import org.bn.annotations.constraints.ASN1SizeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * <b>Common class:</b> CELL_MODEM_INTERFACE<p>
 * Cellular modem access parameters.
 */
@ASN1Sequence(name = "CELL_MODEM_INTERFACE", isSet = false)
@ASN1PreparedElement
public class CELL_MODEM_INTERFACE implements IASN1PreparedElement
{
	
	
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(CELL_MODEM_INTERFACE.class);

	
	/**
	 * The string annotation fixes the character type used on the wire, and the size constraint
	 * allows at most 4 characters; the setter itself accepts any length.
	 */
	@ASN1String( name = "", stringType = 18, isUCS = false )
	@ASN1Element(name = "sim-pin", isOptional =  true , hasTag =  true, tag =  0, hasDefaultValue =  false )
	@ASN1SizeConstraint( max = 4 )
	private String sim_pin = null;
	public String getSim_pin() {
		return this.sim_pin;
	}
	/**
	 * A null PIN means the element is left out.
	 */
	public boolean isSim_pinPresent() {
		return this.sim_pin != null;
	}
	public void setSim_pin(final String value) {
		this.sim_pin = value;
	}

	@ASN1Element(name = "access-point", isOptional =  true , hasTag =  true, tag =  1, hasDefaultValue =  false )
	private CELL_ACCESS_POINT access_point = null;
	public CELL_ACCESS_POINT getAccess_point() {
		return this.access_point;
	}
	public boolean isAccess_pointPresent() {
		return this.access_point != null;
	}
	public void setAccess_point(final CELL_ACCESS_POINT value) {
		this.access_point = value;
	}

	@Override
	public void initWithDefaults() {

	}

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}


}
