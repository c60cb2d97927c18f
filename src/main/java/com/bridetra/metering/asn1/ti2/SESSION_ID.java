/*
 * Boxes an untagged UTF8_STRING under the ASN.1 name SESSION-ID, with a 0 to 100 value-range
 * constraint declared on it for the coders.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1BoxedType(name = "SESSION_ID")
@ASN1PreparedElement
public class SESSION_ID implements IASN1PreparedElement
{
  
  private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(SESSION_ID.class);
  
  /** Character string */
  @ASN1Element (name = "SESSION-ID", isOptional =  false , hasTag =  false, hasDefaultValue =  false)
  @ASN1ValueRangeConstraint(min = 0L, max = 100L)
  private UTF8_STRING value;
  
  /**
   * No constructor takes a value, so an instance holds null until this setter is called.
   */
  public void setValue (UTF8_STRING value) {
    this.value = value;
  }
  
  public UTF8_STRING getValue() {
    return this.value;
  }
  
  
  
  
  /**
   * Empty because the single element declares no default value, so the field stays null here too.
   */
  public void initWithDefaults() {
  }
  
  public IASN1PreparedElementData getPreparedData() {
    return preparedData;
  }
  
}
