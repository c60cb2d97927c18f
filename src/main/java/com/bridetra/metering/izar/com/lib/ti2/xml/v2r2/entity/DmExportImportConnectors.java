/*
 * Maps a list of connectors to XML with Simple XML, each entry written as an inline "type"
 * element.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * 
 *         Configured import/export connectors.
 *       
 * 
 */
@Order(elements = { "type"})
@Root(name = "DmExportImportConnectors")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmExportImportConnectors {

	// Inline means entries sit directly under the root with no wrapper element; optional, so a
	// document with zero entries still parses.
	@ElementList(entry = "type", inline = true, name = "type", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmExportImportConnector> type;

	/**
	 * Gets the value of the type property.
	 * 
	 * <p>
	 */
	public List<DmExportImportConnector> getType() {
		if (type == null) {
			// Created lazily, so callers can add to getType() without a null check.
			type = new ArrayList<DmExportImportConnector>();
		}
		return type;
	}

	/**
	 * Sets the value of the type property.
	 * 
	 * <p>
	 */
	public void setType(List<DmExportImportConnector> value) {
		// Passing null here makes the next getType() start a new empty list.
		this.type = value;
	}

}
