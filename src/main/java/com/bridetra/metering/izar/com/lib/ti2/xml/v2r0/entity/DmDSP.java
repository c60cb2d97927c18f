package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmDSP")
@Namespace(reference = "http://www.device-vendor.example/")
@Order(elements = {"softwareVersion", "softwareBuildNumber", "tourStatus", "position"}, attributes = "version")
public class DmDSP {
	// Both software fields are kept as plain strings. No format check is made when reading.
	@Element(name = "softwareVersion", required = false)
	@Namespace(reference = "http://www.device-vendor.example/")
	private String softwareVersion;
	@Element(name = "softwareBuildNumber", required = false)
	@Namespace(reference = "http://www.device-vendor.example/")
	private String softwareBuildNumber;
	// Inline list: every DmTourInfo appears as its own tourStatus element between
	// softwareBuildNumber and position, with no wrapper.
	@ElementList(inline = true, name = "tourStatus", entry = "tourStatus", required = false)
	@Namespace(reference = "http://www.device-vendor.example/")
	private List<DmTourInfo> tourStatus;
	@Element(name = "position", required = false)
	@Namespace(reference = "http://www.device-vendor.example/")
	private DmPositionWgs84 position;
	// Required attribute. A missing or null version makes reading or writing fail.
	@Attribute(name = "version", required = true)
	private String version;

	/**
	 * Gibt den Wert der softwareVersion-Eigenschaft zurück.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getSoftwareVersion() {
		return softwareVersion;
	}

	/**
	 * Legt den Wert der softwareVersion-Eigenschaft fest.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setSoftwareVersion(String value) {
		this.softwareVersion = value;
	}

	/**
	 * Gibt den Wert der softwareBuildNumber-Eigenschaft zurück.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getSoftwareBuildNumber() {
		return softwareBuildNumber;
	}

	/**
	 * Legt den Wert der softwareBuildNumber-Eigenschaft fest.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setSoftwareBuildNumber(String value) {
		this.softwareBuildNumber = value;
	}

	/**
	 * Gibt den Wert der tourStatus-Eigenschaft zurück.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside this object.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre>
	 * getTourStatus()
	 * 		.add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link DmTourInfo }
	 *
	 *
	 * @return list of {@link DmTourInfo }
	 */
	public List<DmTourInfo> getTourStatus() {
		// Creates an empty list on first access, so callers can add entries without a null check.
		if (tourStatus == null) {
			tourStatus = new ArrayList<DmTourInfo>();
		}
		return tourStatus;
	}

	// Keeps the caller's list reference. Passing null resets the field until the next
	// getTourStatus call.
	public void setTourStatus(List<DmTourInfo> value) {
		this.tourStatus = value;
	}

	/**
	 * Gibt den Wert der position-Eigenschaft zurück.
	 *
	 * @return possible object is {@link DmPositionWgs84 }
	 *
	 */
	public DmPositionWgs84 getPosition() {
		return position;
	}

	/**
	 * Legt den Wert der position-Eigenschaft fest.
	 *
	 * @param value allowed object is {@link DmPositionWgs84 }
	 *
	 */
	public void setPosition(DmPositionWgs84 value) {
		this.position = value;
	}

	/**
	 * Gibt den Wert der version-Eigenschaft zurück.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * Legt den Wert der version-Eigenschaft fest.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setVersion(String value) {
		this.version = value;
	}

}
