package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * tourPos is the only attribute. Child elements are written in this order.
 */
@Order(attributes = { "tourPos" }, elements = { "tasks", "commands", "device", "brLocation", "location", "contact" })
@Namespace(reference = "http://www.vendor.example/")
@Root(name = "DmMeteringPoint")
public class DmMeteringPoint {
	// tasks is the only required list. Writing fails while the field is null, so call getTasks()
	// or setTasks() before serializing.
	@ElementList(name = "tasks", required = true, inline = true, entry = "tasks")
	@Namespace(reference = "http://www.vendor.example/")
	private List<DmTask> tasks;

	// commands and contact are optional inline lists, written as repeated commands and contact
	// elements without a wrapper.
	@ElementList(name = "commands", required = false, inline = true, entry = "commands")
	@Namespace(reference = "http://www.vendor.example/")
	private List<Dm2WayCommands> commands;

	// device, brLocation and location are optional single elements and stay null when absent.
	@Element(name = "device", required = false)
	@Namespace(reference = "http://www.vendor.example/")
	private DmMeter device;

	@Element(name = "brLocation", required = false)
	@Namespace(reference = "http://www.vendor.example/")
	private DmPositionWgs84 brLocation;

	@Element(name = "location", required = false)
	@Namespace(reference = "http://www.vendor.example/")
	private DmLocation location;

	@ElementList(name = "contact", required = false, inline = true, entry = "contact")
	@Namespace(reference = "http://www.vendor.example/")
	private List<DmContact> contact;

	// Required: reading fails without tourPos, and a null tourPos fails writing.
	@Attribute(name = "tourPos", required = true)
	private Long tourPos;

	/**
	 * @return the tasks
	 */
	public List<DmTask> getTasks() {
		// Creates and stores an empty list on first access, so the result is never null and can be
		// filled in place.
		if (tasks == null) {
			tasks = new ArrayList<>();
		}
		return tasks;
	}

	/**
	 * @param newValue
	 *            the tasks to set
	 */
	public void setTasks(List<DmTask> newValue) {
		tasks = newValue;
	}

	/**
	 * @return the commands
	 */
	public List<Dm2WayCommands> getCommands() {
		if (commands == null) {
			commands = new ArrayList<>();
		}
		return commands;
	}

	/**
	 * @param newValue
	 *            the commands to set
	 */
	public void setCommands(List<Dm2WayCommands> newValue) {
		commands = newValue;
	}

	/**
	 * @return the device
	 */
	public DmMeter getDevice() {
		return device;
	}

	/**
	 * @param newValue
	 *            the device to set
	 */
	public void setDevice(DmMeter newValue) {
		device = newValue;
	}

	/**
	 * @return the brLocation
	 */
	public DmPositionWgs84 getBrLocation() {
		return brLocation;
	}

	/**
	 * @param newValue
	 *            the brLocation to set
	 */
	public void setBrLocation(DmPositionWgs84 newValue) {
		brLocation = newValue;
	}

	/**
	 * @return the location
	 */
	public DmLocation getLocation() {
		return location;
	}

	/**
	 * @param newValue
	 *            the location to set
	 */
	public void setLocation(DmLocation newValue) {
		location = newValue;
	}

	/**
	 * @return the contact
	 */
	public List<DmContact> getContact() {
		if (contact == null) {
			contact = new ArrayList<>();
		}
		return contact;
	}

	/**
	 * @param newValue
	 *            the contact to set
	 */
	public void setContact(List<DmContact> newValue) {
		contact = newValue;
	}

	/**
	 * @return the tourPos
	 */
	public Long getTourPos() {
		return tourPos;
	}

	/**
	 * @param newValue
	 *            the tourPos to set
	 */
	public void setTourPos(Long newValue) {
		tourPos = newValue;
	}
}
