package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Mqtt testUpload request
 *
 *
 * <p>Classe Java pour dm-mqtt-test-upload complex type.
 *
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 *
 * <pre>
 * &lt;complexType name="dm-mqtt-test-upload">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="mqttServer" type="{http://www.bridetra-metering.com/}dm-mqtt-server"/>
 *         &lt;element name="proxyServer" type="{http://www.bridetra-metering.com/}dm-proxy-server" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@Root(name = "DmMqttTestUpload")
@Order(elements = { "mqttServer", "proxyServer" })
@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
public class DmMqttTestUpload {

	// Required: a test upload request without mqttServer fails to read, and writing fails while it
	// is null. The nested server brings its own required elements too.
	@Element(name = "mqttServer", required = true)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private DmMqttServer mqttServer;

	// Optional proxy configuration; when null, no proxyServer element is written. Nothing here
	// ties it to the proxy id inside mqttServer.
	@Element(name = "proxyServer", required = false)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private DmProxyServer proxyServer;

	/**
	 * Obtient la valeur de la propriété mqttServer.
	 *
	 * @return
	 *     possible object is
	 *     {@link DmMqttServer }
	 *
	 */
	public DmMqttServer getMqttServer() {
		return mqttServer;
	}

	/**
	 * Définit la valeur de la propriété mqttServer.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link DmMqttServer }
	 *
	 */
	public void setMqttServer(DmMqttServer value) {
		this.mqttServer = value;
	}

	/**
	 * Obtient la valeur de la propriété proxyServer.
	 *
	 * @return
	 *     possible object is
	 *     {@link DmProxyServer }
	 *
	 */
	public DmProxyServer getProxyServer() {
		return proxyServer;
	}

	/**
	 * Définit la valeur de la propriété proxyServer.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link DmProxyServer }
	 *
	 */
	public void setProxyServer(DmProxyServer value) {
		this.proxyServer = value;
	}

}
