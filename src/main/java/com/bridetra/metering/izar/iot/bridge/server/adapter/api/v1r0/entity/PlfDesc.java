/*
 * Maps a platform description to a Java object through Simple XML annotations: an operating system
 * name with an optional version, the architecture, the memory size and options. It is nested as
 * hwDesc inside DeviceDetail. Only os is required; the other elements may be absent, and their
 * fields then stay null.
 */
package com.bridetra.metering.izar.iot.bridge.server.adapter.api.v1r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/*
* class for "PlfDesc" element of the bridge adapter API.
 *
*/

@Root(name = "PlfDesc")
@Order(
attributes =
{ }, elements =
{ "os", "osVersion", "arch", "ram", "options" })
@Namespace(reference = "http://www.bridetra-metering.com/")
public class PlfDesc {
	// Getters/setters for "os" attribute
	public String getOs() { return os; }
	public void setOs(String value) { os = value; }
	@Element(name = "os", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String os;

	// Getters/setters for "osVersion" attribute
	public String getOsVersion() { return osVersion; }
	public void setOsVersion(String value) { osVersion = value; }
	@Element(name = "osVersion", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String osVersion;

	// Getters/setters for "arch" attribute
	public String getArch() { return arch; }
	public void setArch(String value) { arch = value; }
	@Element(name = "arch", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String arch;

	// Getters/setters for "ram" attribute
	public Integer getRam() { return ram; }
	public void setRam(Integer value) { ram = value; }
	// A boxed Integer, so an absent element leaves null rather than zero; when the element is
	// present, its text must parse as an integer for the message to be read.
	@Element(name = "ram", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer ram;

	// Getters/setters for "options" attribute
	public List<Option> getOptions() {
		// Lazily creates the list; a platform read without options keeps null until this runs,
		// after which the empty list writes no elements.
		if (options == null) {
			options = new ArrayList<Option>();
		}
		return options;
	}
	public void setOptions(List<Option> value) {
		options = value;
	}
	// Inline entries named options follow ram, since @Order puts them last.
	@ElementList(entry = "options", name = "options", inline = true, required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<Option> options;
}
