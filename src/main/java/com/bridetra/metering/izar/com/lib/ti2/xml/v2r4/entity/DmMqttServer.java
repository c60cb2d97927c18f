package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Configuration of MQTT server for test purpose
 *
 *
 * <p>Classe Java pour dm-mqtt-server complex type.
 *
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 *
 * <pre>
 * &lt;complexType name="dm-mqtt-server">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="id" type="{http://www.bridetra-metering.com/}dm-mqtt-id"/>
 *         &lt;element name="host" type="{http://www.bridetra-metering.com/}dm-host"/>
 *         &lt;element name="customerUid" type="{http://www.bridetra-metering.com/}dm-customer-uid"/>
 *         &lt;element name="authentication" type="{http://www.bridetra-metering.com/}dm-authentication"/>
 *         &lt;element name="trustStore" type="{http://www.bridetra-metering.com/}dm-trust-store"/>
 *         &lt;element name="clientCert" type="{http://www.bridetra-metering.com/}dm-public-key-or-cert" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="customerCaCert" type="{http://www.bridetra-metering.com/}dm-public-key-or-cert" maxOccurs="unbounded"/>
 *         &lt;element name="headendMeterDataCert" type="{http://www.bridetra-metering.com/}dm-public-key-or-cert" maxOccurs="unbounded"/>
 *         &lt;element name="headendMonitoringCert" type="{http://www.bridetra-metering.com/}dm-public-key-or-cert" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="port" type="{http://www.bridetra-metering.com/}dm-tcp-port-number" minOccurs="0"/>
 *         &lt;element name="proxy" type="{http://www.bridetra-metering.com/}dm-mqtt-proxy-id" minOccurs="0"/>
 *         &lt;element name="verbose" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@Root(name = "DmMqttServer")
@Order(elements = { "id", "host", "customerUid", "authentication", "trustStore", "clientCert", "customerCaCert", "headendMeterDataCert", "headendMonitoringCert", "port", "proxy", "verbose" })
@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
public class DmMqttServer {

	// Required id: reading fails when it is absent, and writing fails while it is null. Element
	// text that is not a whole number fails the read.
	@Element(name = "id", required = true)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer id;

	// host and authentication are required nested objects, so writing fails while either is null.
	@Element(name = "host", required = true)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private DmHost host;

	// customerUid and trustStore are required text elements, stored as given with no format check.
	@Element(name = "customerUid", required = true)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private String customerUid;

	@Element(name = "authentication", required = true)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private DmAuthentication authentication;

	@Element(name = "trustStore", required = true)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private String trustStore;

	// Required inline list: reading needs at least one customerCaCert element. Field order here
	// differs from element order. Output follows @Order, which places clientCert before
	// customerCaCert.
	@ElementList(required = true, name = "customerCaCert", inline = true, entry = "customerCaCert")
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmPublicKeyOrCert> customerCaCert;

	// Optional inline list. Zero clientCert elements is valid and leaves the field null after
	// reading.
	@ElementList(required = false, name = "clientCert", inline = true, entry = "clientCert")
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmPublicKeyOrCert> clientCert;

	// Required like customerCaCert: reading needs at least one headendMeterDataCert element.
	@ElementList(required = true, name = "headendMeterDataCert", inline = true, entry = "headendMeterDataCert")
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmPublicKeyOrCert> headendMeterDataCert;

	// Optional. Unlike the meter-data list above, headendMonitoringCert may be absent.
	@ElementList(required = false, name = "headendMonitoringCert", inline = true, entry = "headendMonitoringCert")
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmPublicKeyOrCert> headendMonitoringCert;

	// Optional port; null omits the element. Any Integer is accepted here, including values
	// outside the TCP range 0 to 65535.
	@Element(name = "port", required = false)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer port;

	// proxy is an optional Integer id, not a nested configuration object. Null means no proxy
	// element is written.
	@Element(name = "proxy", required = false)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer proxy;

	// Boxed Boolean: null means absent, which is distinct from an explicit false.
	@Element(name = "verbose", required = false)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private Boolean verbose;

	/**
	 * Obtient la valeur de la propriété id.
	 *
	 * @return
	 *     possible object is
	 *     {@link Integer }
	 *
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * Définit la valeur de la propriété id.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link Integer }
	 *
	 */
	public void setId(Integer value) {
		this.id = value;
	}

	/**
	 * Obtient la valeur de la propriété host.
	 *
	 * @return
	 *     possible object is
	 *     {@link DmHost }
	 *
	 */
	public DmHost getHost() {
		return host;
	}

	/**
	 * Définit la valeur de la propriété host.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link DmHost }
	 *
	 */
	public void setHost(DmHost value) {
		this.host = value;
	}

	/**
	 * Obtient la valeur de la propriété customerUid.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getCustomerUid() {
		return customerUid;
	}

	/**
	 * Définit la valeur de la propriété customerUid.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setCustomerUid(String value) {
		this.customerUid = value;
	}

	/**
	 * Obtient la valeur de la propriété authentication.
	 *
	 * @return
	 *     possible object is
	 *     {@link DmAuthentication }
	 *
	 */
	public DmAuthentication getAuthentication() {
		return authentication;
	}

