/*
 * Binds the DmMqttServer XML element to a plain bean that the Simple XML framework reads and
 * writes through the annotated fields, putting child elements in the @Order sequence. Host and
 * authentication are nested entity objects, the customer id, trust store and certificates are
 * plain strings, and the port is an optional Integer. The getters and setters only store and
 * return values, with no checks or conversions.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmMqttServer")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "host", "customerUid", "authentication", "trustStore", "clientCert", "customerCaCert", "headendMeterDataCert", "headendMonitoringCert", "port" })
public class DmMqttServer {
	// Reading fails if any of the first six elements in the order list is missing, because each is
	// marked required: host, customerUid, authentication, trustStore, clientCert and
	// customerCaCert.
	@Element(name = "host", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmHost host;
	public DmHost getHost() {
		return host;
	}
	public void setHost(final DmHost host){
		this.host = host;
	}
	@Element(name = "customerUid", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String customerUid;
	public String getCustomerUid() {
		return customerUid;
	}
	public void setCustomerUid(final String newValue){
		customerUid = newValue;
	}
	@Element(name = "authentication", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmAuthentication authentication;
	public DmAuthentication getAuthentication() {
		return authentication;
	}
	public void setAuthentication(final DmAuthentication authentication){
		this.authentication = authentication;
	}
	/**
	 * Trust store.
	 */
	@Element(name = "trustStore", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String trustStore;
	// Returns the trust store text exactly as read; it is not decoded or loaded here.
	public String getTrustStore() {
		return trustStore;
	}
	public void setTrustStore(final String newValue){
		trustStore = newValue;
	}
	/**
	 * Client certificate.
	 */
	@Element(name = "clientCert", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String clientCert;
	public String getClientCert() {
		return clientCert;
	}
	public void setClientCert(final String newValue){
		clientCert = newValue;
	}
	/**
	 * Customer CA certificate.
	 */
	@Element(name = "customerCaCert", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String customerCaCert;
	public String getCustomerCaCert() {
		return customerCaCert;
	}
	public void setCustomerCaCert(final String newValue){
		customerCaCert = newValue;
	}
	/**
	 * Headend-MeterData certificate.
	 */
	@Element(name = "headendMeterDataCert", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String headendMeterDataCert;
	public String getHeadendMeterDataCert() {
		return headendMeterDataCert;
	}
	public void setHeadendMeterDataCert(final String newValue){
		headendMeterDataCert = newValue;
	}
	/**
	 * Headend-Monitoring host certificate.
	 */
	@Element(name = "headendMonitoringCert", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String headendMonitoringCert;
	public String getHeadendMonitoringCert() {
		return headendMonitoringCert;
	}
	public void setHeadendMonitoringCert(final String newValue){
		headendMonitoringCert = newValue;
	}
	// Boxed so that a missing port element reads as null rather than 0; unboxing it without a null
	// check throws NullPointerException.
	@Element(name = "port", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer port;
	public Integer getPort() {
		return port;
	}
	public void setPort(final Integer newValue){
		port = newValue;
	}
}
