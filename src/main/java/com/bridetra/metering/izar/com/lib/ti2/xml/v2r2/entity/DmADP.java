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
 *         &lt;element ref="{http://www.bridetra-metering.com/}tourData" minOccurs="0"/>
 *         &lt;element ref="{http://www.bridetra-metering.com/}md" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="recordEnd" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
 *       &lt;attribute name="version" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="source" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="recordStart" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@Root(name = "DmADP")
@Order(
    elements = {"tourData", "md"},
    attributes = {"recordEnd", "version", "source", "recordStart"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmADP {

  // Elements are written as tourData then md, as fixed by the Order annotation. tourData is
  // optional, and a null value leaves it out of the output.
  @Element(name = "tourData", required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private DmTourData tourData;

  // md is an inline list, so each meter data entry becomes a repeated md element directly under
  // DmADP. When none are present the field stays null until getMd supplies an empty list.
  @ElementList(entry = "md", name = "md", required = false, inline = true)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private List<DmMeterData> md;

  // recordEnd and recordStart hold schema dateTime values as unparsed strings. Their format is not
  // checked here, and either may be null.
  @Attribute(name = "recordEnd", required = false)
  private String recordEnd;

  @Attribute(name = "recordStart", required = false)
  private String recordStart;

  // version is the only required attribute, so a null value makes writing fail.
  @Attribute(name = "version", required = true)
  private String version;

  @Attribute(name = "source", required = false)
  private String source;

  /**
   * Ruft den Wert der tourData-Eigenschaft ab.
   *
   * @return possible object is
   *         {@link DmTourData }
   */
  public DmTourData getTourData() {
    return tourData;
  }

  /**
   * Legt den Wert der tourData-Eigenschaft fest.
   */
  public void setTourData(DmTourData value) {
    this.tourData = value;
  }

  /**
   * Gets the value of the md property.
   *
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside this object.
   *
   * <p>
   * For example, to add a new item, do as follows:
   *
   * <pre>
   * getMd().add(newItem);
   * </pre>
   *
   * <p>
   * Objects of the following type(s) are allowed in the list {@link DmMeterData }
   */
  public List<DmMeterData> getMd() {
    // Lazy creation guarantees that getMd never returns null. The list is live, so changes to it
    // show up in this object.
    if (md == null) {
      md = new ArrayList<DmMeterData>();
    }
    return this.md;
  }

  public void setMd(final List<DmMeterData> value) {
    this.md = value;
  }

  /**
   * Ruft den Wert der recordEnd-Eigenschaft ab.
   *
   * @return possible object is
   * {@link String }
   */
  public String getRecordEnd() {
    return recordEnd;
  }

  /**
   * Legt den Wert der recordEnd-Eigenschaft fest.
   *
   * @param value allowed object is {@link String }
   */
  public void setRecordEnd(String value) {
    this.recordEnd = value;
  }

  /**
   * Ruft den Wert der version-Eigenschaft ab.
   *
   * @return possible object is
   * {@link String }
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

  /**
   * Ruft den Wert der source-Eigenschaft ab.
   *
   * @return possible object is {@link String }
   */
  public String getSource() {
    return source;
  }

  /**
   * Legt den Wert der source-Eigenschaft fest.
   *
   * @param value allowed object is {@link String }
   */
  public void setSource(String value) {
    this.source = value;
  }

  /**
   * Ruft den Wert der recordStart-Eigenschaft ab.
   *
   * @return possible object is
   * {@link String }
   */
  public String getRecordStart() {
    return recordStart;
  }

  /**
   * Legt den Wert der recordStart-Eigenschaft fest.
   *
   * @param value allowed object is {@link String }
   */
  public void setRecordStart(String value) {
    this.recordStart = value;
  }

}
