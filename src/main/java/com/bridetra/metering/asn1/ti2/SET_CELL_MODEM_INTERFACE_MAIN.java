/*
 * Boxes a single CELL_MODEM_INTERFACE as its own named type, with the element required and
 * carrying no extra tag.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1BoxedType(name = "SET_CELL_MODEM_INTERFACE_MAIN")
@ASN1PreparedElement
public class SET_CELL_MODEM_INTERFACE_MAIN implements IASN1PreparedElement
{
  
  private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(SET_CELL_MODEM_INTERFACE_MAIN.class);
  
  @ASN1Element (name = "SET-CELL-MODEM-INTERFACE-MAIN", isOptional =  false , hasTag =  false, hasDefaultValue =  false)
  private CELL_MODEM_INTERFACE value;
  
  /**
   * No constructor sets the value, and initWithDefaults does not either, so the field stays null
   * until this setter runs.
   */
  public void setValue (CELL_MODEM_INTERFACE value) {
    this.value = value;
  }
  
  public CELL_MODEM_INTERFACE getValue() {
    return this.value;
  }
  
  
  
  
  public void initWithDefaults() {
  }
  
  /**
   * Returns the metadata built once for this class when it loads, the same object for every
   * instance.
   */
  public IASN1PreparedElementData getPreparedData() {
    return preparedData;
  }
  
}
