package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * This type defines all descriptive and status type parameters of the meter
 * The object has the following fields
 * <table summary="fields">
 * <tr>
 * <td><b>name</b></td>
 * <td><b>type</b></td>
 * <td><b>description</b></td>
 * <td><b>optional</b></td>
 * </tr>
 * <tr>
 * <td>deviceId</td>
 * <td>String</td>
 * <td>unique meter device ID</td>
 * <td>no</td>
 * </tr>
 * <tr>
 * <td>deviceKey</td>
 * <td>String</td>
 * <td>encryption key of the meter</td>
 * <td>yes</td>
 * </tr>
 * <tr>
 * <td>serialNo</td>
 * <td>String</td>
 * <td>Meter serial number</td>
 * <td>no</td>
 * </tr>
 * <tr>
 * <td>rfKey</td>
 * <td>String</td>
 * <td>links a collector to a certain meter that is not operated at the same time battery powered radio using the same frequency in close proximity. Bridetra Metering assigns a unique rfKey to every device to avoid having the same rfKey twice
 *  </td>
 * <td>yes</td>
 * </tr>
 * </table>
 * 
 */
@Root(name = "DmSimpleMeter")
@Order(attributes = { "deviceId", "deviceKey", "serialNo", "rfKey" }, elements = { })
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmSimpleMeter {

	// Mandatory. @Order writes deviceId, deviceKey, serialNo, rfKey, which is not the order the
	// fields are declared in.
	@Attribute(name = "deviceId", required = true)
	private String deviceId;

	// A null key leaves the attribute out. When set, the key text appears verbatim as an attribute
	// value in the XML.
	@Attribute(name = "deviceKey", required = false)
	private String deviceKey;

	// Optional; null omits the attribute. Nothing here checks that the key is unique.
	@Attribute(name = "rfKey", required = false)
	private String rfKey;

	// Mandatory even for meters whose serial number equals the device ID; both attributes must be
	// set before writing.
	@Attribute(name = "serialNo", required = true)
	private String serialNo;

	/**
	 * Gets the deviceId.
	 * 
	 * unique meter device ID
	 * 
	 * @return the deviceId
	 */
	public String getDeviceId() {
		return this.deviceId;
	}

	/**
	 * Sets the deviceId.
	 * 
	 * unique meter device ID
	 * 
	 * @param value
	 *            the deviceId to set
	 */
	public void setDeviceId(String value) {
		// Stored as given, with no length or digit check.
		this.deviceId = value;
	}

	/**
	 * Gets the deviceKey.
	 * 
	 * encryption key of the meter
	 * 
	 * @return the deviceKey
	 */
	public String getDeviceKey() {
		return this.deviceKey;
	}

	/**
	 * Sets the deviceKey.
	 * 
	 * encryption key of the meter
	 * 
	 * @param value
	 *            the deviceKey to set
	 */
	public void setDeviceKey(String value) {
		this.deviceKey = value;
	}

	/**
	 * Gets the serialNo.
	 * 
	 * Meter serial number
	 * <p>
	 * In certain IB meters this value differs from the device id, because the
	 * device id last 4 digits may be used to hold the functional address of this
	 * abstract device within a meter bus system. For those meters the serial
	 * number should be used as the device id.
	 * 
	 * @return the serialNo
	 */
	public String getSerialNo() {
		return this.serialNo;
	}

	/**
	 * Sets the serialNo.
	 * 
	 * Meter serial number
	 * <p>
	 * In certain IB meters this value differs from the device id, because the
	 * device id last 4 digits may be used to hold the functional address of this
	 * abstract device within a meter bus system. For those meters the serial
	 * number should be used as the device id.
	 * 
	 * @param value
	 *            the serialNo to set
	 */
	public void setSerialNo(String value) {
		this.serialNo = value;
	}

	
	/**
	 * Gets the rfKey.
	 * 
	 * rfKey links a collector to a certain meter that is not operated at the 
	 * same time battery powered radio using the same frequency in close proximity. 
	 * Bridetra Metering assigns a unique rfKey to every device to avoid having the 
	 * same rfKey twice
	 * 
	 * @return the rfKey
	 */
	public String getRfKey() {
		return this.rfKey;
	}

	/**
	 * Sets the rfKey.
	 * 
	 * links a collector to a certain meter that is not operated at the same time battery powered radio using the same frequency in close proximity. Bridetra Metering assigns a unique rfKey to every device to avoid having the same rfKey twice
	 * 
	 * @param value
	 *            the rfKey to set
	 */
	public void setRfKey(String value) {
		this.rfKey = value;
	}


}
