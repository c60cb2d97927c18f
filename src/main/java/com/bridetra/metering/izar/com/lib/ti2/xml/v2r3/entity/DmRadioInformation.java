/*
 * Simple XML mapping of radio information carried entirely as attributes of one element in the
 * declared namespace, with no child elements; the Order annotation fixes the attribute sequence on
 * write. Only mId is required, so reading an element that lacks it fails, while the five optional
 * attributes stay null when absent.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>
 * Java class for DmRadioInformation complex type.
 */
@Root(name = "DmRadioInformation")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "extensionBlockInterval", "type", "rtuSize", "mId", "coreFrameHandling",
		"crystalTolerance" }, elements = {})
public class DmRadioInformation {

	@Attribute(name = "extensionBlockInterval", required = false)
	private DmExtensionBlockInterval extensionBlockInterval;

	@Attribute(name = "type", required = false)
	private DmDownLinkRadioType type;

	// Boxed Long, so an absent rtuSize attribute stays null rather than reading as zero.
	@Attribute(name = "rtuSize", required = false)
	private Long rtuSize;

	// Required attribute: Simple XML rejects input without mId, and writing an object whose mId is
	// still null fails because a required value is missing.
	@Attribute(name = "mId", required = true)
	private Long mId;

	@Attribute(name = "coreFrameHandling", required = false)
	private DmCoreFrameHandling coreFrameHandling;

	@Attribute(name = "crystalTolerance", required = false)
	private DmCrystalTolerance crystalTolerance;

	public DmExtensionBlockInterval getExtensionBlockInterval() {
		return extensionBlockInterval;
	}

	public void setExtensionBlockInterval(final DmExtensionBlockInterval value) {
		this.extensionBlockInterval = value;
	}

	public DmDownLinkRadioType getType() {
		return type;
	}

	public void setType(final DmDownLinkRadioType value) {
		this.type = value;
	}

	public Long getRtuSize() {
		return rtuSize;
	}

	public void setRtuSize(final Long value) {
		this.rtuSize = value;
	}

	public Long getMId() {
		return mId;
	}

	public void setMId(final Long value) {
		this.mId = value;
	}

	public DmCoreFrameHandling getCoreFrameHandling() {
		return coreFrameHandling;
	}

	public void setCoreFrameHandling(final DmCoreFrameHandling coreFrameHandling) {
		this.coreFrameHandling = coreFrameHandling;
	}

	public DmCrystalTolerance getCrystalTolerance() {
		return crystalTolerance;
	}

	public void setCrystalTolerance(final DmCrystalTolerance crystalTolerance) {
		this.crystalTolerance = crystalTolerance;
	}

}
