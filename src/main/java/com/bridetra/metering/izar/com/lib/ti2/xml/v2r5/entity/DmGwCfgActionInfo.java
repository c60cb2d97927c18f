package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmGwCfgAction_Info complex type.
 *
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmGwCfgAction_Info")
@Order(elements =
	{
		"getStatus",
		"getReceptionList",
		"getDiagnostic"
	}
)
public class DmGwCfgActionInfo
{
	// Each of the three children is optional and holds its own request type. A null field is left
	// out of the written XML, and children that are present are written in the order getStatus,
	// getReceptionList, getDiagnostic.
	@Element(name = "getStatus", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmGwCfgActionInfoGetStatus getStatus;

	// Only this child has required paging attributes, so a value with a null page number or page
	// size makes writing fail.
	@Element(name = "getReceptionList", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmGwCfgActionInfoGetReceptionList getReceptionList;

	// Reading leaves this field null when its element is absent, so each getter here may return
	// null.
	@Element(name = "getDiagnostic", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmGwCfgActionInfoGetDiagnostic getDiagnostic;

	/**
	 * Gets the value of the getStatus property.
	 *
	 * @return
	 *     possible object is
	 *     {@link DmGwCfgActionInfoGetStatus }
	 *
	 */
	public DmGwCfgActionInfoGetStatus getGetStatus() {
		return getStatus;
	}

	/**
	 * Sets the value of the getStatus property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link DmGwCfgActionInfoGetStatus }
	 *
	 */
	public void setGetStatus(DmGwCfgActionInfoGetStatus value) {
		this.getStatus = value;
	}

	/**
	 * Gets the value of the getReceptionList property.
	 *
	 * @return
	 *     possible object is
	 *     {@link DmGwCfgActionInfoGetReceptionList }
	 *
	 */
	public DmGwCfgActionInfoGetReceptionList getGetReceptionList() {
		return getReceptionList;
	}

	/**
	 * Sets the value of the getReceptionList property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link DmGwCfgActionInfoGetReceptionList }
	 *
	 */
	public void setGetReceptionList(DmGwCfgActionInfoGetReceptionList value) {
		this.getReceptionList = value;
	}

	/**
	 * Gets the value of the getDiagnostic property.
	 *
	 * @return
	 *     possible object is
	 *     {@link DmGwCfgActionInfoGetDiagnostic }
	 *
	 */
	public DmGwCfgActionInfoGetDiagnostic getGetDiagnostic() {
		return getDiagnostic;
	}

	/**
	 * Sets the value of the getDiagnostic property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link DmGwCfgActionInfoGetDiagnostic }
	 *
	 */
	public void setGetDiagnostic(DmGwCfgActionInfoGetDiagnostic value) {
		this.getDiagnostic = value;
	}
}
