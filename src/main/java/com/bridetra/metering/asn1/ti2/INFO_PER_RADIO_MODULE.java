/*
 * Groups one module's identifier with three signal-strength readings as the ASN.1 SEQUENCE
 * INFO_PER_RADIO_MODULE. Fields are filled through plain setters, and each is encoded under its
 * own context tag, 0 to 3 in declaration order.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence ( name = "INFO_PER_RADIO_MODULE", isSet = false  )
public class INFO_PER_RADIO_MODULE  implements IASN1PreparedElement {
	
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(INFO_PER_RADIO_MODULE.class);

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}


    // Tag 0; the INDEX type declares module ids from 0 through 100000. Every field here starts
    // null and is marked non-optional, with no default.
    @ASN1Element ( name = "module-id", isOptional =  false , hasTag =  true, tag = 0, hasDefaultValue =  false )
    private INDEX module_id = null;

    // Tags 1, 2 and 3 mark the min, max and avv readings, which all share the SIGNAL_STRENGTH
    // type.
    @ASN1Element ( name = "signal-strength-min", isOptional =  false , hasTag =  true, tag = 1, hasDefaultValue =  false )
    private SIGNAL_STRENGTH signal_strength_min = null;

    @ASN1Element ( name = "signal-strength-max", isOptional =  false , hasTag =  true, tag = 2, hasDefaultValue =  false )
    private SIGNAL_STRENGTH signal_strength_max = null;

    @ASN1Element ( name = "signal-strength-avv", isOptional =  false , hasTag =  true, tag = 3, hasDefaultValue =  false )
    private SIGNAL_STRENGTH signal_strength_avv = null;

    public INDEX getModule_id() {
        return this.module_id;
    }

    // Stores the reference without copying or checking, so the caller's INDEX object is shared.
    public void setModule_id(INDEX value) {
        this.module_id = value;
    }

    public SIGNAL_STRENGTH getSignal_strength_min() {
        return this.signal_strength_min;
    }

    public void setSignal_strength_min(SIGNAL_STRENGTH value) {
        this.signal_strength_min = value;
    }

    public SIGNAL_STRENGTH getSignal_strength_max() {
        return this.signal_strength_max;
    }

    public void setSignal_strength_max(SIGNAL_STRENGTH value) {
        this.signal_strength_max = value;
    }

    public SIGNAL_STRENGTH getSignal_strength_avv() {
        return this.signal_strength_avv;
    }

    public void setSignal_strength_avv(SIGNAL_STRENGTH value) {
        this.signal_strength_avv = value;
    }


	// Leaves every field null; no defaults are filled in.
	@Override
	public void initWithDefaults() {
	}

}
