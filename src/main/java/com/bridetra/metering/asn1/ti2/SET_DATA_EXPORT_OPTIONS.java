/*
 * Boxes a single required, untagged DATA_EXPORT_OPTIONS value as a named ASN.1 type for the
 * coders.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1BoxedType(name = "SET_DATA_EXPORT_OPTIONS")
@ASN1PreparedElement
public class SET_DATA_EXPORT_OPTIONS implements IASN1PreparedElement
{
  
  private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(SET_DATA_EXPORT_OPTIONS.class);
  
  @ASN1Element (name = "SET-DATA-EXPORT-OPTIONS", isOptional =  false , hasTag =  false, hasDefaultValue =  false)
  private DATA_EXPORT_OPTIONS value;
  
  /**
   * The value is null on a new instance and initWithDefaults leaves it so, which makes this setter
   * the only way to fill it.
   */
  public void setValue (DATA_EXPORT_OPTIONS value) {
    this.value = value;
  }
  
  public DATA_EXPORT_OPTIONS getValue() {
    return this.value;
  }
  
  
  
  
  public void initWithDefaults() {
  }
  
  /**
   * Hands out the metadata created once per class at load time and shared by all instances.
   */
  public IASN1PreparedElementData getPreparedData() {
    return preparedData;
  }
  
}
