/*
 * Maps one xmlenc reference element, such as the DataReference and KeyReference entries of
 * ReferenceList, to a single URI attribute.
 */
package com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.xmlenc;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * OMS: Reference Type
 * 
 */
@Root(name = "ReferenceType")
@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
public class ReferenceType {
  /**
   * Required, so Simple XML rejects an element without URI.
   */
  @Attribute(name = "URI", required = true)
  private String uri;

  /**
   * @return String The URI
   */
  public String getUri() {
    return uri;
  }

  /**
   * @param value The URI
   */
  public void setUri(final String value) {
    this.uri = value;
  }
}
