package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * This type represents the RDP of a DLMS device value include a
 * meter data container or a script execution request and control information or
 * a combination of the above information parts. The message includes
 * typically the meter readings / measurement of the devices (like the
 * counter state) and some additional control information of the gateway
 * device like status, states and variable settings.
 * The object has the following fields
 * <table summary="fields">
 * <tr>
 * <td><b>name</b></td>
 * <td><b>type</b></td>
 * <td><b>description</b></td>
 * <td><b>optional</b></td>
 * </tr>
 * <tr>
 * <td>version</td>
 * <td>String</td>
 * <td>Defines the version of the XML definition of the data</td>
 * <td>no</td>
 * </tr>
 * <tr>
 * <td>deviceIds[]</td>
 * <td>String</td>
 * <td>Short ID of all the devices which belongs to this RDP. Except for the DLMS meters these ids can also be smaller than 8 digits due to compatibility reasons. The device type is defined by the device ID structure.</td>
 * <td>yes</td>
 * </tr>
 * <tr>
 * <td>meters[]</td>
 * <td>DmMeter</td>
 * <td>All data for the meter belonging to the collector</td>
 * <td>yes</td>
 * </tr>
 * </table>
 * 
 */
@Root(name = "DmRDP")
@Order(attributes = { "ContentType", "version", "dataActuality" }, elements = { "deviceIds", "meters" })
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmRDP {
	
	// The only mandatory member, so an RDP with no device IDs and no meters still serializes, as
	// long as version is set.
	@Attribute(name = "version", required = true)
	private String version;

	// The XML name is "ContentType" with a capital C, and @Order spells it the same way. A null
	// value omits the attribute; otherwise the enum is written by its constant name.
	@Attribute(name = "ContentType", required = false)
	private DmTelegramContentType contentType;
	
	// Optional text stored as given; nothing here parses it as a time.
	@Attribute(name = "dataActuality", required = false)
	private String dataActuality;

	// IDs are kept as strings, so short IDs and leading zeros survive: "00123" stays five
	// characters instead of becoming 123.
	@ElementList(entry = "deviceIds", inline = true, name = "deviceIds", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<String> deviceIds;

	// Inline list of meters. @Order writes every deviceIds element before any meters element.
	@ElementList(entry = "meters", inline = true, name = "meters", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmMeter> meters;

	/**
	 * Gets the deviceIds.
	 * 
	 * Short ID of all the devices which belongs to this RDP. Except for the
	 * DLMS meters these ids can also be smaller than 8 digits due to 
	 * compatibility reasons. The device type has been defined by the 
	 * device ID structure.
	 * 
	 */
	public List<String> getDeviceIds() {
		// The getter never returns null; the first call installs an empty list.
		if (this.deviceIds == null) {
			this.deviceIds = new ArrayList<String>();
		}
		return this.deviceIds;
	}

	/**
	 * Sets the deviceIds.
	 * 
	 * Short ID of all the devices which belongs to this RDP. Except for the DLMS meters 
	 * these ids can also be smaller than 8 digits due to compatibility reasons. 
	 * The device type has been defined by the device ID structure.
	 * 
	 */
	public void setDeviceIds(List<String> value) {
		this.deviceIds = value;
	}

	/**
	 * Gets the meters.
	 * 
	 * All data for the meter belonging to the device.
	 * 
	 */
	public List<DmMeter> getMeters() {
		// The getter never returns null; the first call installs an empty list.
		if (this.meters == null) {
			this.meters = new ArrayList<DmMeter>();
		}
		return this.meters;
	}

	/**
	 * Sets the meters.
	 * 
	 * All data for the meter belonging to the device.
	 * 
	 */
	public void setMeters(List<DmMeter> value) {
		// Keeps the caller's list by reference, with no copy made.
		this.meters = value;
	}

	/**
	 * Gets the content type.
	 * 
	 * This is just used as a helper for the webservice to correctly number the messages from the devices. if callback data is separated from a general RDP to compensate problems in the connection of the DLMS device to the measured value server
	 * 
	 * This value should be null in a "normal" RDP is is filled after splitting an RDP information from the measurement value server to provide correct order.
	 *  
	 * @return the contentType
	 */
	public DmTelegramContentType getContentType() {
		return this.contentType;
	}

	/**
	 * Sets the ContentType.
	 * 
	 * This is just used as a helper for the webservice to correctly number the messages from the devices. if callback data is separated from a general RDP to compensate problems in the connection of the DLMS device to the measured value server
	 * 
	 * This value should be null in a "normal" RDP is is filled after splitting an RDP information from the measurement value server to provide correct order.
	 *  
	 * @param value
	 *            the contentType to set
	 */
	public void setContentType(DmTelegramContentType value) {
		this.contentType = value;
	}


	/**
	 * Gets the version.
	 * 
	 * Defines the version of the XML definition.
	 * 
	 * @return the version
	 */
	public String getVersion() {
		return this.version;
	}

	/**
	 * Sets the version.
	 * 
	 * Defines the version of the XML definition.
	 * 
	 * @param value
	 *            the version to set
	 */
	public void setVersion(String value) {
		this.version = value;
	}

	/**
	 * Gets the dataActuality.
	 * 
	 * This is just used as a helper for the webservice to correctly number the messages from the devices. If not given the actualityDate of all Profile Requests must be replaced with this time. If this is not given values can be sent but cannot be stored in the database.
	 * 
	 * DA value should be null in a "normal" RDP is is filled after splitting an RDP information from the measurement value server to provide correct order. 
	 *  
	 * @return the DataActuality
	 */
	public String getDataActuality() {
		return this.dataActuality;
	}

	/**
	 * Sets the DataActuality.
	 * 
	 * This is just used as a helper for the webservice to correctly number the messages from the devices. If not given the actualityDate of all Profile Requests must be replaced with this time. If this is not given values can be sent but cannot be stored in the database.
	 * 
	 * DA value should be null in a "normal" RDP is is filled after splitting an RDP information from the measurement value server to provide correct order. 
	 *  
	 * @param value
	 *            the DataActuality to set
	 */
	public void setDataActuality(String value) {
		this.dataActuality = value;
	}

}
