package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Klasse für anonymous complex type.
 *
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten
 * ist.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.bridetra-metering.com/}action"/>
 *         &lt;element ref="{http://www.bridetra-metering.com/}status"/>
 *         &lt;element ref="{http://www.bridetra-metering.com/}logs" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://www.bridetra-metering.com/}infos" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://www.bridetra-metering.com/}options" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="version" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@Root(name = "DmAAP")
@Order(elements = {"action", "status", "logs", "infos", "options"}, attributes = {"version"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmAAP {

  // The Order annotation fixes the output sequence: action, status, logs, infos, options, then the
  // version attribute. A new field must be listed there as well.
  @Attribute(name = "version", required = true)
  private String version;

  // action and status are required. Simple XML rejects a document that lacks either one when
  // reading, and a null value when writing.
  @Element(name = "action", required = true)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private DmAction action;

  @Element(name = "status", required = true)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private DmStatus status;

  // Inline lists have no wrapper element. Each string becomes a repeated logs element directly
  // inside DmAAP, matching the unbounded schema entry; infos and options work the same way.
  @ElementList(entry = "logs", name = "logs", required = false, inline = true)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private List<String> logs;

  @ElementList(entry = "infos", name = "infos", required = false, inline = true)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private List<String> infos;

  @ElementList(entry = "options", name = "options", required = false, inline = true)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private List<DmOption> options;

  /**
   * Ruft den Wert der action-Eigenschaft ab.
   *
   * @return possible object is
   * {@link DmAction}
   */
  public DmAction getAction() {
    return action;
  }

  /**
   * Legt den Wert der action-Eigenschaft fest.
   */
  public void setAction(DmAction value) {
    this.action = value;
  }

  /**
   * Ruft den Wert der status-Eigenschaft ab.
   *
   * @return possible object is
   * {@link DmStatus}
   */
  public DmStatus getStatus() {
    return status;
  }

  /**
   * Legt den Wert der status-Eigenschaft fest.
   */
  public void setStatus(DmStatus value) {
    this.status = value;
  }

  public List<String> getLogs() {
    // The list is created lazily, so callers can add items through getLogs().add. The returned
    // list is live, and after setLogs(null) the next call returns a fresh empty list.
    if (logs == null) {
      logs = new ArrayList<String>();
    }
    return logs;
  }

  public void setLogs(final List<String> value) {
    this.logs = value;
  }

  public List<String> getInfos() {
    if (infos == null) {
      infos = new ArrayList<String>();
    }
    return infos;
  }

  public void setInfos(final List<String> value) {
    this.infos = value;
  }

  public List<DmOption> getOptions() {
    if (options == null) {
      options = new ArrayList<DmOption>();
    }

    return options;
  }

  public void setOptions(List<DmOption> value) {
    this.options = value;
  }

  /**
   * Ruft den Wert der version-Eigenschaft ab.
   *
   * @return possible object is
   * {@link String}
   */
  public String getVersion() {
    return version;
  }

  /**
   * Legt den Wert der version-Eigenschaft fest.
   *
   * @param value allowed object is {@link String}
   */
  public void setVersion(String value) {
    this.version = value;
  }

}
