/*
 * Models an ASN.1 CHOICE between a dhcp alternative at tag 0 and a static alternative at tag 1,
 * with DhcpSequenceType nested as the SEQUENCE behind dhcp. The select methods keep the choice
 * consistent by storing one alternative and nulling the other. The is...Selected methods report
 * which field is non-null. The plain setters are private, so outside callers can only switch
 * alternatives through select.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Choice;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1Choice ( name = "LAN_INTERFACE" )
@ASN1PreparedElement
public class LAN_INTERFACE implements IASN1PreparedElement {
	
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(LAN_INTERFACE.class);
	
	@ASN1Element ( hasTag = true, tag = 0, hasDefaultValue = false, isOptional =  false, name = "dhcp" )
	private DhcpSequenceType dhcp = null;
	
	public DhcpSequenceType getDhcp() {
		return this.dhcp;
	}

	public boolean isDhcpSelected() {
		return this.dhcp != null;
	}

	private void setDhcp(DhcpSequenceType value) {
		this.dhcp = value;
	}

	// For example, calling selectStatic_ after selectDhcp leaves dhcp null, so isDhcpSelected
	// becomes false. Passing null here clears both alternatives, and then neither reports as
	// selected.
	public void selectDhcp(DhcpSequenceType value) {
		this.dhcp = value;
		// set other items in choice or sequence to null
		this.setStatic_(null);
	}
	
	// Declared with an explicit tag, unlike the dhcp alternative, which keeps the annotation's
	// default tagging.
	@ASN1Element ( hasTag = true, tag = 1, hasDefaultValue = false, isImplicitTag = false, isOptional =  false, name = "static" )
	private LAN_INTERFACE_STATIC static_ = null;
	
	public LAN_INTERFACE_STATIC getStatic_() {
		return this.static_;
	}

	public boolean isStatic_Selected() {
		return this.static_ != null;
	}

	private void setStatic_(LAN_INTERFACE_STATIC value) {
		this.static_ = value;
	}

	public void selectStatic_(LAN_INTERFACE_STATIC value) {
		this.static_ = value;
		// set other items in choice or sequence to null
		this.setDhcp(null);
	}
	
	@ASN1PreparedElement
	@ASN1Sequence ( name = "dhcp", isSet = false )
	public static class DhcpSequenceType implements IASN1PreparedElement {
		
		// The nested type gets its own prepared data, separate from the outer choice's static
		// field.
		private static IASN1PreparedElementData preparedData_DhcpSequenceType = CoderFactory.getInstance().newPreparedElementData(DhcpSequenceType.class);
		
		// The host name is optional, so a dhcp sequence may carry no elements at all.
		@ASN1Element ( hasTag = true, tag = 0, hasDefaultValue = false, isOptional =  true  , name = "host-name" )
		private HOST_NAME host_name = null;
		
		public HOST_NAME getHost_name() {
			return this.host_name;
		}

		public boolean isHost_namePresent() {
			return this.host_name != null;
		}

		public void setHost_name(HOST_NAME value) {
			this.host_name = value;
		}
		

		public void initWithDefaults() {
			
		}

		public IASN1PreparedElementData getPreparedData() {
			return preparedData_DhcpSequenceType;
		}

	}

	public void initWithDefaults() {
		
	}

	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

}
