/*
 * Boxes a single required, untagged LAN_INTERFACE value as a named ASN.1 type for the coders.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1BoxedType(name = "SET_LAN_INTERFACE_MAIN")
@ASN1PreparedElement
public class SET_LAN_INTERFACE_MAIN implements IASN1PreparedElement
{
  
  private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(SET_LAN_INTERFACE_MAIN.class);
  
  @ASN1Element (name = "SET-LAN-INTERFACE-MAIN", isOptional =  false , hasTag =  false, hasDefaultValue =  false)
  private LAN_INTERFACE value;
  
  /**
   * No constructor takes a value, so the field remains null until this setter is called.
   */
  public void setValue (LAN_INTERFACE value) {
    this.value = value;
  }
  
  public LAN_INTERFACE getValue() {
    return this.value;
  }
  
  
  
  
  public void initWithDefaults() {
  }
  
  /**
   * Returns the metadata created once for this class and shared across instances.
   */
  public IASN1PreparedElementData getPreparedData() {
    return preparedData;
  }
  
}
