package com.bridetra.metering.myizar.license.api.v1r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The Class PlfDesc.
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "PlfDesc")
@Order(elements = { "os", "osVersion", "arch", "ram", "options" }, attributes = {})
public class PlfDesc {

	/** The os. */
	@Element(required = true, name = "os")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String os;

	/** The os version. */
	@Element(required = false, name = "osVersion")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String osVersion;

	/** The arch. */
	@Element(required = false, name = "arch")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String arch;

	/** The ram. */
	@Element(required = false, name = "ram")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private java.lang.Integer ram;

	/** The options. */
	@ElementList(name = "options", entry = "options", required = false, inline = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<Option> options;

	/**
	 * Gets the os.
	 *
	 * @return the os
	 */
	public String getOs() {
		// The os element is the only required element here. The osVersion, arch and ram elements
		// are optional, so their getters may return null.
		return os;
	}

	/**
	 * Sets the os.
	 *
	 * @param value the new os
	 */
	public void setOs(final String value) {
		this.os = value;
	}

	/**
	 * Gets the os version.
	 *
	 * @return the os version
	 */
	public String getOsVersion() {
		return osVersion;
	}

	/**
	 * Sets the os version.
	 *
	 * @param value the new os version
	 */
	public void setOsVersion(final String value) {
		this.osVersion = value;
	}

	/**
	 * Gets the arch.
	 *
	 * @return the arch
	 */
	public String getArch() {
		return arch;
	}

	/**
	 * Sets the arch.
	 *
	 * @param value the new arch
	 */
	public void setArch(final String value) {
		this.arch = value;
	}

	/**
	 * Gets the ram.
	 *
	 * @return the ram
	 */
	public java.lang.Integer getRam() {
		// The boxed Integer type lets this be null when the ram element is missing. Callers must
		// check for null before unboxing.
		return ram;
	}

	/**
	 * Sets the ram.
	 *
	 * @param value the new ram
	 */
	public void setRam(final java.lang.Integer value) {
		this.ram = value;
	}

	/**
	 * Gets the options.
	 *
	 * @return the options
	 */
	public List<Option> getOptions() {
		// The list is created lazily, so it is never null here. The options are inline, with no
		// wrapper element.
		if (options == null) {
			options = new ArrayList<Option>();
		}
		return this.options;
	}

	/**
	 * Sets the options.
	 *
	 * @param value the new options
	 */
	public void setOptions(final List<Option> value) {
		// The list is stored by reference. A null value is replaced by an empty list on the next
		// get.
		this.options = value;
	}
}
