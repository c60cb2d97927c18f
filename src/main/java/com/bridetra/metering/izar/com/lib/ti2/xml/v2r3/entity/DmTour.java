package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * points, storageId and tourName are required. allowUpdates and plannedReadingDate are optional
 * attributes and stay null when absent.
 */
@Root(name = "DmTour")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "points" }, attributes = { "storageId", "allowUpdates", "tourName", "plannedReadingDate" })
public class DmTour {

	// Inline: each metering point is a repeated points element with no wrapper. A tour with no
	// points entries fails to parse.
	@ElementList(entry = "points", inline = true, name = "points", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmMeteringPoint> points;
	@Attribute(name = "storageId", required = true)
	private Long storageId;
	// A boxed Boolean: absence reads as null, so null must be handled apart from false.
	@Attribute(name = "allowUpdates", required = false)
	private Boolean allowUpdates;
	@Attribute(name = "tourName", required = true)
	private String tourName;
	// Kept as a raw String, and no date format is checked here.
	@Attribute(name = "plannedReadingDate", required = false)
	private String plannedReadingDate;

	/**
	 * Gets the value of the points property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the object.
	 * 
	 * <p>
	 * This method can be called using
	 * 
	 * <pre>
	 * getPoints().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link DmMeteringPoint }
	 * 
	 * 
	 */
	public List<DmMeteringPoint> getPoints() {
		// Lazily created so callers can append without a null check. The returned list is the one
		// serialized.
		if (points == null) {
			points = new ArrayList<DmMeteringPoint>();
		}
		return this.points;
	}

	// Stores the given list itself, not a copy. null brings back lazy creation on the next
	// getPoints().
	public void setPoints(List<DmMeteringPoint> points) {
		this.points = points;
	}

	/**
	 * 
	 * TI2
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getStorageId() {
		return storageId;
	}

	/**
	 * Sets the value of the storageId property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setStorageId(Long value) {
		this.storageId = value;
	}

	/**
	 * 
	 * TI2
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean getAllowUpdates() {
		return allowUpdates;
	}

	/**
	 * Sets the value of the allowUpdates property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setAllowUpdates(Boolean value) {
		this.allowUpdates = value;
	}

	/**
	 * 
	 * TI2
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTourName() {
		return tourName;
	}

	/**
	 * Sets the value of the tourName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTourName(String value) {
		this.tourName = value;
	}

	/**
	 * 
	 * TI2
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPlannedReadingDate() {
		return plannedReadingDate;
	}

	/**
	 * Sets the value of the plannedReadingDate property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPlannedReadingDate(String value) {
		this.plannedReadingDate = value;
	}
}
