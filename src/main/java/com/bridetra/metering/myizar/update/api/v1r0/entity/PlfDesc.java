package com.bridetra.metering.myizar.update.api.v1r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Only os is required; osVersion, arch, ram and options may be absent.
 */
@Root(name = "PlfDesc")
@Order(elements = {"os", "osVersion", "arch", "ram", "options"}, attributes = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class PlfDesc {

	@Element(name = "os", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String os;

	@Element(name = "osVersion", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String osVersion;

	@Element(name = "arch", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String arch;

	// Integer rather than int, so a missing ram element stays null instead of reading as 0. No
	// unit is fixed here.
	@Element(name = "ram", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer ram;

	@ElementList(name = "options", entry = "options", inline = true, required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<Option> options;

	/**
	 * @return the os
	 */
	public String getOs() {
		return os;
	}

	/**
	 * @param os the os to set
	 */
	public void setOs(String os) {
		this.os = os;
	}

	/**
	 * @return the osVersion
	 */
	public String getOsVersion() {
		return osVersion;
	}

	/**
	 * @param osVersion the osVersion to set
	 */
	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	/**
	 * @return the arch
	 */
	public String getArch() {
		return arch;
	}

	/**
	 * @param arch the arch to set
	 */
	public void setArch(String arch) {
		this.arch = arch;
	}

	/**
	 * @return the ram
	 */
	public Integer getRam() {
		return ram;
	}

	/**
	 * @param ram the ram to set
	 */
	public void setRam(Integer ram) {
		this.ram = ram;
	}

	/**
	 * @return the options
	 */
	public List<Option> getOptions() {
		// Lazily replaces a missing list with an empty one that stays in the field.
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

}
