package com.bridetra.metering.myizar.license.api.v1r0.entity;

import com.bridetra.metering.myizar.license.api.v1r0.entity.xmldsig.SignatureType;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The Class LicenseRequest.
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "license-request")
@Order(elements = { "ticketNumber", "uid", "device", "Signature" }, attributes = { "time", "version" })
public class LicenseRequest {

	/** The ticket number. */
	@Element(required = true, name = "ticketNumber")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String ticketNumber;

	/** The uid. */
	@Element(required = true, name = "uid")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String uid;

	/** The device. */
	@Element(required = false, name = "device")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DeviceDetail device;

	/** The signature. */
	@Element(required = false, name = "Signature")
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private SignatureType signature;

	/** The time. */
	@Attribute(required = true, name = "time")
	private String time;

	/** The version. */
	@Attribute(required = true, name = "version")
	private String version;

	/**
	 * Gets the ticket number.
	 *
	 * @return the ticket number
	 */
	public String getTicketNumber() {
		// The ticketNumber and uid elements are required, so serializing with either one null
		// fails.
		return ticketNumber;
	}

	/**
	 * Sets the ticket number.
	 *
	 * @param value the new ticket number
	 */
	public void setTicketNumber(final String value) {
		this.ticketNumber = value;
	}

	/**
	 * Gets the uid.
	 *
	 * @return the uid
	 */
	public String getUid() {
		return uid;
	}

	/**
	 * Sets the uid.
	 *
	 * @param value the new uid
	 */
	public void setUid(final String value) {
		this.uid = value;
	}

	/**
	 * Gets the device.
	 *
	 * @return the device
	 */
	public DeviceDetail getDevice() {
		// This may return null, because the device element is optional. RequestUtils always sets
		// one, but leaves it empty.
		return device;
	}

	/**
	 * Sets the device.
	 *
	 * @param value the new device
	 */
	public void setDevice(final DeviceDetail value) {
		this.device = value;
	}

	/**
	 * Gets the signature.
	 *
	 * @return the signature
	 */
	public SignatureType getSignature() {
		// This is null when no Signature element is present. The element uses the XML Signature
		// namespace, not the default one, and comes last in element order.
		return signature;
	}

	/**
	 * Sets the signature.
	 *
	 * @param value the new signature
	 */
	public void setSignature(final SignatureType value) {
		this.signature = value;
	}

	/**
	 * Gets the time.
	 *
	 * @return the time
	 */
	public String getTime() {
		// The time is kept as a plain string, and its format is not checked here. The attribute is
		// required when written or read.
		return time;
	}

	/**
	 * Sets the time.
	 *
	 * @param value the new time
	 */
	public void setTime(final String value) {
		this.time = value;
	}

	/**
	 * Gets the version.
	 *
	 * @return the version
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * Sets the version.
	 *
	 * @param value the new version
	 */
	public void setVersion(final String value) {
		// RequestUtils sets this to "1.0". The attribute is required.
		this.version = value;
	}
}
