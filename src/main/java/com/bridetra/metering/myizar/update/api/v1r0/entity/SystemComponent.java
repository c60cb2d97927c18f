/*
 * Names one component and lists its available ComponentVersion entries plus its options, mapped as
 * the SystemComponent element. Elements are written in the order name, description, options,
 * versions. Both lists are inline and optional, and when a list field is null its getter stores a
 * new empty list, so callers can append to it directly.
 */
package com.bridetra.metering.myizar.update.api.v1r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "SystemComponent")
@Order(elements = {"name", "description", "options", "versions"}, attributes = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class SystemComponent {

	@Element(name = "name", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String name;

	@Element(name = "description", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String description;

	@ElementList(name = "options", entry = "options", inline = true, required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<Option> options;

	// Each ComponentVersion is written as a versions element directly under this one, and the XML
	// keeps the order of the list.
	@ElementList(name = "versions", entry = "versions", inline = true, required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<ComponentVersion> versions;

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the options
	 */
	public List<Option> getOptions() {
		if (options == null) {
			options = new ArrayList<>();
		}

		return options;
	}

	/**
	 * @param options the options to set
	 */
	public void setOptions(List<Option> options) {
		this.options = options;
	}

	/**
	 * @return the versions
	 */
	public List<ComponentVersion> getVersions() {
		// A component read without any versions element yields an empty list here rather than
		// null.
		if (versions == null) {
			versions = new ArrayList<>();
		}
		return versions;
	}

	/**
	 * @param versions the versions to set
	 */
	public void setVersions(List<ComponentVersion> versions) {
		// The reference is stored as given, so later edits to that list show up in this component.
		this.versions = versions;
	}

}
