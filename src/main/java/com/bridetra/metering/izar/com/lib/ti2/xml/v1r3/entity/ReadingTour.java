package com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Maps readingTour. Every child and attribute is optional. Written order: layout, all user
 * entries, all group entries, privileges, then all meteringPoint entries. Entries of one list are
 * never interleaved with another on write.
 */
@Root(name = "readingTour")
@Order(elements = { "layout", "user", "group", "privileges", "meteringPoint" }, attributes = {
		"storageId", "tourName", "plannedReadingDate", "replacementTour" })
public class ReadingTour {

	@Element(name = "layout", required = false)
	private Layout layout;
	// user, group and meteringPoint are inline lists. Their elements sit directly under
	// readingTour with no wrapping element, and an absent list leaves the field null until its
	// getter is called.
	@ElementList(entry = "user", inline = true, name = "user", required = false)
	private List<User> user;
	@ElementList(entry = "group", inline = true, name = "group", required = false)
	private List<Group> group;
	// Optional here, although every flag inside a privileges element is required once it is
	// present.
	@Element(name = "privileges", required = false)
	private Privileges privileges;
	@ElementList(entry = "meteringPoint", inline = true, name = "meteringPoint", required = false)
	private List<MeteringPoint> meteringPoint;
	@Attribute(name = "storageId", required = false)
	private Long storageId;
	@Attribute(name = "tourName", required = false)
	private String tourName;
	@Attribute(name = "plannedReadingDate", required = false)
	private String plannedReadingDate;
	// Boolean wrapper: null means the attribute was absent, which is not the same as false.
	@Attribute(name = "replacementTour", required = false)
	private Boolean replacementTour;

	/**
	 * Gets the value of the layout property.
	 * 
	 * @return possible object is {@link Layout }
	 * 
	 */
	public Layout getLayout() {
		return layout;
	}

	/**
	 * Sets the value of the layout property.
	 * 
	 * @param value
	 *            allowed object is {@link Layout }
	 * 
	 */
	public void setLayout(Layout value) {
		this.layout = value;
	}

	/**
	 * Gets the value of the user property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside this object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getUser().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link User }
	 * 
	 * 
	 */
	public List<User> getUser() {
		// Lazy creation: the getter never returns null, and the returned list is the stored one,
		// not a copy.
		if (user == null) {
			user = new ArrayList<User>();
		}
		return this.user;
	}

	/**
	 * Sets the value of the user property.
	 * 
	 */
	public void setUser(List<User> user) {
		// Stores the caller's list reference without copying. Null is accepted and later replaced
		// by an empty list in the getter.
		this.user = user;
	}

	/**
	 * Gets the value of the group property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside this object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getGroup().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Group }
	 * 
	 * 
	 */
	public List<Group> getGroup() {
		if (group == null) {
			group = new ArrayList<Group>();
		}
		return this.group;
	}

	/**
	 * Sets the value of the group property.
	 * 
	 */
	public void setGroup(List<Group> group) {
		this.group = group;
	}

	/**
	 * Gets the value of the privileges property.
	 * 
	 * @return possible object is {@link Privileges }
	 * 
	 */
	public Privileges getPrivileges() {
		return privileges;
	}

	/**
	 * Sets the value of the privileges property.
	 * 
	 * @param value
	 *            allowed object is {@link Privileges }
	 * 
	 */
	public void setPrivileges(Privileges value) {
		this.privileges = value;
	}

	/**
	 * Gets the value of the meteringPoint property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside this object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getMeteringPoint().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link MeteringPoint }
	 * 
	 * 
	 */
	public List<MeteringPoint> getMeteringPoint() {
		if (meteringPoint == null) {
			meteringPoint = new ArrayList<MeteringPoint>();
		}
		return this.meteringPoint;
	}

	/**
	 * Sets the value of the meteringPoint property.
	 * 
	 */
	public void setMeteringPoint(List<MeteringPoint> meteringPoint) {
		this.meteringPoint = meteringPoint;
	}

	/**
	 * Gets the value of the storageId property.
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
	 * Gets the value of the tourName property.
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
	 * Gets the value of the plannedReadingDate property.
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

	/**
	 * Gets the value of the replacementTour property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean getReplacementTour() {
		return replacementTour;
	}

	/**
	 * Sets the value of the replacementTour property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setReplacementTour(Boolean value) {
		this.replacementTour = value;
	}

}
