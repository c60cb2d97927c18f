package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The order annotation fixes the write sequence of all seven children. Its names must match the
 * element names declared below, so renaming an element means updating this list too.
 */
@Root(name = "DmResultUpgradeFirmware")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"status", "upgradeTime", "oldVersion", "newVersion", "sourceFile", "fwUpgradeCount", "lastUpgradeTime"})
public class DmResultUpgradeFirmware {
	
	// Status, upgradeTime and oldVersion are required. A reply missing any of them fails to parse,
	// and a null in any of them fails to write.
	@Element(name = "status", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmResultStatus status;
	
	// Times and versions are kept as plain text; nothing here parses them or checks their format.
	@Element(name = "upgradeTime", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String upgradeTime;
	
	@Element(name = "oldVersion", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String oldVersion;
	
	// This and the three fields after it are optional. They stay null when absent from a parsed
	// reply, and null values are left out on write, so callers must check for null.
	@Element(name = "newVersion", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String newVersion;
	
	@Element(name = "sourceFile", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String sourceFile;
	
	// Boxed, so an absent count reads as null, which is distinct from a count of zero.
	@Element(name = "fwUpgradeCount", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer fwUpgradeCount;
	
	@Element(name = "lastUpgradeTime", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String lastUpgradeTime;
	
	/**
	 * Ruft den Wert der status-Eigenschaft ab.
	 * @return
	 * possible object is
	 * {@link DmResultStatus }
	 * 
	 */
	public DmResultStatus getStatus() {
		return status;
	}

	/**
	 * Legt den Wert der status-Eigenschaft fest.
	 * @param value
	 * allowed object is
	 * {@link DmResultStatus }
	 * 
	 */
	public void setStatus(DmResultStatus value) {
		this.status = value;
	}

	/**
	 * Ruft den Wert der upgradeTime-Eigenschaft ab.
	 * @return
	 * possible object is
	 * {@link String }
	 * 
	 */
	public String getUpgradeTime() {
		return upgradeTime;
	}

	/**
	 * Legt den Wert der upgradeTime-Eigenschaft fest.
	 * @param value
	 * allowed object is
	 * {@link String }
	 * 
	 */
	public void setUpgradeTime(String value) {
		this.upgradeTime = value;
	}

	/**
	 * Ruft den Wert der oldVersion-Eigenschaft ab.
	 * @return
	 * possible object is
	 * {@link String }
	 * 
	 */
	public String getOldVersion() {
		return oldVersion;
	}

	/**
	 * Legt den Wert der oldVersion-Eigenschaft fest.
	 * @param value
	 * allowed object is
	 * {@link String }
	 * 
	 */
	public void setOldVersion(String value) {
		this.oldVersion = value;
	}

	/**
	 * Ruft den Wert der newVersion-Eigenschaft ab.
	 * @return
	 * possible object is
	 * {@link String }
	 * 
	 */
	public String getNewVersion() {
		return newVersion;
	}

	/**
	 * Legt den Wert der newVersion-Eigenschaft fest.
	 * @param value
	 * allowed object is
	 * {@link String }
	 * 
	 */
	public void setNewVersion(String value) {
		this.newVersion = value;
	}

	/**
	 * Ruft den Wert der sourceFile-Eigenschaft ab.
	 * @return
	 * possible object is
	 * {@link String }
	 * 
	 */
	public String getSourceFile() {
		return sourceFile;
	}

	/**
	 * Legt den Wert der sourceFile-Eigenschaft fest.
	 * @param value
	 * allowed object is
	 * {@link String }
	 * 
	 */
	public void setSourceFile(String value) {
		this.sourceFile = value;
	}

	/**
	 * Ruft den Wert der fwUpgradeCount-Eigenschaft ab.
	 * @return
	 * possible object is
	 * {@link Integer }
	 * 
	 */
	public Integer getFwUpgradeCount() {
		return fwUpgradeCount;
	}

	/**
	 * Legt den Wert der fwUpgradeCount-Eigenschaft fest.
	 * @param value
	 * allowed object is
	 * {@link Integer }
	 * 
	 */
	public void setFwUpgradeCount(Integer value) {
		this.fwUpgradeCount = value;
	}

	/**
	 * Ruft den Wert der lastUpgradeTime-Eigenschaft ab.
	 * @return
	 * possible object is
	 * {@link String }
	 * 
	 */
	public String getLastUpgradeTime() {
		return lastUpgradeTime;
	}

	/**
	 * Legt den Wert der lastUpgradeTime-Eigenschaft fest.
	 * @param value
	 * allowed object is
	 * {@link String }
	 * 
	 */
	public void setLastUpgradeTime(String value) {
		this.lastUpgradeTime = value;
	}
	
}
