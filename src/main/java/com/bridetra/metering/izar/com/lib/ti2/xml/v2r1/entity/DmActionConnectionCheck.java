package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Contains the content of the "DmActionConnectionCheck" element.
 */
@Root(name = "DmActionConnectionCheck")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = { "exportConnector", "name" })
public class DmActionConnectionCheck
{
  /**
   * The export connector.
   */
  @Element(name = "exportConnector", required = true)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private DmExportImportConnector exportConnector;

  /**
   * Name of the connection inside the export connector.
   */
  @Element(name = "name", required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private String name;

  /**
   * @return the exportConnector
   */
  public DmExportImportConnector getExportConnector()
  {
    // This is a required element, so it must be set before writing.
    return this.exportConnector;
  }

  /**
   * @param exportConnector the exportConnector to set
   */
  public void setExportConnector(DmExportImportConnector exportConnector)
  {
    this.exportConnector = exportConnector;
  }

  /**
   * @return the name
   */
  public String getName()
  {
    // This is optional and is null when the element is absent.
    return this.name;
  }

  /**
   * @param name the name to set
   */
  public void setName(String name)
  {
    this.name = name;
  }
}
