package com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.xmlenc;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * OMS: Cipher Data type for an encrypted domain key
 * 
 */
@Root(name = "CipherDataType")
@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
public class CipherDataType {
  /**
   * CipherValue and CipherReference are both optional here. After reading, either one, both or
   * neither may be null. Nothing in this class requires exactly one of them to be set.
   */
  @Element(name = "CipherValue", required = false)
  @Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
  private String cipherValue;
  @Element(name = "CipherReference", required = false)
  @Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
  private CipherReferenceType cipherReference;

  /**
   * @return String The cipher value
   */
  public String getCipherValue() {
    return cipherValue;
  }

  /**
   * @param value The cipher value
   */
  public void setCipherValue(final String value) {
    this.cipherValue = value;
  }

  /**
   * @return CipherReferenceType The cipher value reference type
   */
  public CipherReferenceType getCipherReference() {
    return cipherReference;
  }

  /**
   * @param value The cipher value reference type
   */
  public void setCipherReference(final CipherReferenceType value) {
    this.cipherReference = value;
  }
}
