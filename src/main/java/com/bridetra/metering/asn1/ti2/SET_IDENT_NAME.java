/*
 * Boxes a single required, untagged UTF8_STRING under the ASN.1 name SET-IDENT-NAME.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1BoxedType(name = "SET_IDENT_NAME")
@ASN1PreparedElement
public class SET_IDENT_NAME implements IASN1PreparedElement
{
  
  private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(SET_IDENT_NAME.class);
  
  @ASN1Element (name = "SET-IDENT-NAME", isOptional =  false , hasTag =  false, hasDefaultValue =  false)
  private UTF8_STRING value;
  
  /**
   * A new instance holds null, and initWithDefaults leaves it that way, so this setter is the only
   * way to fill the value.
   */
  public void setValue (UTF8_STRING value) {
    this.value = value;
  }
  
  public UTF8_STRING getValue() {
    return this.value;
  }
  
  
  
  
  public void initWithDefaults() {
  }
  
  public IASN1PreparedElementData getPreparedData() {
    return preparedData;
  }
  
}
