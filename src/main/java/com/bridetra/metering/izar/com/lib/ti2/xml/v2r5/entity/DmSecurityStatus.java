/*
 * Binds a security status element: an optional name attribute plus child elements, of which only
 * code is required, read and written by Simple XML through the field annotations. The two lists
 * are inline, so each entry appears as a repeated metaData or events element directly under the
 * root, with no wrapping element. On first call the list getters create an empty list when none
 * was read or set, so callers can add entries without a null check.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmSecurityStatus")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "name" }, elements = { "metaData", "code", "message", 
		"events", "useCipheredFileSystem", "useTpm", "useHsm"  })
public class DmSecurityStatus {

	// When a document has no metaData elements, this field can stay null after reading; only
	// getMetaData replaces it.
	@ElementList(name = "metaData", inline = true, entry = "metaData", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmTaggedValue> metaData;

	@Element(name = "code", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmSecurityStatusCode code;

	@Element(name = "message", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String message;

	@ElementList(name = "events", inline = true, entry = "events", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<String> events;  

	// The three flags are boxed Boolean, so an absent element reads as null, which is distinct
	// from false.
	@Element(name = "useCipheredFileSystem", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Boolean useCipheredFileSystem;  

	@Element(name = "useTpm", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Boolean useTpm;  

	@Element(name = "useHsm", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Boolean useHsm;  

	@Attribute(name = "name", required = false)
	private  String name;  

	// A call to setMetaData(null) followed by this call yields a fresh empty list, not null.
	public List<DmTaggedValue> getMetaData() {
		if (metaData == null) {
			metaData = new ArrayList<DmTaggedValue>();
		}
		return this.metaData;
	}

	public void setMetaData(List<DmTaggedValue> value) {
		this.metaData = value;
	}

	public DmSecurityStatusCode getCode() {
		return code;
	}

	public void setCode(DmSecurityStatusCode value) {
		this.code = value;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String value) {
		this.message = value;
	}

	// Returns the live list, so entries added to it are written on the next serialization.
	public List<String> getEvents() {
		if (events == null) {
			events = new ArrayList<String>();
		}
		return this.events;
	}

	public void setEvents(List<String> value) {
		this.events = value;
	}

	public Boolean getUseCipheredFileSystem() {
		return useCipheredFileSystem;
	}

	public void setUseCipheredFileSystem(Boolean value) {
		this.useCipheredFileSystem = value;
	}

	public Boolean getUseTpm() {
		return useTpm;
	}

	public void setUseTpm(Boolean value) {
		this.useTpm = value;
	}

	public Boolean getUseHsm() {
		return useHsm;
	}

	public void setUseHsm(Boolean value) {
		this.useHsm = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

}
