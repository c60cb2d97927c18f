package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmGwCfgAction_Key complex type.
 *
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmGwCfgAction_Key")
@Order(elements =
	{
		"supportedEnc",
		"list",
		"reset",
		"update",
		"delete"
	}
)
public class DmGwCfgActionKey
{
	// All five children are optional, and each holds its own request type. A null field is omitted
	// on write, and children that are present follow the order supportedEnc, list, reset, update,
	// delete.
	@Element(name = "supportedEnc", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmGwCfgActionKeyGetEncMethods supportedEnc;

	// Unlike its siblings, this child's type requires encryptionSessionKey and encryptionMethod. A
	// value missing either one fails to read or write.
	@Element(name = "list", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmGwCfgActionKeyGetKeyList list;

	// reset carries only metadata, an optional tenant and a name. It lists no devices.
	@Element(name = "reset", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmGwCfgActionKeyResetKeyList reset;

	// update holds DmNsmDevice entries, while delete takes plain strings as devices. The two lists
	// are not interchangeable.
	@Element(name = "update", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmGwCfgActionKeyUpsertKeyList update;

	// Reading leaves any of these fields null when its element is absent, so each getter may
	// return null.
	@Element(name = "delete", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmGwCfgActionKeyRemoveFromKeyList delete;

	/**
	 * Gets the value of the supportedEnc property.
	 *
	 * @return
	 *     possible object is
	 *     {@link DmGwCfgActionKeyGetEncMethods }
	 *
	 */
	public DmGwCfgActionKeyGetEncMethods getSupportedEnc() {
		return supportedEnc;
	}

	/**
	 * Sets the value of the supportedEnc property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link DmGwCfgActionKeyGetEncMethods }
	 *
	 */
	public void setSupportedEnc(DmGwCfgActionKeyGetEncMethods value) {
		this.supportedEnc = value;
	}

	/**
	 * Gets the value of the list property.
	 *
	 * @return
	 *     possible object is
	 *     {@link DmGwCfgActionKeyGetKeyList }
	 *
	 */
	public DmGwCfgActionKeyGetKeyList getList() {
		return list;
	}

	/**
	 * Sets the value of the list property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link DmGwCfgActionKeyGetKeyList }
	 *
	 */
	public void setList(DmGwCfgActionKeyGetKeyList value) {
		this.list = value;
	}

	/**
	 * Gets the value of the reset property.
	 *
	 * @return
	 *     possible object is
	 *     {@link DmGwCfgActionKeyResetKeyList }
	 *
	 */
	public DmGwCfgActionKeyResetKeyList getReset() {
		return reset;
	}

	/**
	 * Sets the value of the reset property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link DmGwCfgActionKeyResetKeyList }
	 *
	 */
	public void setReset(DmGwCfgActionKeyResetKeyList value) {
		this.reset = value;
	}

	/**
	 * Gets the value of the update property.
	 *
	 * @return
	 *     possible object is
	 *     {@link DmGwCfgActionKeyUpsertKeyList }
	 *
	 */
	public DmGwCfgActionKeyUpsertKeyList getUpdate() {
		return update;
	}

	/**
	 * Sets the value of the update property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link DmGwCfgActionKeyUpsertKeyList }
	 *
	 */
	public void setUpdate(DmGwCfgActionKeyUpsertKeyList value) {
		this.update = value;
	}

	/**
	 * Gets the value of the delete property.
	 *
	 * @return
	 *     possible object is
	 *     {@link DmGwCfgActionKeyRemoveFromKeyList }
	 *
	 */
	public DmGwCfgActionKeyRemoveFromKeyList getDelete() {
		return delete;
	}

	/**
	 * Sets the value of the delete property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link DmGwCfgActionKeyRemoveFromKeyList }
	 *
	 */
	public void setDelete(DmGwCfgActionKeyRemoveFromKeyList value) {
		this.delete = value;
	}
}
