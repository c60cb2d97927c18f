package com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.xmlenc;

import com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.xmldsig.KeyInfoType;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * OMS: Encrypted Key Type
 * 
 */
@Root(name = "EncryptedKeyType")
@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
public class EncryptedKeyType {
  @Element(name = "EncryptionMethod", required = false)
  @Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
  private EncryptionMethodType encryptionMethod;
  /**
   * KeyInfo uses the XML Signature namespace, unlike its xmlenc siblings. The element only matches
   * on read under that namespace.
   */
  @Element(name = "KeyInfo", required = false)
  @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
  private KeyInfoType keyInfo;
  /**
   * CipherData is the only required child. Reading an EncryptedKey without it throws, and
   * serializing fails while cipherData is null. Every other field may stay null.
   */
  @Element(name = "CipherData", required = true)
  @Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
  private CipherDataType cipherData;
  @Element(name = "EncryptionProperties", required = false)
  @Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
  private EncryptionPropertiesType encryptionProperties;
  /**
   * ReferenceList holds lists of DataReference and KeyReference elements.
   */
  @Element(name = "ReferenceList", required = false)
  @Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
  private ReferenceList referenceList;
  /**
   * CarriedKeyName is kept as the plain text read, with no check in this class.
   */
  @Element(name = "CarriedKeyName", required = false)
  @Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
  private String carriedKeyName;
  /**
   * Id, Type, MimeType and Encoding repeat the mapping in EncryptedDataType. There is no shared
   * base class, so a change to one must be made in the other too.
   */
  @Attribute(name = "Id", required = false)
  private String id;
  @Attribute(name = "Type", required = false)
  private String type;
  @Attribute(name = "MimeType", required = false)
  private String mimeType;
  @Attribute(name = "Encoding", required = false)
  private String encoding;
  /**
   * Recipient is the only attribute added beyond EncryptedDataType. Like the others, it is
   * optional and unqualified.
   */
  @Attribute(name = "Recipient", required = false)
  private String recipient;

  /**
   * @return EncryptionMethodType The encryption method type
   */
  public EncryptionMethodType getEncryptionMethod() {
    return encryptionMethod;
  }

  /**
   * @param value The encryption method type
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
   * @param value The encryption properties type
   */
  public void setEncryptionProperties(final EncryptionPropertiesType value) {
    this.encryptionProperties = value;
  }

  /**
   * @return ReferenceList the reference list
   */
  public ReferenceList getReferenceList() {
    return referenceList;
  }

  /**
   * @param value The reference list
   */
  public void setReferenceList(final ReferenceList value) {
    this.referenceList = value;
  }

  /**
   * @return String The carried key name
   */
  public String getCarriedKeyName() {
    return carriedKeyName;
  }

  /**
   * @param value The carried key name
   */
  public void setCarriedKeyName(final String value) {
    this.carriedKeyName = value;
  }

  /**
   * @return String The MIME type
   */
  public String getMimeType() {
    return mimeType;
  }

  /**
   * @param value THe MIME type
   */
  public void setMimeType(final String value) {
    this.mimeType = value;
  }

  /**
   * @return String The recipient
   */
  public String getRecipient() {
    return recipient;
  }

  /**
   * @param value The recipient
   */
  public void setRecipient(final String value) {
    this.recipient = value;
  }

  /**
   * @return String The encoding type
   */
  public String getEncoding() {
    return encoding;
  }

  /**
   * @param value The encoding type
   */
  public void setEncoding(final String value) {
    this.encoding = value;
  }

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
   * @return String The type
   */
  public String getType() {
    return type;
  }

  /**
   * @param value The type
   */
  public void setType(final String value) {
    this.type = value;
  }
}
