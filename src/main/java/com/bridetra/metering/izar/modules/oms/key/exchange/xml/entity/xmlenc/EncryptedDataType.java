package com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.xmlenc;

import com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.xmldsig.KeyInfoType;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * OMS: Encrypted Data Type
 * 
 */
@Root(name = "EncryptedDataType")
@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
public class EncryptedDataType {
  /**
   * EncryptionMethod is optional and the getter returns null when it is absent, so callers cannot
   * assume an algorithm is named.
   */
  @Element(name = "EncryptionMethod", required = false)
  @Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
  private EncryptionMethodType encryptionMethod;
  /**
   * KeyInfo belongs to the XML Signature namespace, not xmlenc. Changing this reference would stop
   * the element from matching on read and would write it under the wrong namespace.
   */
  @Element(name = "KeyInfo", required = false)
  @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
  private KeyInfoType keyInfo;
  /**
   * CipherData is the only required child. Reading a document without it throws, and serializing
   * fails while cipherData is null. Every other child and attribute may be absent and then stays
   * null.
   */
  @Element(name = "CipherData", required = true)
  @Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
  private CipherDataType cipherData;
  @Element(name = "EncryptionProperties", required = false)
  @Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
  private EncryptionPropertiesType encryptionProperties;
  @Attribute(name = "Id", required = false)
  private String id;
  @Attribute(name = "Type", required = false)
  private String type;
  @Attribute(name = "MimeType", required = false)
  private String mimeType;
  @Attribute(name = "Encoding", required = false)
  private String encoding;

  /**
   * @return EncryptionMethodType the encryption method type
   */
  public EncryptionMethodType getEncryptionMethod() {
    return encryptionMethod;
  }

  /**
   * @param value the encryption method type
   */
  public void setEncryptionMethod(final EncryptionMethodType value) {
    this.encryptionMethod = value;
  }

  /**
   * @return KeyInfoType The key info type
   */
  public KeyInfoType getKeyInfo() {
    return keyInfo;
  }

  /**
   * @param value The key info type
   */
  public void setKeyInfo(final KeyInfoType value) {
    this.keyInfo = value;
  }

  /**
   * @return CipherDataType The cipher data type
   */
  public CipherDataType getCipherData() {
    return cipherData;
  }

  /**
   * @param value The cipher data type
   */
  public void setCipherData(final CipherDataType value) {
    this.cipherData = value;
  }

  /**
   * @return EncryptionPropertiesType The encryption properties type
   */
  public EncryptionPropertiesType getEncryptionProperties() {
    return encryptionProperties;
  }

  /**
   * @param value the encryption properties type
   */
  public void setEncryptionProperties(final EncryptionPropertiesType value) {
    this.encryptionProperties = value;
  }

  /**
   * @return String the MIME type
   */
  public String getMimeType() {
    return mimeType;
  }

  /**
   * @param value the MIME type
   */
  public void setMimeType(final String value) {
    this.mimeType = value;
  }

  /**
   * @return String the encoding type
   */
  public String getEncoding() {
    return encoding;
  }

  /**
   * @param value the encoding type
   */
  public void setEncoding(final String value) {
    this.encoding = value;
  }

  /**
   * @return String the ID
   */
  public String getId() {
    return id;
  }

  /**
   * @param value the ID
   */
  public void setId(final String value) {
    this.id = value;
  }

  /**
   * @return String the type
   */
  public String getType() {
    return type;
  }

  /**
   * @param value the type
   */
  public void setType(final String value) {
    this.type = value;
  }
}
