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
 * Contains the content of the "DmAAP" element.
 */
@Root(name = "DmAAP")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "version" }, elements = { "action", "status", "logs", "infos", "options" })
public class DmAAP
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
   * The status.
   */
  @Element(name = "status", required = true)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private DmStatus status;

  /**
   * List of log strings.
   */
  @ElementList(entry = "logs", inline = true, name = "logs", required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private List<String> logs;

  /**
   * List of info strings.
   */
  @ElementList(entry = "infos", inline = true, name = "infos", required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private List<String> infos;

  /**
   * The list of options.
   */
  @ElementList(entry = "options", inline = true, name = "options", required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private List<DmOption> options;

  /**
   * @return the action
   */
  public DmAction getAction()
  {
    // Action and status are required elements, so both must be set before the object is written.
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
   * @return the status
   */
  public DmStatus getStatus()
  {
    return this.status;
  }

  /**
   * @param status the status to set
   */
  public void setStatus(DmStatus status)
  {
    this.status = status;
  }

  /**
   * @return the logs
   */
  public List<String> getLogs()
  {
    // This is created lazily, so it never returns null, and callers may add to it directly. The
    // list returned is the field itself, so changes go straight into the element. After
    // setLogs(null), the next call creates a new empty list.
    if (this.logs == null)
    {
      this.logs = new ArrayList<String>();
    }
    return this.logs;
  }

  /**
   * @param logs the logs to set
   */
  public void setLogs(List<String> logs)
  {
    this.logs = logs;
  }

  /**
   * @return the infos
   */
  public List<String> getInfos()
  {
    // This is lazily created like getLogs. It never returns null and returns the live list.
    if (this.infos == null)
    {
      this.infos = new ArrayList<String>();
    }
    return this.infos;
  }

  /**
   * @param infos the infos to set
   */
  public void setInfos(List<String> infos)
  {
    this.infos = infos;
  }

  /**
   * @return the options
   */
  public List<DmOption> getOptions()
  {
    // This is lazily created like getLogs. It never returns null and returns the live list.
    if (this.options == null)
    {
      this.options = new ArrayList<DmOption>();
    }
    return this.options;
  }

  /**
   * @param options the options to set
   */
  public void setOptions(List<DmOption> options)
  {
    this.options = options;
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
