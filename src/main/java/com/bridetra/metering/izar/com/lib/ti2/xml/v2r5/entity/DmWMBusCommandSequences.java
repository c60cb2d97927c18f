package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmWMBusCommandSequences complex type.
 */
@Order(elements = {
		"sequence"
})
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmWMBusCommandSequences")
public class DmWMBusCommandSequences {
	// Sequences sit directly under this element with no wrapper. The list is required, so a read
	// fails if no sequence element is present.
	@ElementList(name = "sequence", entry = "sequence", inline = true, required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmWMBusCommandSequence> sequence;

	/**
	 * Gets the value of the sequence property.
	 * 
	 * <p>This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the object.
	 * 
	 * <p>For example, to add a new item, do as follows:
	 * <pre>
	 *    getSequence().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>Objects of the following type(s) are allowed in the list
	 * {@link DmWMBusCommandSequence }
	 */
	public List<DmWMBusCommandSequence> getSequence() {
		// A null field, for example after setSequence(null), is replaced by an empty list that is
		// kept. Entries added to the returned list are therefore written.
		if (sequence == null) {
			sequence = new ArrayList<DmWMBusCommandSequence>();
		}
		return sequence;
	}

	/**
	 * 
	 * @param sequence wrapped in a List of type {@link DmWMBusCommandSequence }
	 */
	public void setSequence(List<DmWMBusCommandSequence> sequence) {
		this.sequence = sequence;
	}

}
