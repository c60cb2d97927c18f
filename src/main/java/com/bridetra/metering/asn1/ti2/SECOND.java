/*
 * Boxes a single ASN.1 INTEGER named SECOND as a Long so the BinaryNotes coders can treat it as a
 * type of its own.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Integer;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1BoxedType(name = "SECOND")
@ASN1PreparedElement
public class SECOND implements IASN1PreparedElement
{
  
  private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(SECOND.class);
  
  /**
   * Leaves value null until setValue is called or the value constructor is used instead.
   */
  public SECOND() {
  }
  
  public SECOND(Long value) {
    this.value = value;
  }
  
  /**
   * Long rather than long, so the value can be null, as it is after the no-argument constructor.
   */
  @ASN1Integer(name = "SECOND")
  private Long value;
  
  public void setValue (Long value) {
    this.value = value;
  }
  
  public Long getValue() {
    return this.value;
  }
  
  
  
  
  public void initWithDefaults() {
  }
  
  public IASN1PreparedElementData getPreparedData() {
    return preparedData;
  }
  
}
