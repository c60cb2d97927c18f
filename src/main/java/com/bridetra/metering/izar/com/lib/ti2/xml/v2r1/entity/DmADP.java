package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Contains the content of the "DmADP" element.
 */
@Root(name = "DmADP")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "recordEnd", "version", "source", "recordStart" }, elements = { "tourData", "md" })
public class DmADP
{

  /** Version of the TI2 Schema. */
  @Attribute(name = "version", required = true)
  private String version;

  /** Source of the DADs. */
  @Attribute(name = "source", required = false)
  private String source;

  /** Start of the interval over which this record has been applied in seconds form the epoch. */
  @Attribute(name = "recordStart", required = false)
  private String recordStart;

  /** End of the interval over which this record has been applied in seconds form the epoch. */
  @Attribute(name = "recordEnd", required = false)
  private String recordEnd;

  /**
   * Tour specific data.
   */
  @Element(name = "tourData", required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private DmTourData tourData;

  /**
   * Array of meter data.
   */
  @ElementList(entry = "md", inline = true, name = "md", required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private List<DmMeterData> md;

  /**
   * @return the tourData
   */
  public DmTourData getTourData()
  {
    // Tour data is optional and is null when the element is absent.
    return this.tourData;
  }

  /**
   * @param tourData the tourData to set
   */
  public void setTourData(DmTourData tourData)
  {
    this.tourData = tourData;
  }

  /**
   * @return the md
   */
  public List<DmMeterData> getMd()
  {
    // This is created lazily, so it never returns null. The returned list is the live field, so
    // adding to it changes this element.
    if (this.md == null)
    {
      this.md = new ArrayList<DmMeterData>();
    }
    return this.md;
  }

  /**
   * @param md the md to set
   */
  public void setMd(List<DmMeterData> md)
  {
    this.md = md;
  }

  /**
   * @return the recordEnd
   */
  public String getRecordEnd()
  {
    // The value is kept as text, said to be seconds from the epoch; it is not parsed or checked
    // here. In output, @Order places recordEnd before the other attributes.
    return this.recordEnd;
  }

  /**
   * @param recordEnd the recordEnd to set
   */
  public void setRecordEnd(String recordEnd)
  {
    this.recordEnd = recordEnd;
  }

  /**
   * @return the version
   */
  public String getVersion()
  {
    // This is a required attribute, unlike source, recordStart and recordEnd.
    return this.version;
  }

  /**
   * @param version the version to set
   */
  public void setVersion(String version)
  {
    this.version = version;
  }

  /**
   * @return the source
   */
  public String getSource()
  {
    return this.source;
  }

  /**
   * @param source the source to set
   */
  public void setSource(String source)
  {
    this.source = source;
  }

  /**
   * @return the recordStart
   */
  public String getRecordStart()
  {
    return this.recordStart;
  }

  /**
   * @param recordStart the recordStart to set
   */
  public void setRecordStart(String recordStart)
  {
    this.recordStart = recordStart;
  }
}
