package com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.xmlenc;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * OMS: Cipher Reference Type
 * 
 */
@Root(name = "CipherReferenceType")
@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
public class CipherReferenceType {
  @Element(name = "Transforms", required = false)
  @Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
  private TransformsType transforms;
  @Attribute(name = "URI", required = true)
  private String uri;

  /**
   * @return TransformsType The cipher reference transform type
   */
  public TransformsType getTransforms() {
    return transforms;
  }

  /**
   * @param value The cipher reference transform type
   */
  public void setTransforms(final TransformsType value) {
    this.transforms = value;
  }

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
