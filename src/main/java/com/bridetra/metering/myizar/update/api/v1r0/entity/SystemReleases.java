/*
 * Top of a release tree: a required version and an optional description, then inline options,
 * components and langPacks lists, written in that element order. The nesting runs from
 * SystemReleases to SystemComponent to ComponentVersion to Artifact, with LangPack as a separate
 * branch. When a list field is null, its getter replaces it with a stored empty list, so code can
 * build a release by appending to the returned lists.
 */
package com.bridetra.metering.myizar.update.api.v1r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "SystemReleases")
@Order(elements = {"version", "description", "options", "components", "langPacks"}, attributes = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class SystemReleases {
	@Element(name = "version", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String version;

	@Element(name = "description", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String description;

	@ElementList(name = "options", entry = "options", inline = true, required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<Option> options;

	// Each SystemComponent is written as a components element with no wrapper, and each one
	// carries its own versions list.
	@ElementList(name = "components", entry = "components", inline = true, required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<SystemComponent> components;

	// Language packs belong to the release itself, not to any component.
	@ElementList(name = "langPacks", entry = "langPacks", inline = true, required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<LangPack> langPacks;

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
	 * @return the components
	 */
	public List<SystemComponent> getComponents() {
		// The new list is kept in the field, so items appended to it become part of the release
		// when it is serialized.
		if (components == null) {
			components = new ArrayList<>();
		}
		return components;
	}

	/**
	 * @param components the components to set
	 */
	public void setComponents(List<SystemComponent> components) {
		this.components = components;
	}

	/**
	 * @return the langPacks
	 */
	public List<LangPack> getLangPacks() {
		if (langPacks == null) {
			langPacks = new ArrayList<>();
		}
		return langPacks;
	}

	/**
	 * @param langPacks the langPacks to set
	 */
	public void setLangPacks(List<LangPack> langPacks) {
		// The reference is stored without copying. Passing null is allowed and brings back the
		// lazy creation in getLangPacks.
		this.langPacks = langPacks;
	}

}
