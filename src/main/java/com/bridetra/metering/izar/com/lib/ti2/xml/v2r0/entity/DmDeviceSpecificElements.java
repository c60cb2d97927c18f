package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * Root for DmDeviceSpecificElements. It holds an optional from and to attribute pair and a list of
 * key/value entries.
 */
@Root(name = "DmDeviceSpecificElements")
@Namespace(reference = "http://www.device-vendor.example/")
@Order(elements = { "deviceElement" }, attributes = { "to", "from" })
public class DmDeviceSpecificElements {
	@Attribute(name = "to", required = false)
	private String to;
	@Attribute(name = "from", required = false)
	private String from;
	// Required inline list, so a document with no deviceElement entry is rejected on read. Each
	// entry is a deviceElement element directly under the root.
	@ElementList(inline = true, name = "deviceElement", entry = "deviceElement", required = true)
	@Namespace(reference = "http://www.device-vendor.example/")
	private List<DeviceElement> deviceElement;

	/**
	 * Gets the value of the deviceElement property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside this object.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre>
	 * getDeviceElement()
	 * 		.add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link DmDeviceSpecificElements.DeviceElement }
	 *
	 *
	 */
	public List<DeviceElement> getDeviceElement() {
		// Creates the list on first access. On a fresh instance, this is how to fill the required
		// list before writing.
		if (deviceElement == null) {
			deviceElement = new ArrayList<DeviceElement>();
		}
		return this.deviceElement;
	}

	public void setDeviceElement(List<DeviceElement> value) {
		this.deviceElement = value;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String value) {
		this.to = value;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String value) {
		this.from = value;
	}

	// One key/value entry: the text content is the value, and key is a required attribute. Because
	// this class uses @Text, it cannot also carry child elements.
	@Root(name = "deviceElement")
 @Namespace(reference = "http://www.device-vendor.example/")
	 @Order(elements = {}, attributes = { "key", "noTiming" })
	public static class DeviceElement {
		@Text(required = true)
		private String value;
		@Attribute(name = "key", required = true)
		private String key;
		// Optional flag. It is null when the attribute is absent, which is distinct from false.
		@Attribute(name = "noTiming", required = false)
		private Boolean noTiming;

		/**
		 * Gets the value of the value property.
		 *
		 * @return possible object is {@link String }
		 *
		 */
		public String getValue() {
			return value;
		}

		/**
		 * Sets the value of the value property.
		 *
		 * @param value allowed object is {@link String }
		 *
		 */
		public void setValue(String value) {
			this.value = value;
		}

		/**
		 * Gets the value of the key property.
		 *
		 * @return possible object is {@link String }
		 *
		 */
		public String getKey() {
			return key;
		}

		/**
		 * Sets the value of the key property.
		 *
		 * @param value allowed object is {@link String }
		 *
		 */
		public void setKey(String value) {
			this.key = value;
		}

		/**
		 * Gets the value of the noTiming property.
		 *
		 * @return possible object is {@link Boolean }
		 *
		 */
		public Boolean getNoTiming() {
			return noTiming;
		}

		/**
		 * Sets the value of the noTiming property.
		 *
		 * @param value allowed object is {@link Boolean }
		 *
		 */
		public void setNoTiming(Boolean value) {
			this.noTiming = value;
		}

	}

}
