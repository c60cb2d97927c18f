/*
 * Holds the settings of an active MQTT connection as nested text elements of
 * DmMqttConnectionActive, written in the @Order sequence. brokerUrl, customerUid and the three
 * certificates customerCaCertPEM, headendMeterdataCertPEM and headendMonitoringCertPEM are marked
 * required, so reading input that lacks any of them fails. The broker login, password, device
 * certificate and truststore are optional. Every value is kept as a raw String: no URL, credential
 * or PEM text is parsed or checked in this class.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmMqttConnectionActive")
@Namespace(reference = "http://www.vendor.example/")
@Order(attributes = {},
        elements = {"brokerUrl", "customerUid", "brokerLogin", "brokerPassword", "deviceCertPEM",
                "customerCaCertPEM", "headendMeterdataCertPEM", "headendMonitoringCertPEM",
                "brokerSslTruststorePEM"})
public class DmMqttConnectionActive {

    // required = true is the framework default and is stated here explicitly; a missing brokerUrl
    // element makes the whole DmMqttConnectionActive unreadable.
    @Element(name = "brokerUrl", required = true)
    @Namespace(reference = "http://www.vendor.example/")
    private String brokerUrl;
    @Element(name = "customerUid", required = true)
    @Namespace(reference = "http://www.vendor.example/")
    private String customerUid;
    // Optional like brokerPassword below; both stay null when the input omits them, so consumers
    // must handle the absent case.
    @Element(name = "brokerLogin", required = false)
    @Namespace(reference = "http://www.vendor.example/")
    private String brokerLogin;
    @Element(name = "brokerPassword", required = false)
    @Namespace(reference = "http://www.vendor.example/")
    private String brokerPassword;
    // The PEM text is stored as a String without any parsing or decoding.
    @Element(name = "deviceCertPEM", required = false)
    @Namespace(reference = "http://www.vendor.example/")
    private String deviceCertPEM;
    // One of three required certificate elements; together with brokerUrl and customerUid, they
    // form the minimum that an input must contain.
    @Element(name = "customerCaCertPEM", required = true)
    @Namespace(reference = "http://www.vendor.example/")
    private String customerCaCertPEM;
    @Element(name = "headendMeterdataCertPEM", required = true)
    @Namespace(reference = "http://www.vendor.example/")
    private String headendMeterdataCertPEM;
    @Element(name = "headendMonitoringCertPEM", required = true)
    @Namespace(reference = "http://www.vendor.example/")
    private String headendMonitoringCertPEM;
    // Last in the @Order list, so when set it is written after all the certificate elements.
    @Element(name = "brokerSslTruststorePEM", required = false)
    @Namespace(reference = "http://www.vendor.example/")
    private String brokerSslTruststorePEM;


    public String getBrokerUrl() {
        return this.brokerUrl;
    }

    public void setBrokerUrl(String brokerUrl) {
        this.brokerUrl = brokerUrl;
    }


    public String getCustomerUid() {
        return this.customerUid;
    }

    public void setCustomerUid(String customerUid) {
        this.customerUid = customerUid;
    }


    public String getBrokerLogin() {
        return this.brokerLogin;
    }

    public void setBrokerLogin(String brokerLogin) {
        this.brokerLogin = brokerLogin;
    }


    public String getBrokerPassword() {
        return this.brokerPassword;
    }

    public void setBrokerPassword(String brokerPassword) {
        this.brokerPassword = brokerPassword;
    }


    public String getDeviceCertPEM() {
        return this.deviceCertPEM;
    }

    public void setDeviceCertPEM(String deviceCertPEM) {
        this.deviceCertPEM = deviceCertPEM;
    }


    public String getCustomerCaCertPEM() {
        return this.customerCaCertPEM;
    }

    public void setCustomerCaCertPEM(String customerCaCertPEM) {
        this.customerCaCertPEM = customerCaCertPEM;
    }


    public String getHeadendMeterdataCertPEM() {
        return this.headendMeterdataCertPEM;
    }

    public void setHeadendMeterdataCertPEM(String headendMeterdataCertPEM) {
        this.headendMeterdataCertPEM = headendMeterdataCertPEM;
    }


    public String getHeadendMonitoringCertPEM() {
        return this.headendMonitoringCertPEM;
    }

    public void setHeadendMonitoringCertPEM(String headendMonitoringCertPEM) {
        this.headendMonitoringCertPEM = headendMonitoringCertPEM;
    }


    public String getBrokerSslTruststorePEM() {
        return this.brokerSslTruststorePEM;
    }

    public void setBrokerSslTruststorePEM(String brokerSslTruststorePEM) {
        this.brokerSslTruststorePEM = brokerSslTruststorePEM;
    }

}
