package com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.xmlenc;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * OMS: Encryption Method Type
 * 
 */
@Root(name = "EncryptionMethodType")
@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
public class EncryptionMethodType {
  /**
   * KeySize and OAEPparams are kept as raw element text. No number parsing or Base64 decoding
   * happens in this class.
   */
  @Element(name = "KeySize", required = false)
  @Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
  private String keySize;
  @Element(name = "OAEPparams", required = false)
  @Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
  private String oaePparams;
  /**
   * Algorithm is required. An EncryptionMethod without it cannot be read, and one cannot be
   * written while algorithm is null.
   */
  @Attribute(name = "Algorithm", required = true)
  private String algorithm;

  /**
   * @return String The key size
   */
  public String getKeySize() {
    return keySize;
  }

  /**
   * @param value The key size
   */
  public void setKeySize(final String value) {
    this.keySize = value;
  }

  /**
   * @return String The OAEP parameters
   */
  public String getOaePparams() {
    return oaePparams;
  }

  /**
   * @param value The the OAEP parameters
   */
  public void setOaePparams(final String value) {
    this.oaePparams = value;
  }

  /**
   * @return String The algorithm
   */
  public String getAlgorithm() {
    return algorithm;
  }

  /**
   * @param value The algorithm
   */
  public void setAlgorithm(final String value) {
    this.algorithm = value;
  }
}
