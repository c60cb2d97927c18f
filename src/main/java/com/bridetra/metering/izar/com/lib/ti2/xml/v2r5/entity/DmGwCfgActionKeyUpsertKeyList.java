package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmGwCfgAction_Key_UpsertKeyList complex type.
 *
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmGwCfgAction_Key_UpsertKeyList")
@Order(elements =
		{
			"devices"
		}
)
public class DmGwCfgActionKeyUpsertKeyList
{
	// Each DmNsmDevice is written as its own devices element directly under this one, with no
	// wrapper. An absent list reads back as null.
	@ElementList(name = "devices", required = false, inline = true, entry = "devices")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmNsmDevice> devices;

	/**
	 * Gets the value of the devices property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside this object.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getDevices().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link DmNsmDevice }
	 *
	 *
	 */
	public List<DmNsmDevice> getDevices() {
		// Never returns null. A missing list becomes an empty one kept by this object.
		if (devices == null) {
			devices = new ArrayList<DmNsmDevice>();
		}
		return this.devices;
	}

	public void setDevices(List<DmNsmDevice> devices) {
		this.devices = devices;
	}

}
