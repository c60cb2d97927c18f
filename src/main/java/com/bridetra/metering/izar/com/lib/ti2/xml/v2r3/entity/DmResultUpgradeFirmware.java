/*
 * Simple XML mapping of a firmware upgrade result as six child elements in the declared namespace,
 * written in the declared order. upgradeTime and oldVersion are required; the other four are
 * optional and read as null when absent.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>
 * Java class for DmResultUpgradeFirmware complex type.
 */
@Root(name = "DmResultUpgradeFirmware")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = { "upgradeTime", "oldVersion", "newVersion", "sourceFile", "fwUpgradeCount",
		"lastUpgradeTime" })
public class DmResultUpgradeFirmware {

	// Times are kept as plain strings; no date parsing or format check happens in this class, so
	// callers convert them.
	@Element(name = "upgradeTime", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String upgradeTime;

	@Element(name = "oldVersion", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String oldVersion;

	// Optional, so a result can report the old version without a new one.
	@Element(name = "newVersion", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String newVersion;

	// Raw string copied from the element without any path handling.
	@Element(name = "sourceFile", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String sourceFile;

	// Boxed Long, so a missing count stays null instead of reading as zero.
	@Element(name = "fwUpgradeCount", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Long fwUpgradeCount;

	// Kept separate from upgradeTime; nothing here relates or compares the two strings.
	@Element(name = "lastUpgradeTime", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String lastUpgradeTime;

	public String getUpgradeTime() {
		return upgradeTime;
	}

	public void setUpgradeTime(String value) {
		this.upgradeTime = value;
	}

	public String getOldVersion() {
		return oldVersion;
	}

	public void setOldVersion(final String value) {
		this.oldVersion = value;
	}

	public String getNewVersion() {
		return newVersion;
	}

	public void setNewVersion(final String value) {
		this.newVersion = value;
	}

	public String getSourceFile() {
		return sourceFile;
	}

	public void setSourceFile(final String sourceFile) {
		this.sourceFile = sourceFile;
	}

	public Long getFwUpgradeCount() {
		return fwUpgradeCount;
	}

	public void setFwUpgradeCount(final Long fwUpgradeCount) {
		this.fwUpgradeCount = fwUpgradeCount;
	}

	public String getLastUpgradeTime() {
		return lastUpgradeTime;
	}

	public void setLastUpgradeTime(final String lastUpgradeTime) {
		this.lastUpgradeTime = lastUpgradeTime;
	}

}
