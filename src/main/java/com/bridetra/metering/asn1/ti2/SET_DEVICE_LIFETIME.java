/*
 * Boxes a single required, untagged DEVICE_LIFETIME value as a named ASN.1 type.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1BoxedType(name = "SET_DEVICE_LIFETIME")
@ASN1PreparedElement
public class SET_DEVICE_LIFETIME implements IASN1PreparedElement
{
  
  private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(SET_DEVICE_LIFETIME.class);
  
  @ASN1Element (name = "SET-DEVICE-LIFETIME", isOptional =  false , hasTag =  false, hasDefaultValue =  false)
  private DEVICE_LIFETIME value;
  
  /**
   * With no value-taking constructor, the field stays null until this setter is called.
   */
  public void setValue (DEVICE_LIFETIME value) {
    this.value = value;
  }
  
  public DEVICE_LIFETIME getValue() {
    return this.value;
  }
  
  
  
  
  public void initWithDefaults() {
  }
  
  /**
   * Returns the per-class metadata built once when the class loads.
   */
  public IASN1PreparedElementData getPreparedData() {
    return preparedData;
  }
  
}
