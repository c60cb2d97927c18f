package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Contains the content of the "DmActionGetLog" element.
 */
@Root(name = "DmActionGetLog")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = { "useCompression", "useEncryption", "cipherKey" })
public class DmActionGetLog
{
  /**
   * If true the export data shall be compressed.
   */
  @Element(name = "useCompression", required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private Boolean useCompression;

  /**
   * If true the export data shall be encrypted.
   */
  @Element(name = "useEncryption", required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private Boolean useEncryption;

  /**
   * Optional key to encrypt the data.
   */
  @Element(name = "cipherKey", required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private String cipherKey;

  /**
   * @return the useCompression
   */
  public Boolean getUseCompression()
  {
    // This is a boxed Boolean: null means absent, which is not the same as false.
    return this.useCompression;
  }

  /**
   * @param useCompression the useCompression to set
   */
  public void setUseCompression(Boolean useCompression)
  {
    this.useCompression = useCompression;
  }

  /**
   * @return the useEncryption
   */
  public Boolean getUseEncryption()
  {
    // Encryption flag and cipher key are set independently; nothing here ties them together.
    return this.useEncryption;
  }

  /**
   * @param useEncryption the useEncryption to set
   */
  public void setUseEncryption(Boolean useEncryption)
  {
    this.useEncryption = useEncryption;
  }

  /**
   * @return the cipherKey
   */
  public String getCipherKey()
  {
    // The key is kept as text and is null when absent; its format is not checked here.
    return this.cipherKey;
  }

  /**
   * @param cipherKey the cipherKey to set
   */
  public void setCipherKey(String cipherKey)
  {
    this.cipherKey = cipherKey;
  }
}
