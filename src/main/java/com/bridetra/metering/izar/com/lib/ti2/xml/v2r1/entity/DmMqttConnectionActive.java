/*
 * Holds the broker settings of an active connection as nine text child elements mapped by the
 * Simple XML framework: a broker URL and customer id, optional login values, and certificate and
 * truststore texts. Five are required: brokerUrl, customerUid and the three customer/headend
 * certificate texts. Input missing any of these fails to parse, while the other four may be absent
 * and stay null. Values are kept as raw strings; nothing here parses the URL or the PEM text.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmMqttConnectionActive")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = {"brokerUrl", "customerUid", "brokerLogin", "brokerPassword", "deviceCertPEM", "customerCaCertPEM", "headendMeterdataCertPEM", "headendMonitoringCertPEM", "brokerSslTruststorePEM"})
public class DmMqttConnectionActive {

    // Required: an active connection without a broker URL is rejected on reading, and writing with
    // a null URL fails.
    @Element(name = "brokerUrl", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String brokerUrl;

    @Element(name = "customerUid", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String customerUid;

    // Login and password are separately optional, and nothing here requires them to appear
    // together.
    @Element(name = "brokerLogin", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String brokerLogin;

    @Element(name = "brokerPassword", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String brokerPassword;

    // The device certificate is optional, unlike the three certificate texts that follow. An
    // element missing from the input leaves it null.
    @Element(name = "deviceCertPEM", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String deviceCertPEM;

    // This and the next two certificate texts are required, so an active connection must carry all
    // three to be read.
    @Element(name = "customerCaCertPEM", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String customerCaCertPEM;

    @Element(name = "headendMeterdataCertPEM", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String headendMeterdataCertPEM;

    @Element(name = "headendMonitoringCertPEM", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String headendMonitoringCertPEM;

    // The optional truststore text is the last element written. When it is null, the framework
    // omits it.
    @Element(name = "brokerSslTruststorePEM", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String brokerSslTruststorePEM;

    public DmMqttConnectionActive() { }

    public String getBrokerUrl() {
        return this.brokerUrl;
    }

    public void setBrokerUrl(String newValue) {
        this.brokerUrl = newValue;
    }

    public String getCustomerUid() {
        return this.customerUid;
    }

    public void setCustomerUid(String newValue) {
        this.customerUid = newValue;
    }

    public String getBrokerLogin() {
        return this.brokerLogin;
    }

    public void setBrokerLogin(String newValue) {
        this.brokerLogin = newValue;
    }

    public String getBrokerPassword() {
        return this.brokerPassword;
    }

    public void setBrokerPassword(String newValue) {
        this.brokerPassword = newValue;
    }

    public String getDeviceCertPEM() {
        return this.deviceCertPEM;
    }

    public void setDeviceCertPEM(String newValue) {
        this.deviceCertPEM = newValue;
    }

    public String getCustomerCaCertPEM() {
        return this.customerCaCertPEM;
    }

    public void setCustomerCaCertPEM(String newValue) {
        this.customerCaCertPEM = newValue;
    }

    public String getHeadendMeterdataCertPEM() {
        return this.headendMeterdataCertPEM;
    }

    public void setHeadendMeterdataCertPEM(String newValue) {
        this.headendMeterdataCertPEM = newValue;
    }

    public String getHeadendMonitoringCertPEM() {
        return this.headendMonitoringCertPEM;
    }

    public void setHeadendMonitoringCertPEM(String newValue) {
        this.headendMonitoringCertPEM = newValue;
    }

    public String getBrokerSslTruststorePEM() {
        return this.brokerSslTruststorePEM;
    }

    public void setBrokerSslTruststorePEM(String newValue) {
        this.brokerSslTruststorePEM = newValue;
    }

} // DmMqttConnectionActive
