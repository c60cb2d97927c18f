package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmGwCfgAction_Tenant complex type.
 *
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmGwCfgAction_Tenant")
@Order(elements =
	{
		"listPlugins",
		"execCfgStep",
		"listTenants"
	}
)
public class DmGwCfgActionTenant
{
	// All three children are optional, and each holds its own request type. A null field is
	// omitted on write, and children that are present follow the order listPlugins, execCfgStep,
	// listTenants.
	@Element(name = "listPlugins", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmGwCfgActionTenantListPlugins listPlugins;

	// This child's type requires pluginUid and stepUid, so leaving either one null makes writing
	// fail.
	@Element(name = "execCfgStep", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmGwCfgActionTenantExecCfgStep execCfgStep;

	// Reading leaves these fields null when their elements are absent, so each getter may return
	// null.
	@Element(name = "listTenants", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmGwCfgActionTenantList listTenants;

	/**
	 * Gets the value of the listPlugins property.
	 *
	 * @return
	 *     possible object is
	 *     {@link DmGwCfgActionTenantListPlugins }
	 *
	 */
	public DmGwCfgActionTenantListPlugins getListPlugins() {
		return listPlugins;
	}

	/**
	 * Sets the value of the listPlugins property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link DmGwCfgActionTenantListPlugins }
	 *
	 */
	public void setListPlugins(DmGwCfgActionTenantListPlugins value) {
		this.listPlugins = value;
	}

	/**
	 * Gets the value of the execCfgStep property.
	 *
	 * @return
	 *     possible object is
	 *     {@link DmGwCfgActionTenantExecCfgStep }
	 *
	 */
	public DmGwCfgActionTenantExecCfgStep getExecCfgStep() {
		return execCfgStep;
	}

	/**
	 * Sets the value of the execCfgStep property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link DmGwCfgActionTenantExecCfgStep }
	 *
	 */
	public void setExecCfgStep(DmGwCfgActionTenantExecCfgStep value) {
		this.execCfgStep = value;
	}

	/**
	 * Gets the value of the listTenants property.
	 *
	 * @return
	 *     possible object is
	 *     {@link DmGwCfgActionTenantList }
	 *
	 */
	public DmGwCfgActionTenantList getListTenants() {
		return listTenants;
	}

	/**
	 * Sets the value of the listTenants property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link DmGwCfgActionTenantList }
	 *
	 */
	public void setListTenants(DmGwCfgActionTenantList value) {
		this.listTenants = value;
	}

}
