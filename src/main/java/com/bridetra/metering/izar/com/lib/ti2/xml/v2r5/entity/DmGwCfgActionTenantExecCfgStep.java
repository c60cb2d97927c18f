package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmGwCfgAction_Tenant_ExecCfgStep complex type.
 *
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmGwCfgAction_Tenant_ExecCfgStep")
@Order(elements =
	{
		"metaData",
		"pluginUid",
		"stepUid",
		"stepDesc",
		"errorMessage",
		"errorParam",
		"parameters"
	},
	attributes =
	{
		"name"
	}
)
public class DmGwCfgActionTenantExecCfgStep
{
	// Inline list: metaData entries come first, directly under this element with no wrapper.
	// Absent entries read back as null.
	@ElementList(name = "metaData", required = false, inline = true, entry = "metaData")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmTaggedValue> metaData;

	// Required: reading fails without pluginUid, and writing fails while it is null.
	@Element(name = "pluginUid", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String pluginUid;

	// Required, under the same rule as pluginUid.
	@Element(name = "stepUid", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String stepUid;

	// stepDesc and errorMessage are optional. Null leaves each element out.
	@Element(name = "stepDesc", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String stepDesc;

	@Element(name = "errorMessage", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String errorMessage;

	// This holds zero or more errorParam elements, one per string, written in list order after
	// errorMessage. Each list here is independent and may read back as null.
	@ElementList(name = "errorParam", required = false, inline = true, entry = "errorParam")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<String> errorParam;

	// Each DmTenantConnectionParam is written as its own parameters element, after all errorParam
	// entries.
	@ElementList(name = "parameters", required = false, inline = true, entry = "parameters")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmTenantConnectionParam> parameters;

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
	 * Gets the value of the pluginUid property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getPluginUid() {
		return pluginUid;
	}

	/**
	 * Sets the value of the pluginUid property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setPluginUid(String value) {
		// Accepts null, but the object then cannot be written until a value is set.
		this.pluginUid = value;
	}

	/**
	 * Gets the value of the stepUid property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getStepUid() {
		return stepUid;
	}

	/**
	 * Sets the value of the stepUid property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setStepUid(String value) {
		// Same as pluginUid: null here blocks writing.
		this.stepUid = value;
	}

	/**
	 * Gets the value of the stepDesc property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getStepDesc() {
		return stepDesc;
	}

	/**
	 * Sets the value of the stepDesc property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setStepDesc(String value) {
		this.stepDesc = value;
	}

	/**
	 * Gets the value of the errorMessage property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * Sets the value of the errorMessage property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setErrorMessage(String value) {
		this.errorMessage = value;
	}

	/**
	 * Gets the value of the errorParam property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside this object.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getErrorParam().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link String }
	 *
	 *
	 */
	public List<String> getErrorParam() {
		// Same lazy creation as metaData, so this never returns null.
		if (errorParam == null) {
			errorParam = new ArrayList<String>();
		}
		return this.errorParam;
	}

	public void setErrorParam(List<String> errorParam) {
		this.errorParam = errorParam;
	}

	/**
	 * Gets the value of the parameters property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside this object.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getParameters().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link DmTenantConnectionParam }
	 *
	 *
	 */
	public List<DmTenantConnectionParam> getParameters() {
		// Same lazy creation, so this never returns null and parameters can be added right after
		// reading.
		if (parameters == null) {
			parameters = new ArrayList<DmTenantConnectionParam>();
		}
		return this.parameters;
	}

	public void setParameters(List<DmTenantConnectionParam> parameters) {
		this.parameters = parameters;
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
