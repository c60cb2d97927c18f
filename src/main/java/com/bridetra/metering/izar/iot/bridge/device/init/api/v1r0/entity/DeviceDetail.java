package com.bridetra.metering.izar.iot.bridge.device.init.api.v1r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.vendor.example/")
@Order(elements = { "uid", "alias", "publicKey", "type", "curVer", "hwDesc", "options" })
@Root(name = "DeviceDetail")
public class DeviceDetail {

	@Element(name = "uid", required = true)
	@Namespace(reference = "http://www.vendor.example/")
	private String uid;

	// This is optional, so it is null when the element is absent.
	@Element(name = "alias", required = false)
	@Namespace(reference = "http://www.vendor.example/")
	private String alias;

	@Element(name = "publicKey", required = true)
	@Namespace(reference = "http://www.vendor.example/")
	private String publicKey;

	@Element(name = "type", required = true)
	@Namespace(reference = "http://www.vendor.example/")
	private String type;

	@Element(name = "curVer", required = true)
	@Namespace(reference = "http://www.vendor.example/")
	private String curVer;

	@Element(name = "hwDesc", required = true)
	@Namespace(reference = "http://www.vendor.example/")
	private PlfDesc hwDesc;

	// An inline list, so each Option is written as a repeated "options" element directly under
	// DeviceDetail, with no wrapper element.
	@ElementList(entry = "options", inline = true, name = "options", required = false)
	@Namespace(reference = "http://www.vendor.example/")
	private List<Option> options;

	/**
	 * Gets the uid.
	 * 
	 * @return the uid
	 */
	public String getUid() {
		return uid;
	}

	/**
	 * Sets the uid.
	 * 
	 * @param theUid the uid to set
	 */
	public void setUid(String theUid) {
		uid = theUid;
	}

	/**
	 * Gets the alias.
	 * 
	 * @return the alias
	 */
	public String getAlias() {
		return alias;
	}

	/**
	 * Sets the alias.
	 * 
	 * @param theAlias the alias to set
	 */
	public void setAlias(String theAlias) {
		alias = theAlias;
	}

	/**
	 * Gets the publicKey.
	 * 
	 * @return the publicKey
	 */
	public String getPublicKey() {
		return publicKey;
	}

	/**
	 * Sets the publicKey.
	 * 
	 * @param thePublicKey the publicKey to set
	 */
	public void setPublicKey(String thePublicKey) {
		publicKey = thePublicKey;
	}

	/**
	 * Gets the type.
	 * 
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * Sets the type.
	 * 
	 * @param theType the type to set
	 */
	public void setType(String theType) {
		type = theType;
	}

	/**
	 * Gets the curVer.
	 * 
	 * @return the curVer
	 */
	public String getCurVer() {
		return curVer;
	}

	/**
	 * Sets the curVer.
	 * 
	 * @param theCurVer the curVer to set
	 */
	public void setCurVer(String theCurVer) {
		curVer = theCurVer;
	}

	/**
	 * Gets the hwDesc.
	 * 
	 * @return the hwDesc
	 */
	public PlfDesc getHwDesc() {
		return hwDesc;
	}

	/**
	 * Sets the hwDesc.
	 * 
	 * @param theHwDesc the hwDesc to set
	 */
	public void setHwDesc(PlfDesc theHwDesc) {
		hwDesc = theHwDesc;
	}

	/**
	 * Gets the options.
	 * 
	 * @return the options
	 */
	public List<Option> getOptions() {
		// The list is created on first access and returned live, so callers can add options
		// without a null check, and the additions are serialized.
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
		// Null is accepted here; the next getOptions call replaces it with an empty list.
		options = theOptions;
	}

}
