package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Meter Data Package
 *
 *
 * <p>Classe Java pour dm-MDP complex type.
 *
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 *
 * <pre>
 * &lt;complexType name="dm-MDP">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="md" type="{http://www.bridetra-metering.com/}dm-meter-data" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="recordEnd" type="{http://www.bridetra-metering.com/}dm-date-time" />
 *       &lt;attribute name="version" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="source" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="recordStart" type="{http://www.bridetra-metering.com/}dm-date-time" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@Root(name = "DmMDP")
@Order(elements = { "md" }, attributes = { "recordEnd", "version", "source", "recordStart" })
@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
public class DmMDP {

	// Inline, optional list of md entries. Zero entries is valid, and the field stays null after
	// reading until getMd is called.
	@ElementList(inline = true, required = false, name = "md", entry = "md")
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmMeterData> md;

	// Attributes carry no namespace annotation, unlike the elements, so they are written
	// unqualified. Record start and end are kept as raw text. Nothing here parses or compares
	// them, so an end before the start passes through.
	@Attribute(name = "recordEnd", required = false)
	private String recordEnd;

	// The only required attribute: a document without version fails to read, and writing fails
	// while it is null.
	@Attribute(name = "version", required = true)
	private String version;

	@Attribute(name = "source", required = false)
	private String source;

	// Attributes are emitted in the @Order sequence, so recordStart comes last even though it
	// opens the range.
	@Attribute(name = "recordStart", required = false)
	private String recordStart;

	/**
	 * Gets the value of the md property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the object.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getMd().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link DmMeterData }
	 *
	 *
	 */
	public List<DmMeterData> getMd() {
		// After this call md is an empty list rather than null. It is still written as zero md
		// elements.
		if (md == null) {
			md = new ArrayList<DmMeterData>();
		}
		return this.md;
	}

	/**
	 * Définit la valeur de la propriété md.
	 *
	 * @param md
	 *     allowed object is
	 *     {@link DmMeterData }
	 *
	 */
	public void setMd(List<DmMeterData> md) {
		this.md = md;
	}

	/**
	 * Obtient la valeur de la propriété recordEnd.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getRecordEnd() {
		return recordEnd;
	}

	/**
	 * Définit la valeur de la propriété recordEnd.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setRecordEnd(String value) {
		this.recordEnd = value;
	}

	/**
	 * Obtient la valeur de la propriété version.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * Définit la valeur de la propriété version.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setVersion(String value) {
		this.version = value;
	}

	/**
	 * Obtient la valeur de la propriété source.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getSource() {
		return source;
	}

	/**
	 * Définit la valeur de la propriété source.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setSource(String value) {
		this.source = value;
	}

	/**
	 * Obtient la valeur de la propriété recordStart.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getRecordStart() {
		return recordStart;
	}

	/**
	 * Définit la valeur de la propriété recordStart.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setRecordStart(String value) {
		this.recordStart = value;
	}

}
