package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Contains the content of the "DmActionFirmwareUpdate" element.
 */
@Root(name = "DmActionFirmwareUpdate")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = { "systemUpdate", "url", "image" })
public class DmActionFirmwareUpdate
{
  /**
   * System images will be updated if true (or missing) or local images if false
   */
  @Element(name = "systemUpdate", required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private Boolean systemUpdate;

  /**
   * Url to definitions of system package
   */
  @Element(name = "url", required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private String url;

  /**
   * Image name only for local updates
   */
  @Element(name = "image", required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private String image;

  /**
   * @return the systemUpdate
   */
  public Boolean getSystemUpdate()
  {
    // This is null when absent. The field comment treats a missing value like true, so callers
    // should not read null as false.
    return this.systemUpdate;
  }

  /**
   * @param systemUpdate the systemUpdate to set
   */
  public void setSystemUpdate(Boolean systemUpdate)
  {
    this.systemUpdate = systemUpdate;
  }

  /**
   * @return the url
   */
  public String getUrl()
  {
    return this.url;
  }

  /**
   * @param url the url to set
   */
  public void setUrl(String url)
  {
    this.url = url;
  }

  /**
   * @return the image
   */
  public String getImage()
  {
    // The image is only meant for local updates, so it may be null.
    return this.image;
  }

  /**
   * @param image the image to set
   */
  public void setImage(String image)
  {
    this.image = image;
  }
}
