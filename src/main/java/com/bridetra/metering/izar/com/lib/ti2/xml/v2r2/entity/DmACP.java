package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>
 * Klasse für anonymous complex type.
 *
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.bridetra-metering.com/}action"/>
 *       &lt;/sequence>
 *       &lt;attribute name="version" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@Root(name = "DmACP")
@Order(elements = {"action"}, attributes = {"version"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmACP {

  // Both the action element and the version attribute are required. Reading a document without
  // either fails, and so does writing with a null value.
  @Element(name = "action", required = true)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private DmAction action;

  @Attribute(name = "version", required = true)
  private String version;

  /**
   * Ruft den Wert der action-Eigenschaft ab.
   *
   * @return possible object is {@link DmAction }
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
   * Ruft den Wert der version-Eigenschaft ab.
   *
   * @return possible object is {@link String }
   */
  public String getVersion() {
    return version;
  }

  /**
   * Legt den Wert der version-Eigenschaft fest.
   *
   * @param value allowed object is {@link String }
   */
  public void setVersion(String value) {
    this.version = value;
  }

}
