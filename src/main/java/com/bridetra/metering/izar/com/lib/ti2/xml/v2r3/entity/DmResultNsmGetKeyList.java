package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.xmlenc.EncryptedKeyType;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.xmlenc.EncryptionMethodType;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>
 * Java class for DmResultNsmGetKeyList complex type.
 */
@Root(name = "DmResultNsmGetKeyList")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = { "encryptionSessionKey", "encryptionMethod", "devices" })
public class DmResultNsmGetKeyList {

	// Both key elements are required. Reading fails without them and writing fails while either is
	// null. They take this class's namespace, not one from their xmlenc types.
	@Element(name = "encryptionSessionKey", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private EncryptedKeyType encryptionSessionKey;

	@Element(name = "encryptionMethod", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private EncryptionMethodType encryptionMethod;

	// Inline devices entries follow the two key elements. With none present the field stays null
	// until getDevices() creates an empty list.
	@ElementList(entry = "devices", name = "devices", required = false, inline = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmNsmDevice> devices;

	public EncryptedKeyType getEncryptionSessionKey() {
		return encryptionSessionKey;
	}

	public void setEncryptionSessionKey(final EncryptedKeyType value) {
		this.encryptionSessionKey = value;
	}

	public EncryptionMethodType getEncryptionMethod() {
		return encryptionMethod;
	}

	public void setEncryptionMethod(final EncryptionMethodType value) {
		this.encryptionMethod = value;
	}

	/**
	 * Gets the value of the devices property.
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside this object.
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre>
	 * getDevices().add(newItem);
	 * </pre>
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link DmNsmDevice }
	 *
	 */
	public List<DmNsmDevice> getDevices() {
		// Never returns null, because the created list is kept and later additions persist.
		if (devices == null) {
			devices = new ArrayList<DmNsmDevice>();
		}
		return devices;
	}

	// Keeps the caller's list as is. Null is allowed and becomes an empty list on the next get.
	public void setDevices(List<DmNsmDevice> devices) {
		this.devices = devices;
	}

}