	/**
	 * Définit la valeur de la propriété authentication.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link DmAuthentication }
	 *
	 */
	public void setAuthentication(DmAuthentication value) {
		this.authentication = value;
	}

	/**
	 * Obtient la valeur de la propriété trustStore.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getTrustStore() {
		return trustStore;
	}

	/**
	 * Définit la valeur de la propriété trustStore.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setTrustStore(String value) {
		this.trustStore = value;
	}

	/**
	 * Gets the value of the clientCert property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the object.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getClientCert().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link DmPublicKeyOrCert }
	 *
	 *
	 */
	public List<DmPublicKeyOrCert> getClientCert() {
		// All four certificate getters share this pattern. A null list is replaced by a stored
		// empty list, so callers never get null and additions show in the output.
		if (clientCert == null) {
			clientCert = new ArrayList<DmPublicKeyOrCert>();
		}
		return this.clientCert;
	}

	/**
	 * Définit la valeur de la propriété clientCert.
	 *
	 * @param clientCert
	 *     allowed object is
	 *     {@link DmPublicKeyOrCert }
	 *
	 */
	public void setClientCert(List<DmPublicKeyOrCert> clientCert) {
		this.clientCert = clientCert;
	}

	/**
	 * Gets the value of the customerCaCert property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the object.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getCustomerCaCert().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link DmPublicKeyOrCert }
	 *
	 *
	 */
	public List<DmPublicKeyOrCert> getCustomerCaCert() {
		// For this required list, calling the getter avoids writing a null list. However, output
		// with zero entries still fails to read back, since at least one is needed.
		if (customerCaCert == null) {
			customerCaCert = new ArrayList<DmPublicKeyOrCert>();
		}
		return this.customerCaCert;
	}

	/**
	 * Définit la valeur de la propriété customerCaCert.
	 *
	 * @param customerCaCert
	 *     allowed object is
	 *     {@link DmPublicKeyOrCert }
	 *
	 */
	public void setCustomerCaCert(List<DmPublicKeyOrCert> customerCaCert) {
		this.customerCaCert = customerCaCert;
	}

	/**
	 * Gets the value of the headendMeterDataCert property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the object.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getHeadendMeterDataCert().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link DmPublicKeyOrCert }
	 *
	 *
	 */
	public List<DmPublicKeyOrCert> getHeadendMeterDataCert() {
		if (headendMeterDataCert == null) {
			headendMeterDataCert = new ArrayList<DmPublicKeyOrCert>();
		}
		return this.headendMeterDataCert;
	}

	/**
	 * Définit la valeur de la propriété headendMeterDataCert.
	 *
	 * @param headendMeterDataCert
	 *     allowed object is
	 *     {@link DmPublicKeyOrCert }
	 *
	 */
	public void setHeadendMeterDataCert(List<DmPublicKeyOrCert> headendMeterDataCert) {
		this.headendMeterDataCert = headendMeterDataCert;
	}

	/**
	 * Gets the value of the headendMonitoringCert property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the object.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getHeadendMonitoringCert().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link DmPublicKeyOrCert }
	 *
	 *
	 */
	public List<DmPublicKeyOrCert> getHeadendMonitoringCert() {
		if (headendMonitoringCert == null) {
			headendMonitoringCert = new ArrayList<DmPublicKeyOrCert>();
		}
		return this.headendMonitoringCert;
	}

	/**
	 * Définit la valeur de la propriété headendMonitoringCert.
	 *
	 * @param headendMonitoringCert
	 *     allowed object is
	 *     {@link DmPublicKeyOrCert }
	 *
	 */
	public void setHeadendMonitoringCert(List<DmPublicKeyOrCert> headendMonitoringCert) {
		this.headendMonitoringCert = headendMonitoringCert;
	}

	/**
	 * Obtient la valeur de la propriété port.
	 *
	 * @return
	 *     possible object is
	 *     {@link Integer }
	 *
	 */
	public Integer getPort() {
		return port;
	}

	/**
	 * Définit la valeur de la propriété port.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link Integer }
	 *
	 */
	public void setPort(Integer value) {
		this.port = value;
	}

	/**
	 * Obtient la valeur de la propriété proxy.
	 *
	 * @return
	 *     possible object is
	 *     {@link Integer }
	 *
	 */
	public Integer getProxy() {
		return proxy;
	}

	/**
	 * Définit la valeur de la propriété proxy.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link Integer }
	 *
	 */
	public void setProxy(Integer value) {
		this.proxy = value;
	}

	/**
	 * Obtient la valeur de la propriété verbose.
	 *
	 * @return
	 *     possible object is
	 *     {@link Boolean }
	 *
	 */
	public Boolean getVerbose() {
		return verbose;
	}

	/**
	 * Définit la valeur de la propriété verbose.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link Boolean }
	 *
	 */
	public void setVerbose(Boolean value) {
		this.verbose = value;
	}

}
