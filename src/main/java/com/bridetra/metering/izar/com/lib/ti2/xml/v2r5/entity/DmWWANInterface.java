package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Every element is optional. Any of them may be null after a read, and a null field is left out
 * when written. Elements are written in the listed order, all in the same namespace, and a reader
 * following the schema may rely on that order.
 */
@Order(elements = {
		"enabled", "metric", "pin", "apn", "user", "password"
})
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmWWANInterface")
public class DmWWANInterface {
	// Boxed so that an absent element can be told apart from false. Unboxing a null value throws
	// NullPointerException.
	@Element(name = "enabled", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Boolean enabled;
	// Null means the element was absent, not a metric of zero.
	@Element(name = "metric", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer metric;
	@Element(name = "pin", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String pin;
	@Element(name = "apn", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String apn;
	@Element(name = "user", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String user;
	@Element(name = "password", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String password;

	/**
	 * Gets the value of the enabled property.
	 * 
	 * @return possible object is {@link Boolean }
	 */
	public Boolean getEnabled() {
		return enabled;
	}

	/**
	 * Sets the value of the enabled property.
	 * 
	 * @param value allowed object is {@link Boolean }
	 */
	public void setEnabled(Boolean value) {
		this.enabled = value;
	}

	/**
	 * Gets the value of the metric property.
	 * 
	 * @return possible object is {@link Integer }
	 */
	public Integer getMetric() {
		return metric;
	}

	/**
	 * Sets the value of the metric property.
	 * 
	 * @param value allowed object is {@link Integer }
	 */
	public void setMetric(Integer value) {
		this.metric = value;
	}

	/**
	 * Gets the value of the pin property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getPin() {
		return pin;
	}

	/**
	 * Sets the value of the pin property.
	 * 
	 * @param value allowed object is {@link String }
	 */
	public void setPin(String value) {
		this.pin = value;
	}

	/**
	 * Gets the value of the apn property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getApn() {
		return apn;
	}

	/**
	 * Sets the value of the apn property.
	 * 
	 * @param value allowed object is {@link String }
	 */
	public void setApn(String value) {
		this.apn = value;
	}

	/**
	 * Gets the value of the user property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getUser() {
		return user;
	}

	/**
	 * Sets the value of the user property.
	 * 
	 * @param value allowed object is {@link String }
	 */
	public void setUser(String value) {
		this.user = value;
	}

	/**
	 * Gets the value of the password property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * Sets the value of the password property.
	 * 
	 * @param value allowed object is {@link String }
	 */
	public void setPassword(String value) {
		this.password = value;
	}

}
