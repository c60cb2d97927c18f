/*
 * Maps a peer's capability set to Java. Simple XML reads and writes three byte lists, one required
 * flag and three string lists, in the order fixed by @Order. Each list is inline, so a list such
 * as versions [1, 2] becomes two sibling versions elements, with no wrapper. Every list getter
 * creates its list on first use and returns that same instance. Lists added to through a getter
 * are therefore part of the next write, while each setter replaces the stored reference.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmPeerCapabilities")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements = { "versions", "cipherModes", "cipherSuites", "fFlagGz", "hyTertiaryVersions", "registryInterfaceVersions", "supportedFeatures" })
public class DmPeerCapabilities {
	
	// Each entry holds a Java Byte, so only text values from -128 to 127 fit. The same range
	// applies to cipherModes and cipherSuites below.
	@ElementList(name = "versions", entry = "versions", inline = true, required = false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private List<Byte> versions;

	@ElementList(name = "cipherModes", entry = "cipherModes", inline = true, required = false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private List<Byte> cipherModes;

	@ElementList(name = "cipherSuites", entry = "cipherSuites", inline = true, required = false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private List<Byte> cipherSuites;

	// The only required member: a document without an fFlagGz element fails to read, and the flag
	// must be non-null before writing.
	@Element(required = true, name = "fFlagGz")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private Boolean fFlagGz;

	// The three string lists keep each element's text as it appears, with no parsing, and may each
	// be empty or absent.
	@ElementList(name = "hyTertiaryVersions", entry = "hyTertiaryVersions", inline = true, required = false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private List<String> hyTertiaryVersions;

	@ElementList(name = "registryInterfaceVersions", entry = "registryInterfaceVersions", inline = true, required = false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private List<String> registryInterfaceVersions;

	@ElementList(name = "supportedFeatures", entry = "supportedFeatures", inline = true, required = false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private List<String> supportedFeatures;

	// Returns the live list, creating it if null, so getVersions().add(x) records a value without
	// a separate setter call.
	public List<Byte> getVersions() {
		if (this.versions == null) {
			this.versions = new ArrayList<Byte>();
		}
		return this.versions;
	}

	// Stores the given reference as is; passing null makes the next getter call substitute a new
	// empty list.
	public void setVersions(List<Byte> versions) {
		this.versions = versions;
	}

	public List<Byte> getCipherModes() {
		if (this.cipherModes == null) {
			this.cipherModes = new ArrayList<Byte>();
		}
		return this.cipherModes;
	}

	public void setCipherModes(List<Byte> cipherModes) {
		this.cipherModes = cipherModes;
	}

	public List<Byte> getCipherSuites() {
		if (this.cipherSuites == null) {
			this.cipherSuites = new ArrayList<Byte>();
		}
		return this.cipherSuites;
	}

	public void setCipherSuites(List<Byte> cipherSuites) {
		this.cipherSuites = cipherSuites;
	}

	// Returns the boxed flag, which may be null on an object that has not been read or set.
	public Boolean getFFlagGz() {
		return this.fFlagGz;
	}

	public void setFFlagGz(Boolean fFlagGz) {
		this.fFlagGz = fFlagGz;
	}

	public List<String> getHyTertiaryVersions() {
		if (this.hyTertiaryVersions == null) {
			this.hyTertiaryVersions = new ArrayList<String>();
		}
		return this.hyTertiaryVersions;
	}

	public void setHyTertiaryVersions(List<String> hyTertiaryVersions) {
		this.hyTertiaryVersions = hyTertiaryVersions;
	}

	public List<String> getRegistryInterfaceVersions() {
		if (this.registryInterfaceVersions == null) {
			this.registryInterfaceVersions = new ArrayList<String>();
		}
		return this.registryInterfaceVersions;
	}

	public void setRegistryInterfaceVersions(List<String> registryInterfaceVersions) {
		this.registryInterfaceVersions = registryInterfaceVersions;
	}

	public List<String> getSupportedFeatures() {
		if (this.supportedFeatures == null) {
			this.supportedFeatures = new ArrayList<String>();
		}
		return this.supportedFeatures;
	}

	public void setSupportedFeatures(List<String> supportedFeatures) {
		this.supportedFeatures = supportedFeatures;
	}


}
