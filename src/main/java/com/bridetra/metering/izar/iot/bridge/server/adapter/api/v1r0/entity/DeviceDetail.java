/*
 * Maps a device description element to a Java object through Simple XML annotations; it is used as
 * a nested element inside other messages of the same API. It holds string identifiers and version
 * text, a nested PlfDesc for the hardware platform, and a list of options. Alias and options are
 * the only optional parts, and every other element must be present when read. Its root name
 * applies only when it is serialized on its own; when nested, the element name of the enclosing
 * field is used instead.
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
* Class for "DeviceDetail" element of the bridge adapter API
*
*/

@Root(name = "DeviceDetail")
@Order(attributes =
{ }, elements =
{ "uid", "alias", "publicKey", "type", "curVer", "hwDesc", "options" })
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DeviceDetail 
{
	// Getters/setters for "uid" attribute
	public String getUid() {
		return uid;
	}
	public void setUid(String value) {
		uid = value;
	}
	@Element(name = "uid", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String uid;
	
	// Getters/setters for "alias" attribute
	public String getAlias() {
		return alias;
	}
	public void setAlias(String value) {
		alias = value;
	}
	// Optional, so a device read without an alias leaves this field null.
	@Element(name = "alias", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String alias;
	
	// Getters/setters for "publicKey" attribute
	public String getPublicKey() {
		return publicKey;
	}
	public void setPublicKey(String value) {
		publicKey = value;
	}
	@Element(name = "publicKey", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String publicKey;
	
	// Getters/setters for "type" attribute
	public String getType() {
		return type;
	}
	public void setType(String value) {
		type = value;
	}
	@Element(name = "type", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String type;
	
	// Getters/setters for "curVer" attribute
	public String getCurVer() {
		return curVer;
	}
	public void setCurVer(String value) {
		curVer = value;
	}
	@Element(name = "curVer", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String curVer;
	
	// Getters/setters for "hwDesc" attribute
	public PlfDesc getHwDesc() {
		return hwDesc;
	}
	public void setHwDesc(PlfDesc value) {
		hwDesc = value;
	}
	// A nested element whose own children are defined by PlfDesc; the required elements of PlfDesc
	// must also be present for this device to be read.
	@Element(name = "hwDesc", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private PlfDesc hwDesc;
	
	// Getters/setters for "options" attribute
	public List<Option> getOptions() {
		// Lazily creates the list; a device read without options keeps the field null until this
		// getter runs.
		if (options == null) {
			options = new ArrayList<Option>();
		}
		return options;
	}
	public void setOptions(List<Option> value) {
		options = value;
	}
	// Inline list, so each Option becomes a sibling options element after hwDesc, since @Order
	// places it last.
	@ElementList(entry = "options", name = "options", inline = true, required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<Option> options;
	
	
}
