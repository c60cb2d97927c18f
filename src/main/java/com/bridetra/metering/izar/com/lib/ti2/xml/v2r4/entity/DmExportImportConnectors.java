package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java-Klasse für DmExportImportConnectors complex type.
 * 
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="DmExportImportConnectors">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="type" type="{http://www.bridetra-metering.com/}DmExportImportConnector" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
@org.simpleframework.xml.Order(elements = { "type" }, attributes = {})
@org.simpleframework.xml.Root(name = "DmExportImportConnectors")
public class DmExportImportConnectors {

	// Each DmExportImportConnector is written as its own "type" element directly inside
	// DmExportImportConnectors, with no wrapper element, because the list is inline. The list is
	// optional, so reading a document with no "type" elements leaves this field null.
	@org.simpleframework.xml.ElementList(name = "type", entry = "type", inline = true, required = false)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmExportImportConnector> type;

	/**
	 * Gets the value of the type property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside this object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getType().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link DmExportImportConnector }
	 * 
	 * 
	 */
	public List<DmExportImportConnector> getType() {
		// The list is created on first access, so callers never get null, even after an empty read
		// or setType(null).
		if (type == null) {
			type = new ArrayList<DmExportImportConnector>();
		}
		return type;
	}

	public void setType(final List<DmExportImportConnector> type) {
		// Stores the caller's list itself, not a copy, so later changes to it show up here.
		this.type = type;
	}

}
