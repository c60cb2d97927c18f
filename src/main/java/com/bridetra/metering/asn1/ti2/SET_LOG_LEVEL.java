/*
 * Wraps one required LOG_LEVEL as an ASN.1 SEQUENCE with a single element under context tag 0,
 * unlike the boxed SET_ types that carry their value with no tag.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence(name = "SET_LOG_LEVEL", isSet = false)
public class SET_LOG_LEVEL implements IASN1PreparedElement
{
  
  private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(SET_LOG_LEVEL.class);
  
  /**
   * The element is required, yet it starts null and initWithDefaults does not set it, so it stays
   * null until setLog_level is called.
   */
  @ASN1Element (name = "log-level", isOptional =  false , hasTag =  true, tag = 0, hasDefaultValue =  false)
  private LOG_LEVEL log_level = null;
  
  
  public LOG_LEVEL getLog_level () {
    return this.log_level;
  }
  
  public void setLog_level (LOG_LEVEL value) {
    this.log_level = value;
  }
  
  
  
  public void initWithDefaults() {
  }
  
  public IASN1PreparedElementData getPreparedData() {
    return preparedData;
  }
  
}
