package com.bridetra.metering.myizar.update.api.v1r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * language, version and urlPackage are required. Unlike ComponentVersion, the package is a single
 * Artifact rather than a list.
 */
@Root(name = "LangPack")
@Order(elements = {"language", "version", "description", "options", "urlPackage"}, attributes = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class LangPack {

	@Element(name = "language", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String language;

	@Element(name = "version", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String version;

	@Element(name = "description", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String description;

	@ElementList(name = "options", entry = "options", inline = true, required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<Option> options;
	
	// Exactly one urlPackage element is expected per language pack, and it carries the md5 and
	// sha1 attributes that Artifact requires.
	@Element(name = "urlPackage", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Artifact urlPackage;

	/**
	 * @return the language
	 */
	public String getLanguage() {
		return language;
	}

	/**
	 * @param language the language to set
	 */
	public void setLanguage(String language) {
		this.language = language;
	}

	/**
	 * @return the version
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * @param version the version to set
	 */
	public void setVersion(String version) {
		this.version = version;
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
		// Returns a lazily created empty list instead of null. The list stays in the field, so
		// additions through the returned list persist.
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
	 * @return the urlPackage
	 */
	public Artifact getUrlPackage() {
		return urlPackage;
	}

	/**
	 * @param urlPackage the urlPackage to set
	 */
	public void setUrlPackage(Artifact urlPackage) {
		this.urlPackage = urlPackage;
	}

}
