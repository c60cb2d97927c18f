package com.bridetra.metering.izar.com.lib.ti2.xml.v1.mdp.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * 
 *                         Reading route
 *                     
 */

@Root(name = "readingTour")
@Order(
	attributes = { "storageId", "tourName", "plannedReadingDate", "replacementTour" },
	elements = { "layout", "user", "group", "privileges", "meteringPoint" } )
public class ReadingTour
{

	// layout and privileges are single optional children and stay null when absent. user, group
	// and meteringPoint are inline lists, written straight under readingTour without a wrapper
	// element, each in document order.
	@Element(
		name ="layout",
		required = false )
	private Layout layout;
	@ElementList(
		entry = "user",
		required = false,
		inline = true,
		name = "user" )
	private List<User> user;
	// user and group are independent lists; nothing here links a user to a group or removes
	// duplicate entries.
	@ElementList(
		entry = "group",
		required = false,
		inline = true,
		name = "group" )
	private List<Group> group;
	@Element(
		name ="privileges",
		required = false )
	private Privileges privileges;
	// Metering points keep document order; their tourPosition attribute is not used to sort them.
	@ElementList(
		entry = "meteringPoint",
		required = false,
		inline = true,
		name = "meteringPoint" )
	private List<MeteringPoint> meteringPoint;
	@Attribute(
		name="storageId",
		required = false )
	private String storageId;
	@Attribute(
		name="tourName",
		required = false )
	private String tourName;
	// plannedReadingDate is raw text; no date is parsed, and it is not checked against any actual
	// reading date.
	@Attribute(
		name="plannedReadingDate",
		required = false )
	private String plannedReadingDate;
	// replacementTour is text, not a boolean, and is kept exactly as read.
	@Attribute(
		name="replacementTour",
		required = false )
	private String replacementTour;

	/**
	 * Gets the value of the layout property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Layout }
	 *     
	 */
	public Layout getLayout() {
		return layout;
	}

	/**
	 * Sets the value of the layout property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Layout }
	 *     
	 */
	public void setLayout(Layout value) {
		this.layout = value;
	}

	/**
	 * Gets the value of the user property.
	 * 
	 * <p>This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside this object.</p>
	 * 
	 * <p>For example, to add a new item, do as follows:</p>
	 * <pre>
	 *    getUser().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>Objects of the following type(s) are allowed in the list
	 * {@link User }
	 * 
	 * 
	 */
	public List<User> getUser() {
		// Never returns null: a null list is replaced by an empty one and stored, so the returned
		// list is the one that gets written out. The other list getters behave the same way.
		if (user == null) {
			user = new ArrayList<User>();
		}
		return this.user;
	}

	/**
	 * Sets the value of the user property.
	 */
	public void setUser(List<User> value) {
		// Stored without copying. Null is accepted and omits every user element on write, until
		// the next getUser() call replaces it with an empty list.
		this.user = value;
	}

	/**
	 * Gets the value of the group property.
	 * 
	 * <p>This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside this object.</p>
	 * 
	 * <p>For example, to add a new item, do as follows:</p>
	 * <pre>
	 *    getGroup().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>Objects of the following type(s) are allowed in the list
	 * {@link Group }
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
	 */
	public void setGroup(List<Group> value) {
		this.group = value;
	}

	/**
	 * Gets the value of the privileges property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Privileges }
	 *     
	 */
	public Privileges getPrivileges() {
		return privileges;
	}

	/**
	 * Sets the value of the privileges property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Privileges }
	 *     
	 */
	public void setPrivileges(Privileges value) {
		this.privileges = value;
	}

	/**
	 * Gets the value of the meteringPoint property.
	 * 
	 * <p>This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside this object.</p>
	 * 
	 * <p>For example, to add a new item, do as follows:</p>
	 * <pre>
	 *    getMeteringPoint().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>Objects of the following type(s) are allowed in the list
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
	 */
	public void setMeteringPoint(List<MeteringPoint> value) {
		this.meteringPoint = value;
	}

	/**
	 * Gets the value of the storageId property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getStorageId() {
		return storageId;
	}

	/**
	 * Sets the value of the storageId property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setStorageId(String value) {
		this.storageId = value;
	}

	/**
	 * Gets the value of the tourName property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getTourName() {
		return tourName;
	}

	/**
	 * Sets the value of the tourName property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setTourName(String value) {
		this.tourName = value;
	}

	/**
	 * Gets the value of the plannedReadingDate property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getPlannedReadingDate() {
		return plannedReadingDate;
	}

	/**
	 * Sets the value of the plannedReadingDate property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setPlannedReadingDate(String value) {
		this.plannedReadingDate = value;
	}

	/**
	 * Gets the value of the replacementTour property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getReplacementTour() {
		return replacementTour;
	}

	/**
	 * Sets the value of the replacementTour property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setReplacementTour(String value) {
		this.replacementTour = value;
	}

}
