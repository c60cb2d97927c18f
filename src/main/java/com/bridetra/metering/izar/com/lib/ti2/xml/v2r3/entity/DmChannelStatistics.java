package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>
 * Java-Klasse für anonymous complex type.
 * 
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.bridetra-metering.com/}channel" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="numberOfChannels" type="{http://www.w3.org/2001/XMLSchema}unsignedInt" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@Root(name = "DmChannelStatistics")
@Order(attributes = { "numberOfChannels" }, elements = { "channel" })
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmChannelStatistics {

	// inline=true writes each DmChannel directly under this element, with no wrapping list
	// element. The entry name "channel", not DmChannel's own root name, is the tag each item gets.
	// Because the list is not required, a read with no channel entries is accepted.
	@ElementList(entry = "channel", inline = true, name = "channel", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmChannel> channel;
	// Kept separately from the list: nothing here keeps it equal to channel.size(). It is Long for
	// the unsignedInt range up to 4294967295 and is not written while null.
	@Attribute(name = "numberOfChannels", required = false)
	private Long numberOfChannels;

	/**
	 * Gets the value of the channel property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getChannel().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link DmChannel }
	 * 
	 * 
	 */
	public List<DmChannel> getChannel() {
		// Creating the list on first access means this getter never returns null, even after
		// setChannel(null).
		if (channel == null) {
			channel = new ArrayList<DmChannel>();
		}
		return this.channel;
	}

	/**
	 * Legt den Wert der channel-Eigenschaft fest.
	 * 
	 * @param channel
	 *            allowed object is
	 *            {@link DmChannel }
	 * 
	 */
	public void setChannel(List<DmChannel> channel) {
		// Stores the caller's list itself, so later changes to that list show up here. Passing
		// null makes the next getChannel create a new empty list.
		this.channel = channel;
	}

	/**
	 * Ruft den Wert der numberOfChannels-Eigenschaft ab.
	 * 
	 * @return possible object is
	 *         {@link Long }
	 * 
	 */
	public Long getNumberOfChannels() {
		return numberOfChannels;
	}

	/**
	 * Legt den Wert der numberOfChannels-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link Long }
	 * 
	 */
	public void setNumberOfChannels(Long value) {
		this.numberOfChannels = value;
	}
}
