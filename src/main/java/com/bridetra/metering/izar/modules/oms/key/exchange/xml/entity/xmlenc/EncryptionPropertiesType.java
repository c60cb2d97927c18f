package com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.xmlenc;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * OMS: Encryption Properties Type
 * 
 */
@Root(name = "EncryptionPropertiesType")
@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
public class EncryptionPropertiesType {
  /**
   * This is an inline list, so each EncryptionProperty sits directly under this element with no
   * wrapper element around the entries.
   */
  @ElementList(entry = "EncryptionProperty", inline = true, name = "EncryptionProperty", required = true)
  @Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
  private List<EncryptionPropertyType> encryptionProperty;
  @Attribute(name = "Id", required = false)
  private String id;

  /**
   * @return List<EncryptionPropertyType> The list of EncryptionProperty values
   */
  public List<EncryptionPropertyType> getEncryptionProperty() {
    // The getter never returns null: a missing list is replaced by an empty one. It returns the
    // live list, so callers add entries through it.
    if (encryptionProperty == null) {
      encryptionProperty = new ArrayList<EncryptionPropertyType>();
    }
    return this.encryptionProperty;
  }

  /**
   * Sets the encryption properties
   * 
   * @param value The value to set
   */
  public void setEncryptionProperty(List<EncryptionPropertyType> value) {
    this.encryptionProperty = value;
  }

  /**
   * @return String The encryption property ID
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
}
