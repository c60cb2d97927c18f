package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmWMBusCommandSequence complex type.
 */
@Order(elements = {
		"command"
}, attributes = {
		"startEnd", "startFrom"
})
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmWMBusCommandSequence")
public class DmWMBusCommandSequence {
	// Each command is written directly under the sequence element, with no wrapping list element,
	// because the list is inline. The list is required, so a read fails when no command element is
	// present, and an empty list writes a document that will not read back.
	@ElementList(name = "command", entry = "command", inline = true, required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmWMBusCommand> command;
	// Both attributes are required, so a read fails without them. They are boxed, so unboxing a
	// null getter result throws NullPointerException.
	@Attribute(name = "startEnd", required = true)
	private Long startEnd;
	@Attribute(name = "startFrom", required = true)
	private Long startFrom;

	/**
	 * Gets the value of the command property.
	 * 
	 * <p>This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the object.
	 * 
	 * <p>For example, to add a new item, do as follows:
	 * <pre>
	 *    getCommand().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>Objects of the following type(s) are allowed in the list
	 * {@link DmWMBusCommand }
	 */
	public List<DmWMBusCommand> getCommand() {
		// The field is null after setCommand(null). An empty list is then created and kept, so
		// later calls return the same instance.
		if (command == null) {
			command = new ArrayList<DmWMBusCommand>();
		}
		return command;
	}

	/**
	 * 
	 * @param command wrapped in a List of type {@link DmWMBusCommand }
	 */
	public void setCommand(List<DmWMBusCommand> command) {
		this.command = command;
	}

	/**
	 * Gets the value of the startEnd property.
	 */
	public Long getStartEnd() {
		return startEnd;
	}

	/**
	 * Sets the value of the startEnd property.
	 */
	public void setStartEnd(Long value) {
		this.startEnd = value;
	}

	/**
	 * Gets the value of the startFrom property.
	 */
	public Long getStartFrom() {
		return startFrom;
	}

	/**
	 * Sets the value of the startFrom property.
	 */
	public void setStartFrom(Long value) {
		this.startFrom = value;
	}

}
