package com.bridetra.metering.izar.iot.bridge.device.init.api.v1r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Platform description used as DeviceDetail.hwDesc. Only os is required; the other elements may be
 * absent.
 */
@Namespace(reference = "http://www.vendor.example/")
@Order(elements = { "os", "osVersion", "arch", "ram", "options" })
@Root(name = "PlfDesc")
public class PlfDesc {

	@Element(name = "os", required = true)
	@Namespace(reference = "http://www.vendor.example/")
	private String os;

	@Element(name = "osVersion", required = false)
	@Namespace(reference = "http://www.vendor.example/")
	private String osVersion;

	@Element(name = "arch", required = false)
	@Namespace(reference = "http://www.vendor.example/")
	private String arch;

	// Integer rather than int, so an absent element stays null instead of reading as 0. No unit is
	// defined here.
	@Element(name = "ram", required = false)
	@Namespace(reference = "http://www.vendor.example/")
	private Integer ram;

	@ElementList(entry = "options", inline = true, name = "options", required = false)
	@Namespace(reference = "http://www.vendor.example/")
	private List<Option> options;

	/**
	 * Gets the os.
	 * 
	 * @return the os
	 */
	public String getOs() {
		return os;
	}

	/**
	 * Sets the os.
	 * 
	 * @param theOs the os to set
	 */
	public void setOs(String theOs) {
		os = theOs;
	}

	/**
	 * Gets the osVersion.
	 * 
	 * @return the osVersion
	 */
	public String getOsVersion() {
		return osVersion;
	}

	/**
	 * Sets the osVersion.
	 * 
	 * @param theOsVersion the osVersion to set
	 */
	public void setOsVersion(String theOsVersion) {
		osVersion = theOsVersion;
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
	 * @param theArch the arch to set
	 */
	public void setArch(String theArch) {
		arch = theArch;
	}

	/**
	 * Gets the ram.
	 * 
	 * @return the ram
	 */
	public Integer getRam() {
		return ram;
	}

	/**
	 * Sets the ram.
	 * 
	 * @param theRam the ram to set
	 */
	public void setRam(Integer theRam) {
		ram = theRam;
	}

	/**
	 * Gets the options.
	 * 
	 * @return the options
	 */
	public List<Option> getOptions() {
		// Created on first access and returned live; never null after this call.
		if (options == null) {
			options = new ArrayList<Option>();
		}
		return options;
	}

	/**
	 * Sets the options.
	 * 
	 * @param theOptions the options to set
	 */
	public void setOptions(List<Option> theOptions) {
		options = theOptions;
	}

}
