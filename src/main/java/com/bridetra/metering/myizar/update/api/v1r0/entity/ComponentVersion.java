/*
 * Holds one version of a component as Simple XML maps it: the scalar elements version, buildNumber
 * and type, an optional description, and then repeated options, urlUpdate and urlInstall entries,
 * written in the order @Order lists. When a list field is null, its getter creates an empty list
 * and stores it, so callers can add entries through the returned list. The setters store the list
 * reference they are given.
 */
package com.bridetra.metering.myizar.update.api.v1r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "ComponentVersion")
@Order(elements = {"version", "buildNumber", "type", "description", "options", "urlUpdate", "urlInstall"}, attributes = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class ComponentVersion {
	@Element(name = "version", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String version;

	@Element(name = "buildNumber", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String buildNumber;

	@Element(name = "type", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private EnumReleaseType type;

	@Element(name = "description", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String description;

	// inline = true writes each Option as a sibling options element directly under
	// ComponentVersion, with no wrapping list element. With required = false the elements may be
	// absent, and then the field can stay null until getOptions is called.
	@ElementList(name = "options", entry = "options", inline = true, required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<Option> options;

	// urlUpdate and urlInstall share the Artifact type and differ only by entry name, so a reader
	// tells them apart only by the element name.
	@ElementList(name = "urlUpdate", entry = "urlUpdate", inline = true, required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<Artifact> urlUpdate;

	@ElementList(name = "urlInstall", entry = "urlInstall", inline = true, required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<Artifact> urlInstall;

	/**
	 * @return the version
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * @param version
	 *            the version to set
	 */
	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * @return the buildNumber
	 */
	public String getBuildNumber() {
		return buildNumber;
	}

	/**
	 * @param buildNumber
	 *            the buildNumber to set
	 */
	public void setBuildNumber(String buildNumber) {
		this.buildNumber = buildNumber;
	}

	/**
	 * @return the type
	 */
	public EnumReleaseType getType() {
		return type;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(EnumReleaseType type) {
		this.type = type;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the options
	 */
	public List<Option> getOptions() {
		// A document with no options entries can leave the field null. This turns it into an empty
		// stored list, so two calls return the same instance.
		if (options == null) {
			options = new ArrayList<Option>();
		}
		return options;
	}

	/**
	 * @param options
	 *            the options to set
	 */
	public void setOptions(List<Option> options) {
		// A null passed here is replaced by a new empty list on the next getOptions call.
		this.options = options;
	}

	/**
	 * @return the urlUpdate
	 */
	public List<Artifact> getUrlUpdate() {
		if (urlUpdate == null) {
			urlUpdate = new ArrayList<>();
		}
		return urlUpdate;
	}

	/**
	 * @param url
	 *            the url to set
	 */
	public void setUrlUpdate(List<Artifact> url) {
		this.urlUpdate = url;
	}

	/**
	 * @return the urlInstall
	 */
	public List<Artifact> getUrlInstall() {
		if (urlInstall == null) {
			urlInstall = new ArrayList<>();
		}
		return urlInstall;
	}

	/**
	 * @param url
	 *            the url to set
	 */
	public void setUrlInstall(List<Artifact> url) {
		this.urlInstall = url;
	}

}
