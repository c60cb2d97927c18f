package com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.xmlenc;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * OMS: Reference List
 * 
 */
@Root(name = "ReferenceList")
@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
public class ReferenceList {
  /**
   * Each field maps a single element, not a list, and both are optional. So a list may hold one
   * DataReference, one KeyReference, both or neither.
   */
  @Element(name = "DataReference", required = false)
  @Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
  private ReferenceType dataReference;
  /**
   * Both fields share ReferenceType, whose URI is required.
   */
  @Element(name = "KeyReference", required = false)
  @Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
  private ReferenceType keyReference;

  /**
   * @return ReferenceType The data reference type
   */
  public ReferenceType getDataReference() {
    return dataReference;
  }

  /**
   * @param value the data reference type
   */
  public void setDataReference(final ReferenceType value) {
    this.dataReference = value;
  }

  /**
   * @return ReferenceType The key reference type
   */
  public ReferenceType getKeyReference() {
    return keyReference;
  }

  /**
   * @param value the key reference type
   */
  public void setKeyReference(final ReferenceType value) {
    this.keyReference = value;
  }
}
