package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

/**
 * <p>
 * Java-Klasse für DmFirewallJail complex type.
 * 
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="DmFirewallJail">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="id" type="{http://www.bridetra-metering.com/}DmIndex"/>
 *         &lt;element name="service" type="{http://www.bridetra-metering.com/}DmFirewallJailService"/>
 *         &lt;element name="maxRetry" type="{http://www.bridetra-metering.com/}DmRetryCount"/>
 *         &lt;element name="findTime" type="{http://www.bridetra-metering.com/}DmFirewallJailFindTime"/>
 *         &lt;element name="banTime" type="{http://www.bridetra-metering.com/}DmFirewallJailBanTime"/>
 *         &lt;element name="active" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="options" type="{http://www.bridetra-metering.com/}DmOptions" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
@org.simpleframework.xml.Order(attributes = {}, elements = { "id", "service", "maxRetry", "findTime", "banTime", "active", "options" })
@org.simpleframework.xml.Root(name = "DmFirewallJail")
public class DmFirewallJail {

	// Elements are written in the order id, service, maxRetry, findTime, banTime, active, options,
	// as the Order annotation lists them. All of them except options are required, so reading
	// fails when any of the others is missing.
	@org.simpleframework.xml.Element(name = "id", required = true)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer id;
	@org.simpleframework.xml.Element(name = "service", required = true)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private DmFirewallJailService service;
	@org.simpleframework.xml.Element(name = "maxRetry", required = true)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer maxRetry;
	// maxRetry, findTime and banTime are plain Integers here. No range check is made, so any value
	// given to the setters is stored and written as it is.
	@org.simpleframework.xml.Element(name = "findTime", required = true)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer findTime;
	@org.simpleframework.xml.Element(name = "banTime", required = true)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer banTime;
	// active is a Boolean rather than a boolean, so an unset value is null instead of false.
	// Callers that unbox it must check for null first.
	@org.simpleframework.xml.Element(name = "active", required = true)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private Boolean active;
	// options is optional: it stays null when the element is absent, and while it is null it is
	// not written.
	@org.simpleframework.xml.Element(name = "options", required = false)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private DmOptions options;

	/**
	 * Ruft den Wert der id-Eigenschaft ab.
	 * 
	 * @return
	 *         possible object is
	 *         {@link Integer }
	 * 
	 */
	public Integer getId() {
		// On an object built in code this stays null until setId is called; after a successful
		// read it holds the parsed value.
		return id;
	}

	/**
	 * Legt den Wert der id-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link Integer }
	 * 
	 */
	public void setId(final Integer value) {
		this.id = value;
	}

	/**
	 * Ruft den Wert der service-Eigenschaft ab.
	 * 
	 * @return
	 *         possible object is
	 *         {@link DmFirewallJailService }
	 * 
	 */
	public DmFirewallJailService getService() {
		return service;
	}

	/**
	 * Legt den Wert der service-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link DmFirewallJailService }
	 * 
	 */
	public void setService(final DmFirewallJailService value) {
		this.service = value;
	}

	/**
	 * Ruft den Wert der maxRetry-Eigenschaft ab.
	 * 
	 * @return
	 *         possible object is
	 *         {@link Integer }
	 * 
	 */
	public Integer getMaxRetry() {
		return maxRetry;
	}

	/**
	 * Legt den Wert der maxRetry-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link Integer }
	 * 
	 */
	public void setMaxRetry(final Integer value) {
		this.maxRetry = value;
	}

	/**
	 * Ruft den Wert der findTime-Eigenschaft ab.
	 * 
	 * @return
	 *         possible object is
	 *         {@link Integer }
	 * 
	 */
	public Integer getFindTime() {
		return findTime;
	}

	/**
	 * Legt den Wert der findTime-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link Integer }
	 * 
	 */
	public void setFindTime(final Integer value) {
		this.findTime = value;
	}

	/**
	 * Ruft den Wert der banTime-Eigenschaft ab.
	 * 
	 * @return
	 *         possible object is
	 *         {@link Integer }
	 * 
	 */
	public Integer getBanTime() {
		return banTime;
	}

	/**
	 * Legt den Wert der banTime-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link Integer }
	 * 
	 */
	public void setBanTime(final Integer value) {
		this.banTime = value;
	}

	/**
	 * Ruft den Wert der active-Eigenschaft ab.
	 * 
	 * @return
	 *         possible object is
	 *         {@link Boolean }
	 * 
	 */
	public Boolean getActive() {
		// This can be null on an object whose setActive was never called, so unboxing it unchecked
		// throws.
		return active;
	}

	/**
	 * Legt den Wert der active-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link Boolean }
	 * 
	 */
	public void setActive(final Boolean value) {
		this.active = value;
	}

	/**
	 * Ruft den Wert der options-Eigenschaft ab.
	 * 
	 * @return
	 *         possible object is
	 *         {@link DmOptions }
	 * 
	 */
	public DmOptions getOptions() {
		return options;
	}

	/**
	 * Legt den Wert der options-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link DmOptions }
	 * 
	 */
	public void setOptions(final DmOptions value) {
		this.options = value;
	}

}
