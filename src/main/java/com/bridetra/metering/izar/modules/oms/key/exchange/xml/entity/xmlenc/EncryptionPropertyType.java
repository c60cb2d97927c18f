package com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.xmlenc;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * OMS: Encryption Property Type
 * 
 */
@Root(name = "EncryptionPropertyType")
@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
public class EncryptionPropertyType {
  /**
   * Both attributes are optional and unqualified. An EncryptionProperty with neither reads fine
   * and leaves id and target null.
   */
  @Attribute(name = "Id", required = false)
  private String id;
  @Attribute(name = "Target", required = false)
  private String target;

  /**
   * @return String The ID
   */
  public String getId() {
    return id;
  }

  /**
   * @param value The ID
   */
  public void setId(final String value) {
    this.id = value;
  }

  /**
   * @return String The target
   */
  public String getTarget() {
    return target;
  }

  /**
   * @param value The target
   */
  public void setTarget(final String value) {
    this.target = value;
  }
}
