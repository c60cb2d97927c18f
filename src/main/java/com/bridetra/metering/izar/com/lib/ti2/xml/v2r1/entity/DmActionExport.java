package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Contains the content of the "DmActionExport" element.
 */
@Root(name = "DmActionExport")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = { "type", "dataSet", "useCompression", "cipherKey" })
public class DmActionExport
{
  /**
   * Type of export record.
   */
  @Element(name = "type", required = true)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private DmExportType type;

  /**
   * Export what?
   */
  @Element(name = "dataSet", required = true)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private String dataSet;

  /**
   * If true the export data shall be compressed.
   */
  @Element(name = "useCompression", required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private Boolean useCompression;

  /**
   * Optional key to encrypt the data.
   */
  @Element(name = "cipherKey", required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private String cipherKey;

  /**
   * @return the type
   */
  public DmExportType getType()
  {
    // Type and dataSet are required; useCompression and cipherKey may be left null.
    return this.type;
  }

  /**
   * @param type the type to set
   */
  public void setType(DmExportType type)
  {
    this.type = type;
  }

  /**
   * @return the dataSet
   */
  public String getDataSet()
  {
    return this.dataSet;
  }

  /**
   * @param dataSet the dataSet to set
   */
  public void setDataSet(String dataSet)
  {
    this.dataSet = dataSet;
  }

  /**
   * @return the useCompression
   */
  public Boolean getUseCompression()
  {
    // This is a boxed Boolean, so null means the element was absent, which differs from false.
    // Unboxing null throws a NullPointerException.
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
   * @return the cipherKey
   */
  public String getCipherKey()
  {
    // The key is kept as text and is null when absent; nothing here checks its format.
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
