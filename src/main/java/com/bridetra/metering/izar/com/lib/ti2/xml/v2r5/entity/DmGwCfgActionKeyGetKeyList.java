package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.xmlenc.EncryptedKeyType;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.xmlenc.EncryptionMethodType;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmGwCfgAction_Key_GetKeyList complex type.
 *
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmGwCfgAction_Key_GetKeyList")
@Order(elements =
	{
		"metaData",
		"encryptionSessionKey",
		"encryptionMethod",
		"tenant"
	},
	attributes =
	{
		"name"
	}
)
public class DmGwCfgActionKeyGetKeyList
{
	// Inline metaData entries come first, written directly under this element with no wrapper.
	// Absent entries read back as null.
	@ElementList(name = "metaData", required = false, inline = true, entry = "metaData")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmTaggedValue> metaData;

	// Required: reading fails without this element, and writing fails while the field is null.
	@Element(name = "encryptionSessionKey", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private EncryptedKeyType encryptionSessionKey;

	// Also required, under the same rule. Both this and the session key must be set before the
	// object is written.
	@Element(name = "encryptionMethod", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private EncryptionMethodType encryptionMethod;

	// Optional plain-text element. Null leaves it out.
	@Element(name = "tenant", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String tenant;

	@Attribute(name ="name", required = false)
	private String name;

	/**
	 * Gets the value of the metaData property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside this object.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getMetaData().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link DmTaggedValue }
	 *
	 *
	 */
	public List<DmTaggedValue> getMetaData() {
		// Never returns null. A missing list becomes an empty one kept by this object.
		if (metaData == null) {
			metaData = new ArrayList<DmTaggedValue>();
		}
		return this.metaData;
	}

	// Keeps the caller's list itself, not a copy. Null is allowed.
	public void setMetaData(List<DmTaggedValue> metaData) {
		this.metaData = metaData;
	}

	/**
	 * Gets the value of the encryptionSessionKey property.
	 *
	 * @return
	 *     possible object is
	 *     {@link EncryptedKeyType }
	 *
	 */
	public EncryptedKeyType getEncryptionSessionKey() {
		return encryptionSessionKey;
	}

	/**
	 * Sets the value of the encryptionSessionKey property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link EncryptedKeyType }
	 *
	 */
	public void setEncryptionSessionKey(EncryptedKeyType value) {
		// Accepts null, but the object then cannot be written until a key is set.
		this.encryptionSessionKey = value;
	}

	/**
	 * Gets the value of the encryptionMethod property.
	 *
	 * @return
	 *     possible object is
	 *     {@link EncryptionMethodType }
	 *
	 */
	public EncryptionMethodType getEncryptionMethod() {
		return encryptionMethod;
	}

	/**
	 * Sets the value of the encryptionMethod property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link EncryptionMethodType }
	 *
	 */
	public void setEncryptionMethod(EncryptionMethodType value) {
		// Same as the session key: null here blocks writing.
		this.encryptionMethod = value;
	}

	/**
	 * Gets the value of the tenant property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getTenant() {
		return tenant;
	}

	/**
	 * Sets the value of the tenant property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setTenant(String value) {
		this.tenant = value;
	}

	/**
	 * Gets the value of the name property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setName(String value) {
		this.name = value;
	}
}
