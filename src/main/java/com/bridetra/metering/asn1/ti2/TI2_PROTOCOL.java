/*
 * Marks the ASN.1 module TI2_PROTOCOL, whose types default to explicit tagging.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.annotations.ASN1Module;

@ASN1Module ( name = "TI2_PROTOCOL" , isImplicitTags = false )
public class TI2_PROTOCOL {

}
