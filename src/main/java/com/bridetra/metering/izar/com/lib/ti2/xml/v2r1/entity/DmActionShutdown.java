package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Contains the content of the "DmActionShutdown" element.
 */
@Root(name = "DmActionShutdown")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = { "message" })
public class DmActionShutdown
{
  /**
   * A comment for log files.
   */
  @Element(name = "message", required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private String message;

  /**
   * @return the messsage
   */
  public String getMessage()
  {
    // This is optional and is null when the element is absent.
    return this.message;
  }

  /**
   * @param message the messsage to set
   */
  public void setMessage(String message)
  {
    this.message = message;
  }
}
