package com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.xmlenc;

import java.util.List;

import org.simpleframework.xml.ElementList;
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
   * Each field maps every element of its name as an inline list, and both are optional. So a list
   * may hold any number of DataReference and KeyReference elements, or neither.
   */
  @ElementList(entry = "DataReference", inline = true, name = "DataReference", required = false)
  @Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
  private List<ReferenceType> dataReference;
  /**
   * Both fields share ReferenceType, whose URI is required.
   */
  @ElementList(entry = "KeyReference", inline = true, name = "KeyReference", required = false)
  @Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
  private List<ReferenceType> keyReference;

  /**
   * @return the data reference types
   */
  public List<ReferenceType> getDataReference() {
    return dataReference;
  }

  /**
   * @param value the data reference types
   */
  public void setDataReference(final List<ReferenceType> value) {
    this.dataReference = value;
  }

  /**
   * @return the key reference types
   */
  public List<ReferenceType> getKeyReference() {
    return keyReference;
  }

  /**
   * @param value the key reference types
   */
  public void setKeyReference(final List<ReferenceType> value) {
    this.keyReference = value;
  }
}
