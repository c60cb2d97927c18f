package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Contains the content of the "DmACP" element.
 */
@Root(name = "DmACP")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "version" }, elements = { "action" })
public class DmACP
{

  /** Version of the TI2 Schema. */
  @Attribute(name = "version", required = true)
  private String version;

  /**
   * The action.
   */
  @Element(name = "action", required = true)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private DmAction action;

  /**
   * @return the action
   */
  public DmAction getAction()
  {
    // Both action and version are required, so neither may be null when written.
    return this.action;
  }

  /**
   * @param action the action to set
   */
  public void setAction(DmAction action)
  {
    this.action = action;
  }

  /**
   * @return the version
   */
  public String getVersion()
  {
    // This is a required attribute, so it must be set before writing.
    return this.version;
  }

  /**
   * @param version the version to set
   */
  public void setVersion(String version)
  {
    this.version = version;
  }
}
